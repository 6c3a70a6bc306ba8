/*
 * Handles taps on the reader's style panel: each listener is bound to one control by its type, and
 * onClick changes line spacing, the follow-system brightness switch, brightness, page turn mode or
 * text size. Values live in the popup's ReaderSettings; line spacing and text size are written
 * there, persisted under their preference keys and logged, then the reading screen, cast from the
 * popup's callback, reloads its pages. Page mode changes are stored through setModeSkip before the
 * screen applies them.
 */
package reader.popup.listener;

import android.view.View;
import android.view.WindowManager;

import com.bririvan.writting.activity.ReadBookActivity;
import com.bririvan.writting.view.popupread.StylePopup;

import analytics.Analytics;
import app.reader.ReaderSettings;
import prefs.AppPreferences;

public final class StylePopupClickListener implements View.OnClickListener {
    /**
     * Control selector: 0 and 1 line spacing up and down, 2 follow-system brightness, 3
     * brightness, 4 to 7 page modes, 8 text size up; any other value lowers text size.
     */
    public final int type;
    public final StylePopup popup;

    public StylePopupClickListener(StylePopup popup, int type) {
        this.type = type;
        this.popup = popup;
    }

    public final void onClick(View v) {
        switch(type) {
            // line spacing +
            case 0:
                ReaderSettings readSettings = popup.readSettings;
                float lineSize = readSettings.lineSpacing;
                // Steps of 0.1 while the current value is at most 2.9, so the top is about 3.0;
                // e.g. 1.5 becomes 1.6, is stored in the settings, saved as WORDLINESPACING,
                // logged rounded to one decimal, and the pages are reloaded.
                if (lineSize <= 2.9f) {
                    lineSize+=0.1f;
                    readSettings.lineSpacing = lineSize;
                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.editor.putFloat("WORDLINESPACING", lineSize);
                    preferences.editor.commit();

                    Analytics.logEvent("yuedu_sets_click", "line_size", String.format("%.1f", lineSize));
                    ((ReadBookActivity) popup.callback).reloadPages();
                }
                break;

            // line spacing -
            case 1:
                readSettings = popup.readSettings;
                lineSize = readSettings.lineSpacing;
                // Lowers by 0.1 only while above 1.0, so the floor is about 1.0; at or below it
                // the tap changes nothing and nothing is logged.
                if (lineSize > 1.0f) {
                    lineSize-=0.1f;
                    readSettings.lineSpacing = lineSize;
                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.editor.putFloat("WORDLINESPACING", lineSize);
                    preferences.editor.commit();

                    Analytics.logEvent("yuedu_sets_click", "line_size", String.format("%.1f", lineSize));
                    ((ReadBookActivity) popup.callback).reloadPages();
                }
                break;

            // 跟随系统
           case 2:
                readSettings = popup.readSettings;

                // The new state is the inverse of the stored one; tvCheckOne takes it before the
                // setting is written, while ivCheckOne reads it back from the settings afterwards.
                final boolean enable = !readSettings.isFollowSystem();

                Analytics.logEvent("yuedu_sets_click", "light", enable ? "auto_on" : "auto_off");

                popup.tvCheckOne.setSelected(enable);
                readSettings.setFollowSystem(enable);

                if (enable) {
                    WindowManager.LayoutParams layoutParams = popup.readActivity.getWindow().getAttributes();
                    // BRIGHTNESS_OVERRIDE_NONE hands window brightness back to the system.
                    // Turning follow-system off reapplies the stored brightness instead.
                    layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                    popup.readActivity.getWindow().setAttributes(layoutParams);

                } else {
                    popup.setScreenBrightness(popup.readSettings.getBrightness());
                }
                popup.ivCheckOne.setSelected(popup.readSettings.isFollowSystem());
                break;

           // 亮度+
            case 3:
                // What the two true flags do is decided inside StylePopup.setBrightness; the same
                // method is called with false, true, -1 when the bottom menu opens this panel.
                popup.setBrightness(true, true, -1);
                break;

           // Mode Skip: 0
            case 4:
                // The button index passed to selectPageMode is not the mode value: buttons 1
                // and 2 map to modes 2 and 1. The activity applies the mode only after it is
                // stored.
                popup.selectPageMode(0);
                popup.readSettings.setModeSkip(0);
                ((ReadBookActivity) popup.callback).applyPageMode();
                break;

           // Mode Skip: 2
            case 5:
                popup.selectPageMode(1);
                // Button 1 stores mode 2, mirroring button 2 storing mode 1 below; buttons 0 and 3
                // store their own index.
                popup.readSettings.setModeSkip(2);
                ((ReadBookActivity) popup.callback).applyPageMode();
                break;

           // Mode Skip: 1
            case 6:
                popup.selectPageMode(2);
                popup.readSettings.setModeSkip(1);
                ((ReadBookActivity) popup.callback).applyPageMode();
                break;

           // Mode Skip: 3
            case 7:
                popup.selectPageMode(3);
                popup.readSettings.setModeSkip(3);
                ((ReadBookActivity) popup.callback).applyPageMode();
                break;

          // Word Size Front +
            case 8:
                readSettings = popup.readSettings;
                int textSize = readSettings.textSize;

                // Text size stays in 10..40: it rises by one only below 40, e.g. 18 becomes 19, is
                // saved as SIZETEXT, logged and the pages reloaded; at 40 the tap does nothing.
                if (textSize < 40) {
                    textSize++;
                    readSettings.textSize=textSize;
                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.editor.putInt("SIZETEXT", textSize);
                    preferences.editor.commit();

                    Analytics.logEvent("yuedu_sets_click", "front_size", String.valueOf(textSize));
                    ((ReadBookActivity) popup.callback).reloadPages();
                 }
                break;

           // Word Size Front -
            default:
                readSettings = popup.readSettings;
                textSize = readSettings.textSize;

                // Falls by one only above 10, e.g. 11 becomes 10; at 10 the tap changes nothing,
                // so no reload or event happens.
                if (textSize > 10) {
                    textSize--;
                    readSettings.textSize=textSize;
                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.editor.putInt("SIZETEXT", textSize);
                    preferences.editor.commit();

                    Analytics.logEvent("yuedu_sets_click", "front_size", String.valueOf(textSize));
                    ((ReadBookActivity) popup.callback).reloadPages();
                }
        }
    }
}
