/*
 * The listen-mode panel: four voice-mode switches, a speed label with minus and plus buttons, a
 * pause/resume item with a quit item, and four sleep-timer switches. initView gives each control a
 * MusicPopupClickListener with its own code from 0 to 11, and that listener handles the taps. The
 * panel sets its starting state from ReaderSettings.soundType, the stored speed and the no-timer
 * option. Afterwards the owner updates the selection and play state through selectTimer,
 * setHearingType, resetTimer and setPaused.
 */
package com.bririvan.writting.view.popupread;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import prefs.AppPreferences;
import app.reader.ReaderSettings;
import com.bririvan.writting.view.SelfSwitcher;
import com.romangaga.ldccwd.R;

import reader.popup.listener.MusicPopupClickListener;

public class MusicPopup extends FrameLayout {
    public static final int defaultIndex = 0;

    public MusicPopupCallback callback;

    public TextView playStatusText;
    public TextView resumeText;
    public View resumeItem;
    public SelfSwitcher musicMode1;
    public SelfSwitcher musicMode2;
    public SelfSwitcher musicMode3;
    public SelfSwitcher musicMode4;
    public TextView speedText;
    /**
     * The speed shown in the label, loaded from "KEY_MUSIC_SPEED" with a default of 5.
     */
    public int speed;
    /**
     * Changed only through setPaused; BottomPopup.setMusicPaused compares against it.
     */
    public boolean paused;
    public SelfSwitcher noTimeSwitch;
    public SelfSwitcher fifteenSwitch;
    public SelfSwitcher thirtySwitch;
    public SelfSwitcher sixtySwitch;

    public MusicPopup(Context context) {
        super(context);
        initView(context);
    }

    public MusicPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MusicPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.popup_music, this);
        playStatusText = inflate.findViewById(R.id.textPlayStatus);
        resumeText = inflate.findViewById(R.id.textResume);
        resumeItem = inflate.findViewById(R.id.resumeItem);
        resumeItem.setOnClickListener(new MusicPopupClickListener(this, 6));
        inflate.findViewById(R.id.quitItem).setOnClickListener(new MusicPopupClickListener(this, 7));
        musicMode1 = inflate.findViewById(R.id.musicmode1);
        musicMode1.setOnClickListener(new MusicPopupClickListener(this, 2));
        musicMode2 = inflate.findViewById(R.id.musicmode2);
        musicMode2.setOnClickListener(new MusicPopupClickListener(this, 3));
        musicMode3 = inflate.findViewById(R.id.musicmode3);
        musicMode3.setOnClickListener(new MusicPopupClickListener(this, 4));
        musicMode4 = inflate.findViewById(R.id.musicmode4);
        musicMode4.setOnClickListener(new MusicPopupClickListener(this, 5));
        // The voice mode is selected before the speed and timer views are looked up; it uses only
        // the four mode switches found just above.
        setHearingType(ReaderSettings.getInstance().soundType);
        speedText = inflate.findViewById(R.id.textSpeed);
        speed = AppPreferences.getInstance().preferences.getInt("KEY_MUSIC_SPEED", 5);
        // The number is appended to the localized speed prefix; the default speed gives that
        // prefix followed by "5".
        speedText.setText(getContext().getString(R.string.book_read_speed) + speed);
        inflate.findViewById(R.id.delVolume).setOnClickListener(new MusicPopupClickListener(this, 0));
        inflate.findViewById(R.id.addVolume).setOnClickListener(new MusicPopupClickListener(this, 1));
        noTimeSwitch = inflate.findViewById(R.id.tvNoTime);
        // "No timer" starts checked, so exactly one timer option is shown as active before any
        // tap.
        noTimeSwitch.setChecked(true);
        noTimeSwitch.setOnClickListener(new MusicPopupClickListener(this, 8));
        fifteenSwitch = inflate.findViewById(R.id.tvFifteen);
        fifteenSwitch.setOnClickListener(new MusicPopupClickListener(this, 9));
        thirtySwitch = inflate.findViewById(R.id.tvThirty);
        thirtySwitch.setOnClickListener(new MusicPopupClickListener(this, 10));
        sixtySwitch = inflate.findViewById(R.id.tvSixTy);
        sixtySwitch.setOnClickListener(new MusicPopupClickListener(this, 11));
    }

    /**
     * Puts the fixed titles back on the 15, 30 and 60 switches.
     */
    public void resetTimer() {
        fifteenSwitch.setTitle(R.string.time_fifteen);
        thirtySwitch.setTitle(R.string.time_thirty);
        sixtySwitch.setTitle(R.string.time_sixty);
    }

    /**
     * Clears all four switches first, then checks one: 0 is no timer, 1 is 15, 2 is 30 and 3 is
     * 60. Any other position leaves all four unchecked.
     */
    public void selectTimer(int position) {
        noTimeSwitch.setChecked(false);
        fifteenSwitch.setChecked(false);
        thirtySwitch.setChecked(false);
        sixtySwitch.setChecked(false);
        if (position == 0) {
            noTimeSwitch.setChecked(true);
        } else if (position == 1) {
            fifteenSwitch.setChecked(true);
        } else if (position == 2) {
            thirtySwitch.setChecked(true);
        } else if (position == 3) {
            sixtySwitch.setChecked(true);
        }
    }

    /**
     * BottomPopup.setMusicPaused reads this flag to decide whether to click the resume item.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        // Both labels and the icon show the action a tap would take: while paused they show play,
        // while playing they show pause.
        resumeText.setText(!paused ? R.string.musicdoing : R.string.musicstay);
        playStatusText.setText(!this.paused ? R.string.pause : R.string.play);
        playStatusText.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(this.paused ? R.drawable.musicplay : R.drawable.musicpause), null, null, null);
    }

    public void setCallerPage(MusicPopupCallback callback) {
        this.callback = callback;
    }

    /**
     * The index does not follow switch order: 2 selects mode1, 1 selects mode2, 0 selects mode3
     * and 3 selects mode4. For example, a soundType of 0 highlights the third switch. Other values
     * leave none selected.
     */
    public void setHearingType(int index) {
        musicMode1.setSelected(false);
        musicMode2.setSelected(false);
        musicMode3.setSelected(false);
        musicMode4.setSelected(false);
        if (index == 2) {
            musicMode1.setSelected(true);
        } else if (index == 1) {
            musicMode2.setSelected(true);
        } else if (index == 3) {
            musicMode4.setSelected(true);
        } else if (index == 0) {
            musicMode3.setSelected(true);
        }
    }

    public interface MusicPopupCallback {
    }
}
