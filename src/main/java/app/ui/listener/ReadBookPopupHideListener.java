/*
 * Animation callbacks that leave the bars in place. The status bar style is reapplied at the
 * start. At the end, a background tap is made to call hideMenu, and the popup's current-chapter
 * text is hidden.
 */
package app.ui.listener;

import android.view.View;
import android.view.animation.Animation;

import com.bririvan.writting.activity.ReadBookActivity;

public class ReadBookPopupHideListener implements Animation.AnimationListener {

    public final ReadBookActivity activity;

    public ReadBookPopupHideListener(ReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.applyStatusBarStyle();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This restores the listener that the hide listeners clear at animation start, so a
        // background tap closes the menu again.
        activity.backgroundSetting.setOnClickListener(view -> {
            activity.hideMenu();
        });
        activity.bottomPopup.currentChapterText.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
