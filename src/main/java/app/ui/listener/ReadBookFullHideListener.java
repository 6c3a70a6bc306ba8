/*
 * Hides every reading-screen overlay when the hide animation ends: the style panel, the top app
 * bar, the bottom popup, and also the popup's current-chapter text, which the bars-hide listener
 * leaves alone.
 */
package app.ui.listener;

import android.view.View;
import android.view.animation.Animation;

import com.bririvan.writting.activity.ReadBookActivity;

public class ReadBookFullHideListener implements Animation.AnimationListener {

    public final ReadBookActivity activity;

    public ReadBookFullHideListener(ReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Clearing the background click listener first keeps a tap during the animation from
        // calling hideMenu again.
        activity.backgroundSetting.setOnClickListener(null);
        activity.applyStatusBarStyle();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.styleLayout.setVisibility(View.INVISIBLE);
        activity.topappbar.setVisibility(View.INVISIBLE);
        activity.bottomPopup.setVisibility(View.INVISIBLE);
        activity.bottomPopup.currentChapterText.setVisibility(View.INVISIBLE);
        activity.applyStatusBarStyle();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
