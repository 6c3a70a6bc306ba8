package com.bririvan.writting.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * The rating dialog's five stars, chosen a whole star at a time.
 */
public class BarRating extends AppCompatRatingBar {
    public BarRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setStepSize(1);
    }
}
