/*
 * Click handler for the rows of BookOperateDialog. Each instance carries a kind fixed at
 * construction. On a click it passes the matching operation code and the dialog's current book to
 * the callback, then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import com.bririvan.writting.model.Book;

public final class BookRecommendClickListener implements View.OnClickListener {
    private final int kind;
    private final BookOperateDialog dialog;
    private final BookOperateDialog.BookOperateCallback callback;

    public BookRecommendClickListener(BookOperateDialog dialog, BookOperateDialog.BookOperateCallback callback, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        BookOperateDialog dialog;
        BookOperateDialog.BookOperateCallback callback;
        Book book;
        // Kinds 0 to 2 pass their own value as the code; any other kind, not only 3, passes code
        // 3.
        switch (kind) {
            case 0:
                dialog = this.dialog;
                callback = this.callback;
                // A null callback is allowed: the dialog is still dismissed.
                if (callback != null) {
                    book = dialog.book;
                    callback.onItemMenuClick(0, book);
                }
                // Dismissal follows the callback, so the callback runs while the dialog is still
                // showing.
                dialog.dismiss();
                break;
            case 1:
                dialog = this.dialog;
                callback = this.callback;
                if (callback != null) {
                    book = dialog.book;
                    callback.onItemMenuClick(1, book);
                }
                dialog.dismiss();
                break;
            case 2:
                dialog = this.dialog;
                callback = this.callback;
                if (callback != null) {
                    book = dialog.book;
                    callback.onItemMenuClick(2, book);
                }
                dialog.dismiss();
                break;
            default:
                dialog = this.dialog;
                callback = this.callback;
                if (callback != null) {
                    book = dialog.book;
                    callback.onItemMenuClick(3, book);
                }
                dialog.dismiss();
                break;
        }
    }
}
