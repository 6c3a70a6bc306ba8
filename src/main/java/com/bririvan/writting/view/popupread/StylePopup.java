/*
 * The reading style panel: brightness with a follow-system option, text size and line spacing
 * buttons, four page-turn mode switches, and a two-column grid of six background themes.
 * StylePopupClickListener handles the buttons by code, and StyleBrightnessListener handles the
 * seek bar. setCallerPage must supply the ReadBookActivity before any brightness change, since the
 * window and the system level are reached through it. Brightness is fixed at 10 in night mode.
 * Otherwise it follows the system level or the stored value, chosen by
 * ReaderSettings.isFollowSystem.
 */
package com.bririvan.writting.view.popupread;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import storage.NetworkUtils;
import app.reader.ReaderSettings;
import app.reader.ReaderTheme;
import settings.BackgroundSettings;
import app.util.BrightnessHelper;
import com.bririvan.writting.activity.ReadBookActivity;
import com.bririvan.writting.list.adapter.ReadBgAdapter;
import com.bririvan.writting.view.SelfSwitcher;
import com.romangaga.ldccwd.R;

import java.util.ArrayList;
import java.util.List;

import reader.popup.listener.StylePopupClickListener;

public class StylePopup extends FrameLayout implements ReadBgAdapter.OnBackgroundClickListener {
    public final ReaderSettings readSettings = ReaderSettings.getInstance();
    public static final int defaultValue = 0;
    public StylePopupCallback callback;
    public ReadBookActivity readActivity;
    public StyleBottomLink bottomPopupLink;
    public AppCompatSeekBar bright;
    public TextView tvCheckOne;
    public ImageView ivCheckOne;
    /**
     * Filled with theme indices 0 to 5 by getReadCover and handed to the background adapter as its
     * list.
     */
    public List<ReaderTheme> readCovers = new ArrayList<>();
    //翻页模式
    public SelfSwitcher btnlrcover;
    public SelfSwitcher btnlr;
    public SelfSwitcher btnreal;
    public SelfSwitcher btnupdown;
    //背景颜色
    public RecyclerView backgroundList;
    public LinearLayout systemContainer;
    public TextView nightLabel;
    public ReadBgAdapter bgAdapter;

    public StylePopup(Context context) {
        super(context);
        initView(context);
    }


    /**
     * Rebuilds the list in place, so the adapter that holds this same list sees the new themes.
     */
    private void getReadCover() {
        readCovers.clear();
        for (int i = 0; i < 6; i++) {
            ReaderTheme readCover = readSettings.createTheme(i, getContext());
            readCovers.add(readCover);
        }
    }

    /**
     * Night mode forces 10. Otherwise it uses the system level when following system, else the
     * stored brightness, as a percentage like BrightnessHelper.
     */
    private int getSystemBrightness() {
        int result;
        if (NetworkUtils.isNightMode()) {
            result = 10;
        } else {
            if (readSettings.isFollowSystem()) {
                result = BrightnessHelper.getCurrentBrightnessLevel(readActivity);
            } else {
                result = readSettings.getBrightness();
            }
        }
        return result;
    }

    /**
     * A percentage, clamped to at least 1 so the window never gets 0. For example, 0 gives 0.01 and
     * 50 gives 0.5; values above 100 are not clamped.
     */
    public void setScreenBrightness(int value) {
        if (value < 1) {
            value = 1;
        }
        WindowManager.LayoutParams lp = readActivity.getWindow().getAttributes();
        lp.screenBrightness = value * 1.0f / 100.0f;
        readActivity.getWindow().setAttributes(lp);
    }

    /**
     * Reads the current theme index, highlights it in the grid, writes it back, saves it, and asks
     * the settings to update the theme. BottomPopup.toggleDayNight calls this after setting the
     * theme index.
     */
    public void applyBackground() {
        int bgIndex = readSettings.themeIndex;
        bgAdapter.selectBackground(bgIndex);
        readSettings.themeIndex = bgIndex;
        BackgroundSettings.saveThemeIndex(bgIndex);
        readSettings.updateTheme();
    }

