/*
 * The reader's bottom menu panel: it inflates its layout, owns the chapter seek bar, the previous
 * and next chapter buttons, and the embedded music and style panels. The constructors wire only
 * the seek bar and the chapter buttons. setClick must then supply the ReadBookActivity and the
 * callbacks before the other buttons, the night toggle or the brightness observer do anything.
 * toggleDayNight casts `callback` to ReadBookActivity and pushes the new mode into that activity,
 * then into the style panel. A content observer on the system brightness setting is registered on
 * attach and in setClick, and removed on detach. While the reader follows the system level, the
 * observer copies that level into the style panel's seek bar.
 */
package com.bririvan.writting.view.popupread;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import analytics.Analytics;
import prefs.AppPreferences;
import storage.NetworkUtils;
import app.reader.ReaderSettings;
import app.util.BrightnessHelper;
import app.util.ToastUtils;
import com.bririvan.writting.activity.ReadBookActivity;
import com.romangaga.ldccwd.R;

import reader.popup.listener.BottomPopupClickListener;

public class BottomPopup extends FrameLayout {
    public final ReaderSettings readSettings = ReaderSettings.getInstance();
    public static final int defaultValue = 0;
    public BottomPopupCallback callback;
    public StylePopup.StylePopupCallback styleCallback;
    public MusicPopup.MusicPopupCallback musicCallback;
    public View allCatView;
    public View menuLayout;
    public View nightView;
    public View stylerPopupView;
    public View nightSetting;
    public ImageView nightViewItem;
    public ImageView redPoint;
    public TextView dayConfigText;
    public TextView currentChapterText;
    public View naviPlacer;
    public MusicPopup musicPopup;
    public StylePopup stylePopup;
    public AppCompatSeekBar progressPage;
    public TextView prevText;
    public TextView nextText;
    public ReadBookActivity readActivity;
    /**
     * Bound to the main looper, so onChange runs on the UI thread where the seek bar may be
     * touched. It acts only while brightness follows the system and readActivity has been set by
     * setClick.
     */
    public final ContentObserver brightnessObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (stylePopup != null && readSettings.isFollowSystem()) {
                if (readActivity != null) {
                    stylePopup.setBrightnessProgress(BrightnessHelper.getCurrentBrightnessLevel(readActivity));
                }
            }
        }
    };

    public BottomPopup(Context context) {
        super(context);
        initViews(context);
    }

    public BottomPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BottomPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The icon and label show the mode a tap switches to: in night mode they show the day icon and
     * text, and in day mode the night ones.
     */
    public void refreshDayNightIcon() {
        boolean isNight = NetworkUtils.isNightMode();
        nightViewItem.setImageResource(isNight ? R.mipmap.ic_readday : R.mipmap.ic_readnight);
        dayConfigText.setText(isNight ? R.string.day : R.string.night);
    }

    /**
     * Clicks the music panel's resume item only when musicPopup.paused differs from the requested
     * state, so asking for the state already in place does nothing.
     */
    public void setMusicPaused(boolean paused) {
        if (paused) {
            if (!musicPopup.paused) {
                musicPopup.resumeItem.performClick();
            }
        } else {
            if (musicPopup.paused) {
                musicPopup.resumeItem.performClick();
            }
        }
    }

    /**
     * Only the seek bar and the previous/next texts (click codes 0 and 1) get listeners here. The
     * menu, night and style buttons stay without listeners until setClick runs.
     */
    public final void initViews(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.popup_bottom, this);
        allCatView = inflate.findViewById(R.id.allCatView);
        menuLayout = inflate.findViewById(R.id.menuLayout);
        musicPopup = inflate.findViewById(R.id.musicPopup);
        nightView = inflate.findViewById(R.id.nightView);
        stylerPopupView = inflate.findViewById(R.id.stylerPopup);
        nightSetting = inflate.findViewById(R.id.nightSetting);
        redPoint = inflate.findViewById(R.id.redPoint);
        stylePopup = inflate.findViewById(R.id.stylePopup);
        naviPlacer = inflate.findViewById(R.id.naviPlacer);
        nightViewItem = inflate.findViewById(R.id.nightViewItem);
        dayConfigText = inflate.findViewById(R.id.dayconfigTv);
        currentChapterText = inflate.findViewById(R.id.tvCurrCha);
        progressPage = inflate.findViewById(R.id.progressPage);
        prevText = inflate.findViewById(R.id.tvPre);
        nextText = inflate.findViewById(R.id.tvNext);
        progressPage.setOnSeekBarChangeListener(new BottomSeekListener(this));
        prevText.setOnClickListener(new BottomPopupClickListener(this, 0));
        nextText.setOnClickListener(new BottomPopupClickListener(this, 1));
    }

    /**
     * The chapter label is forced visible each time a name is set.
     */
    public void setCurrentChapterName(String name) {
        currentChapterText.setVisibility(View.VISIBLE);
        currentChapterText.setText(name);
    }

    public final void registerBrightnessObserver() {
        if (readActivity != null) {
            // Removed first, so the second call replaces the first and one unregister on detach
            // is enough.
            readActivity.getContentResolver().unregisterContentObserver(brightnessObserver);
            readActivity.getContentResolver().registerContentObserver(Settings.System.getUriFor("screen_brightness"), true, brightnessObserver);
        }
    }

    /**
     * Flips the stored night flag; isDay and isNight both hold the value the mode is switching to.
     * For example, from day mode isDay is true, so it logs "day_night", stores night mode and
     * applies theme 5. From night mode it logs "night_day" and restores the saved day theme.
     * `callback` must be a ReadBookActivity or the cast fails.
     */
    public final void toggleDayNight() {
        boolean isDay = !NetworkUtils.isNightMode();
        if (isDay) {
            Analytics.logEvent("yuedu_display_click", "data", "day_night");
        } else {
            Analytics.logEvent("yuedu_display_click", "data", "night_day");
        }
        boolean isNight = isDay;
        NetworkUtils.setNightMode(isNight);
        refreshDayNightIcon();
        ReadBookActivity activity = (ReadBookActivity) callback;
        // The activity fields are read back from NetworkUtils after the write, so they match the
        // stored state.
        activity.displayMode = NetworkUtils.getDisplayMode();
        activity.nightMode = NetworkUtils.isNightMode();
        if (NetworkUtils.isNightMode()) {
            if (!activity.settings.isFollowSystem()) {
                activity.updateNightMode(false);
            } else {
                activity.updateNightMode(false);
            }
        } else {
            activity.updateNightMode(false);
        }
        if (isNight) {
            activity.settings.setThemeIndex(5);
            activity.onBgColorChanged(5, activity.settings.createTheme(5, activity));
        } else {
            // Day mode restores the theme index saved under "TextDrawableIndex", or 0 if none was
            // saved.
            int index = AppPreferences.getInstance().preferences.getInt("TextDrawableIndex", 0);
            activity.settings.setThemeIndex(index);
            activity.onBgColorChanged(index, activity.settings.createTheme(index, activity));
        }
        stylePopup.updateNightVisibility();
        // Passing -1 makes the style panel recompute brightness for the new mode and move its seek
        // bar to match; in night mode that level is 10.
        stylePopup.setBrightness(false, true, -1);
        stylePopup.applyBackground();
        if (isNight) {
            ToastUtils.show(getContext().getString(R.string.night_mode_in));
        } else {
            ToastUtils.show(getContext().getString(R.string.night_mode_out));
        }
    }

    /**
     * Exposes the chapter seek bar as a plain ProgressBar.
     */
    public ProgressBar getCompatSeekBar() {
        return progressPage;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerBrightnessObserver();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (readActivity != null) {
            readActivity.getContentResolver().unregisterContentObserver(brightnessObserver);
        }
    }

    /**
     * The listener codes 2 to 5 go to the menu, night settings, night toggle and style buttons.
     * The style panel receives a link whose changeNight ignores its rate and leaves night mode
     * whenever night mode is on. StyleBrightnessListener calls it when a brightness drag starts.
     */
    public void setClick(ReadBookActivity act, BottomPopupCallback callback, StylePopup.StylePopupCallback styleCallback, MusicPopup.MusicPopupCallback musicCallback) {
        this.styleCallback = styleCallback;
        this.musicCallback = musicCallback;
        this.callback = callback;
        readActivity = act;
        allCatView.setOnClickListener(new BottomPopupClickListener(this, 2));
        nightSetting.setOnClickListener(new BottomPopupClickListener(this, 3));
        nightView.setOnClickListener(new BottomPopupClickListener(this, 4));
        stylerPopupView.setOnClickListener(new BottomPopupClickListener(this, 5));
        refreshDayNightIcon();
        stylePopup.setCallerPage(readActivity, styleCallback, new StylePopup.StyleBottomLink() {
            @Override
            public void changeNight(int rate) {
                if (NetworkUtils.isNightMode()) {
                    toggleDayNight();
                }
            }
        });
        // A null listener still marks the view clickable, so taps on this spacer are consumed
        // rather than reaching the views behind it.
        naviPlacer.setOnClickListener(null);
        // The red dot is shown until the "KEY_STYLE_POINT" preference becomes true.
        redPoint.setVisibility(AppPreferences.getInstance().preferences.getBoolean("KEY_STYLE_POINT", false) ? View.GONE : View.VISIBLE);
        musicPopup.setCallerPage(musicCallback);
        registerBrightnessObserver();
    }

    /**
     * Has no methods; the object passed as it is cast to ReadBookActivity here and in
     * BottomSeekListener.
     */
    public interface BottomPopupCallback {
    }
}
