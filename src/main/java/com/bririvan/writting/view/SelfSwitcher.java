/*
 * Adds a checked flag to a text view and shows it in the drawable state as state_checked, so a
 * state-list background can mark the choice. The flag lives only in this field and is changed
 * through setChecked or toggle.
 */
package com.bririvan.writting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One labelled choice of a row (page mode, voice, timer); checked or selected, its background
 * (bg_choice) shows it chosen.
 */
public class SelfSwitcher extends AppCompatTextView implements Checkable {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private boolean checked;

    public SelfSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        setText(title);
    }

    public void setTitle(int resId) {
        setText(resId);
    }

    @Override
    public void setChecked(boolean checked) {
        // The drawable state is refreshed only when the value changes, so setting the same value
        // costs nothing.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is asked for so that mergeDrawableStates has room for state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