    public StylePopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StylePopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // The themes are built before inflation so the adapter created below already has six
        // entries.
        getReadCover();
        View inflate = LayoutInflater.from(context).inflate(R.layout.popup_style, this);
        bright = inflate.findViewById(R.id.brightProgress);
        // The starting progress is set before the listener is attached, so it does not reach
        // StyleBrightnessListener while readActivity is still null.
        bright.setProgress(readSettings.getBrightness());
        bright.setOnSeekBarChangeListener(new StyleBrightnessListener(this));
        tvCheckOne = inflate.findViewById(R.id.checkSys);
        ivCheckOne = inflate.findViewById(R.id.systemCheck);
        ivCheckOne.setSelected(readSettings.isFollowSystem());
        ivCheckOne.setOnClickListener(new StylePopupClickListener(this, 2));
        tvCheckOne.setOnClickListener(new StylePopupClickListener(this, 3));
        systemContainer = inflate.findViewById(R.id.system_container);
        nightLabel = inflate.findViewById(R.id.night_label);
        updateNightVisibility();
        inflate.findViewById(R.id.addTextSize).setOnClickListener(new StylePopupClickListener(this, 8));
        inflate.findViewById(R.id.delTextSize).setOnClickListener(new StylePopupClickListener(this, 9));
        inflate.findViewById(R.id.addLineSpace).setOnClickListener(new StylePopupClickListener(this, 0));
        inflate.findViewById(R.id.delLineSpace).setOnClickListener(new StylePopupClickListener(this, 1));
        btnlrcover = inflate.findViewById(R.id.btnlrcover);
        btnlrcover.setOnClickListener(new StylePopupClickListener(this, 4));
        btnlr = inflate.findViewById(R.id.btnlr);
        btnlr.setOnClickListener(new StylePopupClickListener(this, 5));
        btnreal = inflate.findViewById(R.id.btnreal);
        btnreal.setOnClickListener(new StylePopupClickListener(this, 6));
        btnupdown = inflate.findViewById(R.id.btnupdown);
        btnupdown.setOnClickListener(new StylePopupClickListener(this, 7));
        // map the stored page mode to the position of its switch
        int position = 0;
        int modeSkip = readSettings.modeSkip;
        if (modeSkip == 0) {
            position = 0;
        } else if (modeSkip == 1) {
            position = 2;
        } else if (modeSkip == 2) {
            position = 1;
        } else if (modeSkip == 3) {
            position = 3;
        }
        selectPageMode(position);
        backgroundList = inflate.findViewById(R.id.background);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        backgroundList.setLayoutManager(layoutManager);
        bgAdapter = new ReadBgAdapter(this);
        bgAdapter.backgrounds = readCovers;
        bgAdapter.notifyDataSetChanged();
        backgroundList.setAdapter(bgAdapter);
        applyBackground();
    }

    /**
     * Writes the level from getSystemBrightness into the window through setScreenBrightness.
     */
    public void syncSystemBrightness() {
        setScreenBrightness(getSystemBrightness());
    }

    /**
     * In night mode the follow-system controls are hidden and the night label is shown in their
     * place.
     */
    public void updateNightVisibility() {
        boolean isNight = NetworkUtils.isNightMode();
        systemContainer.setVisibility(isNight ? GONE : VISIBLE);
        nightLabel.setVisibility(isNight ? VISIBLE : GONE);
    }

    /**
     * Unchecks all four switches, then checks only the one for modeIndex. An index outside 0 to 3
     * leaves none checked.
     */
    public final void selectPageMode(int modeIndex) {
        btnlrcover.setChecked(false);
        btnlr.setChecked(false);
        btnreal.setChecked(false);
        btnupdown.setChecked(false);
        switch (modeIndex) {
            case 0:
                btnlrcover.setChecked(true);
                break;
            case 1:
                btnlr.setChecked(true);
                break;
            case 2:
                btnreal.setChecked(true);
                break;
            case 3:
                btnupdown.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * isSystem flips the follow-system setting. Otherwise a light of -1 means "recompute for the
     * current mode", and any other value is used as given; light must not be null. While following
     * the system, the window and seek bar get the system level whatever value was computed. For
     * example, with follow-system off and light 40, the window gets 40 and, if setSeek is true, so
     * does the seek bar.
     */
    public void setBrightness(Boolean isSystem, Boolean setSeek, Integer light) {
        int value;
        if (isSystem) {
            boolean onoff = !readSettings.isFollowSystem();
            readSettings.setFollowSystem(onoff);
            value = getSystemBrightness();
        } else {
            if (light == -1) {
                value = getSystemBrightness();
            } else {
                value = light;
            }
        }
        if (readSettings.isFollowSystem()) {
            ivCheckOne.setSelected(readSettings.isFollowSystem());
            BrightnessHelper.setWindowBrightness(getSystemBrightness(), readActivity, "");
            if (setSeek) {
                bright.setProgress(getSystemBrightness());
            }
        } else {
            ivCheckOne.setSelected(readSettings.isFollowSystem());
            BrightnessHelper.setWindowBrightness(value, readActivity, "");
            if (setSeek) {
                bright.setProgress(value);
            }
        }
    }

    /**
     * Moving the seek bar here also triggers StyleBrightnessListener.onProgressChanged, which
     * re-applies brightness.
     */
    public void setBrightnessProgress(int progress) {
        if (bright != null) {
            bright.setProgress(progress);
        }
    }

    /**
     * Until this runs, readActivity is null, and any brightness change that touches the window or
     * the system level fails.
     */
    public void setCallerPage(ReadBookActivity act, StylePopupCallback callback, StyleBottomLink link) {
        this.callback = callback;
        this.readActivity = act;
        this.bottomPopupLink = link;
    }

    /**
     * Calls back to the bottom panel; BottomPopup's implementation switches from night to day
     * mode.
     */
    public interface StyleBottomLink {
        void changeNight(int rate);
    }

    public interface StylePopupCallback {
    }
}
