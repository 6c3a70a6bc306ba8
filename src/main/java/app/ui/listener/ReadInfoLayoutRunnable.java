package app.ui.listener;

import android.content.res.Resources;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bririvan.writting.activity.ReadInfoActivity;

import app.util.ToastUtils;

/**
 * Must run after layout, because getBottom and getHeight return 0 before views are measured.
 */
public class ReadInfoLayoutRunnable implements Runnable {
    public final ReadInfoActivity activity;

    public ReadInfoLayoutRunnable(ReadInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int offs = activity.appBar.getBottom();
        Resources resource = activity.getResources();
        // If the dimen is not found, the identifier is 0 and getDimensionPixelSize throws.
        int identifier = resource.getIdentifier("status_bar_height", "dimen", "android");
        int status_bar_height = resource.getDimensionPixelSize(identifier);
        int diff = offs - status_bar_height;
        int paddingTop = activity.ivBKCover.getHeight() / 2;
        // Centres the cover on the app bar bottom minus the status bar. With bottom 600, status
        // bar 72 and cover 300, the margin is 378.
        int padding_def = diff - paddingTop;
        CoordinatorLayout.LayoutParams cldl = (CoordinatorLayout.LayoutParams) activity.ivBKCover.getLayoutParams();
        cldl.setMargins(0, padding_def, 0, 0);
        activity.ivBKCover.setLayoutParams(cldl);
        LinearLayout.LayoutParams llEndParams = (LinearLayout.LayoutParams) activity.llTitle.getLayoutParams();
        // The title sits below the cover's lower half, plus 10dp.
        llEndParams.setMargins(ToastUtils.dpToPx(14), paddingTop + ToastUtils.dpToPx(10), 0, ToastUtils.dpToPx(12));
        activity.llTitle.setLayoutParams(llEndParams);
        activity.nesv.setPadding(0, 0, 0, 0);
    }
}
