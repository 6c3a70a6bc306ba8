package com.bririvan.writting.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A page of the book detail's cover pager: the whole cover, centred.
 */
public class TopImageView extends AppCompatImageView {
    public TopImageView(Context context) {
        this(context, null);
    }

    public TopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setCover(Drawable cover) {
        setImageDrawable(cover);
    }
}
