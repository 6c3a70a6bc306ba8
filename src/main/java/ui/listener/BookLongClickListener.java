/*
 * Long-click handler for a book row that opens a BookOperateDialog for that book. It reaches the
 * RecommendFragment through the adapter's listener field. It gives each of the dialog's four
 * action views a BookRecommendClickListener, sets the book, its title and the top-toggle label,
 * and shows the dialog.
 */
package ui.listener;

import android.view.View;

import app.book.BookStore;

import app.callback.ShelfCounter;

import com.bririvan.writting.fragment.RecommendFragment;
import com.bririvan.writting.list.adapter.RecommendAdapter;
import com.bririvan.writting.model.Book;
import com.romangaga.ldccwd.R;

import app.dialog.BookOperateDialog;
import app.dialog.BookRecommendClickListener;

public final class BookLongClickListener implements View.OnLongClickListener{

    public final RecommendAdapter adapter;
    public final Book book;

    public BookLongClickListener(RecommendAdapter adapter
            , Book book ) {
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    public boolean onLongClick(View v) {
        onItemLongClickRecommendAdapter(
                this.adapter,
                this.book
        );
        // Always returns true, so the long press is consumed even when no listener is set and no
        // dialog is shown.
        return true;
    }

    private void onItemLongClickRecommendAdapter(RecommendAdapter self, Book book){
        if (self.listener != null) {
            ShelfCounter shelfCounter = self.listener;
            if (shelfCounter != null) {
                // The cast requires the adapter's listener to be a RecommendFragment; any other
                // ShelfCounter throws ClassCastException.
                RecommendFragment fragment = (RecommendFragment) shelfCounter;
                BookOperateDialog bookOperateDialog = new BookOperateDialog(fragment.getContext());
                // Each view gets its own code from 0 to 3, so one listener class can tell the four
                // views apart.
                bookOperateDialog.topView.setOnClickListener(new BookRecommendClickListener(bookOperateDialog, fragment, 0));
                bookOperateDialog.detailView.setOnClickListener(new BookRecommendClickListener(bookOperateDialog, fragment, 1));
                bookOperateDialog.manageView.setOnClickListener(new BookRecommendClickListener(bookOperateDialog, fragment, 2));
                bookOperateDialog.deleteView.setOnClickListener(new BookRecommendClickListener(bookOperateDialog, fragment, 3));
                bookOperateDialog.book = book;
                bookOperateDialog.titleView.setText(book.title);
                // The label follows the current BookStore.isTopped state: a topped book shows the
                // remove-from-top text, any other book the put-to-top text.
                bookOperateDialog.topView.setText(BookStore.isTopped(book) ? R.string.remove_it_from_top : R.string.put_it_to_top);
                bookOperateDialog.show();
            }
        }
        return;
    }

}
