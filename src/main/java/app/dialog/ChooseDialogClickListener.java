/*
 * Click handler for ChooseDialog's two options, holding the dialog, the callback and a kind set at
 * construction.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

/**
 * Kind 0 (the top view) calls onTop and any other kind calls onBottom. Both then dismiss.
 */
public final class ChooseDialogClickListener implements View.OnClickListener {
    private final int kind;
    private final ChooseDialog dialog;
    private final ChooseDialog.ChooseCallback callback;

    public ChooseDialogClickListener(ChooseDialog dialog, ChooseDialog.ChooseCallback callback, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.callback = callback;
    }


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Dialog dialog = this.dialog;
                ChooseDialog.ChooseCallback callback = this.callback;
                // Throws before the callback runs if the listener was built with a null dialog.
                Objects.requireNonNull(dialog);
                // The callback is called without a null check, so setCallback needs a non-null
                // callback.
                callback.onTop();
                // Dismissal follows the callback, which therefore runs while the dialog is still
                // showing.
                dialog.dismiss();
                break;
            }
            default: {
                Dialog dialog = this.dialog;
                ChooseDialog.ChooseCallback callback = this.callback;
                Objects.requireNonNull(dialog);
                callback.onBottom();
                dialog.dismiss();
                break;
            }
        }
    }
}
