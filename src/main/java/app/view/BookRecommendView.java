/*
 * Presenter contract for recommended books: load or refresh them, and report books added or
 * removed.
 */
package app.view;

import com.bririvan.writting.model.Book;

import java.util.List;

import app.base.BasePresenter;

public interface BookRecommendView extends BasePresenter  {

	void reportBooks(List<Book> books, boolean removed);

	void refreshBooks(boolean refreshing);

	void loadBooks();
}
