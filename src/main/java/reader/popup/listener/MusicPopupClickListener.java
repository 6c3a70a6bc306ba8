/*
 * Handles taps on the listening panel: each listener is bound to one control by its type, and
 * onClick adjusts the speed, picks one of four voice modes, plays or pauses, exits, or sets a
 * sleep timer. State lives on the MusicPopup (speed, paused flag, selected mode and timer), and
 * each change is forwarded to the reading screen cast from the popup's callback, or to
 * MusicService with that screen as context. Speed is also persisted under KEY_MUSIC_SPEED, and
 * most branches log an analytics event.
 */
package reader.popup.listener;

import android.view.View;

import com.bririvan.writting.MMApp;
import com.bririvan.writting.activity.ReadBookActivity;
import com.bririvan.writting.music.MusicService;
import com.bririvan.writting.page.PageLoader;
import com.bririvan.writting.page.TxtChapter;
import com.bririvan.writting.view.popupread.BottomPopup;
import com.bririvan.writting.view.popupread.MusicPopup;
import com.romangaga.ldccwd.R;

import java.util.Objects;

import analytics.Analytics;
import prefs.AppPreferences;
import app.util.ToastUtils;
import storage.NetworkUtils;

public final class MusicPopupClickListener implements View.OnClickListener {
    /**
     * Control selector: 0 and 1 speed down and up, 2 to 5 voice modes, 6 play or pause, 7 exit, 8
     * to 10 timer off, 15 and 30 minutes; any other value sets the 60-minute timer.
     */
    public final int type;
    public final MusicPopup popup;

    public MusicPopupClickListener(MusicPopup popup, int type) {
        this.type = type;
        this.popup = popup;
    }

