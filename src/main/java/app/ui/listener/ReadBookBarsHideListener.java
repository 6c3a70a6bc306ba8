/*
 * Animation callbacks that hide the reading screen's bars. At the start, the background click
 * listener is removed so a tap can't call hideMenu during the animation. At the end, the style
 * panel, top app bar and bottom popup become INVISIBLE. The status bar style is reapplied at both
 * points.
 */
package app.ui.listener;

import android.view.View;
import android.view.animation.Animation;

import com.bririvan.writting.activity.ReadBookActivity;

public class ReadBookBarsHideListener implements Animation.AnimationListener {

    public final ReadBookActivity activity;

    public ReadBookBarsHideListener(ReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.backgroundSetting.setOnClickListener(null);
        activity.applyStatusBarStyle();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.styleLayout.setVisibility(View.INVISIBLE);
        activity.topappbar.setVisibility(View.INVISIBLE);
        activity.bottomPopup.setVisibility(View.INVISIBLE);
        activity.applyStatusBarStyle();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
