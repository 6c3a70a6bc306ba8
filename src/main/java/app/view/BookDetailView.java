package app.view;

import com.bririvan.writting.model.Book;
import com.bririvan.writting.model.pagebook.ChapterBodyV4;

import java.util.List;

import app.base.BaseView;

/**
 * View callbacks for one book, shown with or without its chapter list.
 */
public interface BookDetailView extends BaseView {

	void setFavorite(boolean isFavorite);

	void showBook(Book book);

	void showBookWithChapters(Book book, List<ChapterBodyV4> chapters);

	void showSummary(String bookId);

	void showRetry();
}
