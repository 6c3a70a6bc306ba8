package app.view;

import com.bririvan.writting.model.Book;

import java.util.List;

import app.base.BasePresenter;

/**
 * Presenter contract pairing a search query with the resulting book list.
 */
public interface BookSearchListView extends BasePresenter {
    void setBooks(List<Book> books, boolean refresh);

    void searchBooks(String query);
}
