/*
 * Click handler for ConfirmDialog's buttons. Kind 0 calls cancel on the callback, any other kind
 * calls onConfirm, and both then dismiss the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

public final class DialogButtonClickListener implements View.OnClickListener {
    private final int kind;
    private final ConfirmDialog dialog;
    private final ConfirmDialog.ConfirmCallback callback;

    public DialogButtonClickListener(ConfirmDialog dialog, ConfirmDialog.ConfirmCallback callback, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Dialog dialog = this.dialog;
                ConfirmDialog.ConfirmCallback callback = this.callback;
                Objects.requireNonNull(dialog);
                // A null callback is skipped, so a button wired with setCallback(null) still
                // closes the dialog.
                if (callback != null) {
                    callback.cancel();
                }
                // Dismissal always follows the callback, so the callback runs while the dialog is
                // showing and cannot keep it open.
                dialog.dismiss();
                break;
            }
            default: {
                Dialog dialog = this.dialog;
                ConfirmDialog.ConfirmCallback callback = this.callback;
                Objects.requireNonNull(dialog);
                if (callback != null) {
                    callback.onConfirm();
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
