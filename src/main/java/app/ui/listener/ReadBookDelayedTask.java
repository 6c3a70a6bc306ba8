/*
 * Runnable for the reading screen with an action code. A non-zero action redraws the current page
 * through the page loader. Action 0 asks the ad manager to show an interstitial under the
 * chapter-insert event name.
 */
package app.ui.listener;

import com.bririvan.writting.activity.ReadBookActivity;
import com.bririvan.writting.page.PageLoader;

import java.util.Objects;

import ads.AdManager;

public final class ReadBookDelayedTask implements Runnable {
    public final ReadBookActivity activity;
    public final int action;

    public ReadBookDelayedTask(ReadBookActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (action != 0) {
            PageLoader pageLoader = activity.pageLoader;
            // A null page loader leaves nothing to refresh, so the task just ends.
            if (pageLoader != null) {
                pageLoader.refreshPage();
                return;
            }
            return;
        }
        Objects.requireNonNull(activity);
        AdManager.getInstance().showInterstitial(activity,"in_insert_chapters_show");
    }
}
