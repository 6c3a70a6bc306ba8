/*
 * Handles the style panel's brightness seek bar. It applies each progress value to the window at
 * once and saves the final value when the drag ends. Starting a drag also turns off follow-system
 * and asks the bottom panel to leave night mode.
 */
package com.bririvan.writting.view.popupread;

import android.widget.SeekBar;

import analytics.Analytics;
import prefs.AppPreferences;

public class StyleBrightnessListener implements SeekBar.OnSeekBarChangeListener {
    public final StylePopup stylePopup;

    public StyleBrightnessListener(StylePopup stylePopup) {
        this.stylePopup = stylePopup;
    }

    @Override
    public void onStartTrackingTouch(SeekBar v) {
        // When brightness follows the system, setBrightness(true, ...) flips that setting off. The
        // window then gets the stored level, or 10 in night mode, so the drag controls brightness
        // by hand.
        if (stylePopup.readSettings.isFollowSystem()) {
            stylePopup.setBrightness(true, false, -1);
        }
        if (stylePopup.bottomPopupLink != null) {
            stylePopup.bottomPopupLink.changeNight(v.getProgress());
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar v) {
        Analytics.logEvent("yuedu_sets_click", "light", String.valueOf(v.getProgress()));
        int progress = v.getProgress();
        AppPreferences preferences = AppPreferences.getInstance();
        // The value is stored under "LIGHTLEVEL" only when the drag ends, not on each change.
        preferences.editor.putInt("LIGHTLEVEL", progress);
        preferences.editor.commit();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Also runs for progress set in code, such as the system-brightness observer.
        // setBrightness then applies the system level instead while follow-system is on.
        stylePopup.setBrightness(false, false, progress);
    }
}
