package contract;

import app.view.BookListView;

/**
 * The reader's presenter as ReadBookActivity sees it; ReadingPresenter implements it.
 */
public interface BookDetailPresenter extends BookListView {
}
