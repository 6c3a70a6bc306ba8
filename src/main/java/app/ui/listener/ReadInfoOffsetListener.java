/*
 * Moves the cover with the collapsing app bar and fades it out. Alpha is 1 minus the scrolled
 * fraction, so an offset of -150 with a total scroll range of 300 gives 0.5.
 */
package app.ui.listener;

import com.google.android.material.appbar.AppBarLayout;
import com.bririvan.writting.activity.ReadInfoActivity;

public final class ReadInfoOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ReadInfoActivity activity;

    public ReadInfoOffsetListener(ReadInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Parents may intercept the cover's touches only when the bar is fully expanded (offset
        // 0); any collapse asks them not to.
        if (verticalOffset == 0) {
            activity.ivBKCover.requestDisallowInterceptTouchEvent(false);
        } else {
            activity.ivBKCover.requestDisallowInterceptTouchEvent(true);
        }
        activity.ivBKCover.setTranslationY(verticalOffset);
        activity.ivBKCover.setAlpha(1.0f - (((float) Math.abs(verticalOffset)) / appBarLayout.getTotalScrollRange()));
    }
}
