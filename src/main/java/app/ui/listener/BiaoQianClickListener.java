package app.ui.listener;

import android.view.View;

import com.bririvan.writting.activity.BiaoQianActivity;

import app.view.TagBookView;

/**
 * Action 0 retries the tag root with loadingOut. Any other action retries the tag book list with
 * loading, from its first page as the tag or sort that failed asked for it.
 */
public final class BiaoQianClickListener implements View.OnClickListener {
    public final BiaoQianActivity activity;
    public final int action;

    public BiaoQianClickListener(BiaoQianActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            activity.loadingOut.setState(activity.loadingOut.STATE_LOADING);
            ((TagBookView) activity.presenter).loadTagRoot(activity.sex);
            return;
        }
        activity.reloadBooks();
    }
}
