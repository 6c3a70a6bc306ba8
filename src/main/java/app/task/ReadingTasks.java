package app.task;

import app.book.BookStore;
import app.presenter.ReadingPresenter;

/**
 * Background work of the reader.
 */
public class ReadingTasks {
    /** Backs up the shelf's books with their read chapters, as the reader does when it closes. */
    public static final Runnable syncTask = () -> new ReadingPresenter().addBooks(BookStore.loadAll(), false);
}
