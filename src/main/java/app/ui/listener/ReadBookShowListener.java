/*
 * Animation callbacks that reapply the status bar style at the start and end of the animation.
 * Once the animation ends, a background tap calls hideMenu.
 */
package app.ui.listener;

import android.view.animation.Animation;

import com.bririvan.writting.activity.ReadBookActivity;

public class ReadBookShowListener implements Animation.AnimationListener {

    public final ReadBookActivity activity;

    public ReadBookShowListener(ReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.applyStatusBarStyle();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The listener is installed only after the animation; until then the background keeps
        // whatever listener it had before.
        activity.backgroundSetting.setOnClickListener(view -> {
            activity.hideMenu();
        });
        activity.applyStatusBarStyle();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
