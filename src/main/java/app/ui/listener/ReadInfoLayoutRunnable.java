/*
 * Places the book info cover so that it straddles the app bar's bottom edge, then pushes the title
 * down by half the cover height so the two don't overlap. It reads measured sizes, which are zero
 * before layout, so it has to run after layout.
 */
package app.ui.listener;

import android.content.res.Resources;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bririvan.writting.activity.ReadInfoActivity;

import app.util.ToastUtils;

public class ReadInfoLayoutRunnable implements Runnable {
    public final ReadInfoActivity activity;

    public ReadInfoLayoutRunnable(ReadInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int appBarBottom = activity.appBar.getBottom();
        Resources resource = activity.getResources();
        // The status bar height comes from the platform's own dimen resource, looked up by name.
        int identifier = resource.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resource.getDimensionPixelSize(identifier);
        int diff = appBarBottom - statusBarHeight;
        int halfCoverHeight = activity.ivBKCover.getHeight() / 2;
        // Example: an app bar bottom of 600 px, a status bar of 72 px and a 300 px cover give diff
        // 528 and a top margin of 528 - 150 = 378, so the cover's middle sits at 528.
        int coverTopMargin = diff - halfCoverHeight;
        CoordinatorLayout.LayoutParams coverParams = (CoordinatorLayout.LayoutParams) activity.ivBKCover.getLayoutParams();
        coverParams.setMargins(0, coverTopMargin, 0, 0);
        activity.ivBKCover.setLayoutParams(coverParams);
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) activity.llTitle.getLayoutParams();
        // The title's top margin is half the cover height plus 10 dp, which clears the half of the
        // cover that hangs below the bar.
        titleParams.setMargins(ToastUtils.dpToPx(14), halfCoverHeight + ToastUtils.dpToPx(10), 0, ToastUtils.dpToPx(12));
        activity.llTitle.setLayoutParams(titleParams);
        activity.nesv.setPadding(0, 0, 0, 0);
    }
}
