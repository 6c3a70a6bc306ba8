package app.view;

import com.bririvan.writting.model.Book;

import java.util.List;

import app.base.BaseView;

/**
 * showEmpty covers a shelf with no books to list.
 */
public interface BookShelfView extends BaseView {

	void showBookshelf(List<Book> books);

	void showEmpty();
}
