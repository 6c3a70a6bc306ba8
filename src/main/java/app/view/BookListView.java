package app.view;

import android.content.Intent;

import com.bririvan.writting.model.Book;
import com.bririvan.writting.model.pagebook.ChapterBodyV4;

import java.util.List;

import app.base.BasePresenter;
import app.presenter.ReadingPresenter;

/**
 * A presenter contract that holds the current book, its chapters and reading progress.
 */
public interface BookListView extends BasePresenter {

	void setBooks(List<Book> books, boolean refresh);

	int getPageIndex();

	Book getBook();

	List<ChapterBodyV4> getChapters();

	void setChapters(List<ChapterBodyV4> chapters);

	/**
	 * Reports a position out of a total.
	 */
	void updateProgress(int position, int total);

	void setCallback(ReadingPresenter.Callback callback);

	void openIntent(Intent intent);

	void setBook(Book book);

	void reload();

	void clearBooks();
}
