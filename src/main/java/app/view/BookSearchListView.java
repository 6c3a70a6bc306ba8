package app.view;

import com.bririvan.writting.model.Book;

import java.util.List;

import app.base.BasePresenter;

/**
 * ReadInfoPresenter's contract: load a book's detail, report shelf additions and removals.
 */
public interface BookSearchListView extends BasePresenter {
    void updateShelf(List<Book> books, boolean removed);

    void requestBookInfo(String bookId);
}
