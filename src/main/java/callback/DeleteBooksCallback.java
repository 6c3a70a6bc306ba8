package callback;

import com.bririvan.writting.fragment.RecommendFragment;
import com.bririvan.writting.model.Book;

import java.util.ArrayList;
import java.util.List;

import app.book.BookStore;
import app.dialog.ConfirmDialog;
import app.view.BookRecommendView;

/**
 * Confirms the shelf's batch delete: the checked books leave the shelf as a single book does
 * from its menu, reported together, then the shelf reloads.
 */
public class DeleteBooksCallback implements ConfirmDialog.ConfirmCallback {
    private final RecommendFragment fragment;

    public DeleteBooksCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        List<Book> items = new ArrayList<>();
        for (Book book : fragment.adapter.books) {
            if (book != null && book.check) {
                BookStore.delete(book);
                items.add(book);
            }
        }
        ((BookRecommendView) fragment.presenter).reportBooks(items, true);
        ((BookRecommendView) fragment.presenter).loadBooks();
    }

    @Override
    public void cancel() {
    }
}
