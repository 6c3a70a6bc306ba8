/*
 * Retry handler for the category book screen. Action 0 shows the main loading view and reloads
 * books from offset 0, using the activity's current gender, sort, category and sub-tag. Any other
 * action shows the related-category loading view and reloads the related list.
 */
package app.ui.listener;

import android.view.View;

import com.bririvan.writting.activity.CateBookActivity;

import app.view.CateBookView;

public final class CateBookClickListener implements View.OnClickListener {
    public final CateBookActivity activity;
    public final int action;

    public CateBookClickListener(CateBookActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            activity.loading.setState(activity.loading.STATE_LOADING);
            activity.loading.setVisibility(View.VISIBLE);
            ((CateBookView) activity.presenter).loadCateBooks(activity.gender, activity.sort, activity.category, activity.subTag, 0, activity.pageSize, false);
            return;
        }
        activity.cateLoading.setState(activity.cateLoading.STATE_LOADING);
        activity.cateLoading.setVisibility(View.VISIBLE);
        ((CateBookView) activity.presenter).loadRelate();
    }
}
