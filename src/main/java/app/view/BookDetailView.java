/*
 * View contract for a book detail screen that receives book, chapter and shelf data and load
 * failures, and supplies its Context.
 */
package app.view;

import android.content.Context;

import com.bririvan.writting.model.Book;
import com.bririvan.writting.model.pagebook.ChapterBodyV4;

import java.util.List;

import app.base.BaseView;

public interface BookDetailView extends BaseView {

	void showInShelf(boolean inShelf);

	void showBook(Book book);

	void showChapters(Book book, List<ChapterBodyV4> chapters);

	void showTitle(String title);

	void showLoadError();

	Context getContext();
}
