package app.view;

import com.bririvan.writting.model.Book;

import java.util.List;

import app.base.BaseView;

/**
 * showError covers a shelf that could not be loaded.
 */
public interface BookShelfView extends BaseView {

	void showBooks(List<Book> books);

	void showError();
}