    public final void onClick(View v) {
        switch(type) {
            // 语速--
            case 0:

                // Speed is kept in 1..15. At the floor the value is restored and the case ends
                // without saving, logging or notifying, e.g. 1 becomes 0, is reset to 1, and
                // nothing else happens; from 5 the result is 4, which is stored, sent to the
                // screen and shown.
                popup.speed--;
                if (popup.speed < 1) {
                    popup.speed = 1;
                    break;
                }
                AppPreferences preferences = AppPreferences.getInstance();
                preferences.editor.putInt("KEY_MUSIC_SPEED", popup.speed);
                preferences.editor.commit();
                Analytics.logEvent("yuedu_ts_click", "speed", String.valueOf(popup.speed));
                ((ReadBookActivity) popup.callback).sendMusicSpeed(popup.speed);
                // The label is the speed string resource followed directly by the number, e.g. the
                // resource text then "4".
                popup.speedText.setText(popup.getContext().getString(R.string.book_read_speed) + popup.speed);
                break;

            // 语速++
            case 1:

                popup.speed++;
                // Mirror of the decrease branch: 15 goes to 16, is reset to 15 and the case ends
                // unsaved.
                if (popup.speed > 15) {
                    popup.speed = 15;
                    break;
                }
                preferences = AppPreferences.getInstance();
                preferences.editor.putInt("KEY_MUSIC_SPEED", popup.speed);
                preferences.editor.commit();
                Analytics.logEvent("yuedu_ts_click", "speed", String.valueOf(popup.speed));
                ((ReadBookActivity) popup.callback).sendMusicSpeed(popup.speed);
                popup.speedText.setText(popup.getContext().getString(R.string.book_read_speed) + popup.speed);
                break;

                // Audio Modes "1"
            case 2:
                // The hearing type set on the popup always equals the int sent to the service, but
                // the values do not follow button order: types 2, 3, 4 and 5 send 2, 1, 0 and 3,
                // each with its own string tag.
                popup.setHearingType(2);
                Analytics.logEvent("yuedu_ts_click", "voice", MMApp.getStringRes(R.string.musicmode1));
                MusicService.sendUpdate((ReadBookActivity) popup.callback, 2, "music_sf");
                break;

                // Audio Modes "2"
            case 3:
                popup.setHearingType(1);
                Analytics.logEvent("yuedu_ts_click", "voice", MMApp.getStringRes(R.string.musicmode2));
                MusicService.sendUpdate((ReadBookActivity) popup.callback, 1, "music_so");
                break;

                // Audio Modes "3"
            case 4:
                popup.setHearingType(0);
                Analytics.logEvent("yuedu_ts_click", "voice", MMApp.getStringRes(R.string.musicmode3));
                MusicService.sendUpdate((ReadBookActivity) popup.callback, 0, "music_stw");
                break;

                // Audio Modes "4"
            case 5:
                popup.setHearingType(3);
                Analytics.logEvent("yuedu_ts_click", "voice", MMApp.getStringRes(R.string.musicmode4));
                MusicService.sendUpdate((ReadBookActivity) popup.callback, 3, "music_st");
                break;

            // play audio:
            case 6:
                // The flag is read after the toggle, so paused holds the new state. The analytics
                // label is "pause" when it is true, and only a false new state starts the current
                // page.
                popup.setPaused(!popup.paused);
                Analytics.logEvent("yuedu_ts_click", popup.paused ? "pause": "play", popup.paused ? "pause": "play");
                boolean paused = popup.paused;
                ReadBookActivity activity = (ReadBookActivity) popup.callback;
                if (!paused) {
                    // retry a chapter that failed to load because the network was unavailable
                    PageLoader pageLoader = activity.pageLoader;
                    // The retry runs only when the loader exists, the status text for its current
                    // chapter contains the fixed literal, and the chapter status is ERROR;
                    // otherwise playback starts directly.
                    if (pageLoader != null && pageLoader.getStatusText(pageLoader.getChapterStatus()).contains("\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528")
                            && activity.pageLoader.getChapterStatus() == TxtChapter.Status.ERROR) {
                        // When offline, the bottom popup's music popup flag is set back to true
                        // and the case ends before sendPause, so the service's play state
                        // doesn't change.
                        if (!NetworkUtils.isNetworkAvailable()) {
                            BottomPopup bottomPopup = activity.bottomPopup;
                            if (bottomPopup != null) {
                                bottomPopup.musicPopup.setPaused(true);
                            }
                            ToastUtils.show(R.string.chapter_loading_failed_tips);
                            break;
                        }
                        // Online, the chapter is reloaded and the screen's chapterError flag
                        // cleared before the current page is played.
                        activity.pageLoader.reloadChapter();
                        activity.chapterError = false;
                    }
                    activity.playCurrentPage();
                }
                // Reached for both new states except the offline path above, passing the new
                // paused flag to the service.
                MusicService.sendPause(activity, paused);
                break;
                
            // exit
            case 7:
                Objects.requireNonNull(popup);
                Analytics.logEvent("yuedu_ts_click", "exit", "exit");
                ((ReadBookActivity) popup.callback).resetMusicTimer();
                break;

            // Timers 0
            case 8:
                popup.selectTimer(0);
                // Only the off choice resets the popup's timer, and -1 is sent to the service in
                // place of a duration.
                popup.resetTimer();
                MusicService.sendTimer((ReadBookActivity) popup.callback, -1L);
                Analytics.logEvent("yuedu_ts_click", "time", MMApp.getStringRes(R.string.time_nothing));
                break;

            // Timers 1
            case 9:
                popup.selectTimer(1);
                // Durations are in milliseconds: 900000 is 15 minutes, 1800000 is 30 and 3600000
                // is 60.
                MusicService.sendTimer((ReadBookActivity) popup.callback, 900000L);
                Analytics.logEvent("yuedu_ts_click", "time", MMApp.getStringRes(R.string.time_fifteen));
                break;

             // Timers 2
            case 10:
                popup.selectTimer(2);
                MusicService.sendTimer((ReadBookActivity) popup.callback, 1800000L);
                Analytics.logEvent("yuedu_ts_click", "time", MMApp.getStringRes(R.string.time_thirty));
                break;

            // Timers 3
            default:
                popup.selectTimer(3);
                MusicService.sendTimer((ReadBookActivity) popup.callback, 3600000L);
                Analytics.logEvent("yuedu_ts_click", "time", MMApp.getStringRes(R.string.time_sixty));
        }
    }
}
