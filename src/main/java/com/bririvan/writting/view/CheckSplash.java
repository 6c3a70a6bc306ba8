package com.bririvan.writting.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One choice of the first-run guide (boy or girl); the chosen one shows selected.
 */
public class CheckSplash extends AppCompatTextView {
    public CheckSplash(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemSelected(boolean selected) {
        setSelected(selected);
    }
}
