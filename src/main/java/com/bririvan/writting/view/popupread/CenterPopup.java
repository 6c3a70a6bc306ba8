/*
 * A centered overlay panel holding a container for native content, two text lines and a "keep
 * reading" text. Its owner supplies the click action and the text color.
 */
package com.bririvan.writting.view.popupread;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.romangaga.ldccwd.R;

public class CenterPopup extends FrameLayout {

    public FrameLayout nativeContainer;
    public TextView centerText;
    public TextView todayReadText;
    public TextView readGoingText;

    /**
     * The shorter constructors chain into the three-argument one with a null attribute set and
     * style 0, so inflation happens only once.
     */
    public CenterPopup(Context context) {
        this(context, null);
    }

    public CenterPopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflate = LayoutInflater.from(context).inflate(R.layout.popup_center, this);
        nativeContainer = (FrameLayout) inflate.findViewById(R.id.nativeContainer);
        centerText = (TextView) inflate.findViewById(R.id.centerText);
        todayReadText = (TextView) inflate.findViewById(R.id.todayReaded);
        readGoingText = (TextView) inflate.findViewById(R.id.readGoing);
        // The keep-reading label is set in code at construction, so it is in place before any
        // listener is attached.
        readGoingText.setText(context.getString(R.string.readkeeping));
    }

    public FrameLayout getNativeLayout() {
        return nativeContainer;
    }

    public void setKeepReadingListener(OnClickListener onClickListener) {
        readGoingText.setOnClickListener(onClickListener);
    }

    /**
     * One color is applied to all three texts, the keep-reading text included.
     */
    public void setTopTextColor(int color) {
        todayReadText.setTextColor(color);
        centerText.setTextColor(color);
        readGoingText.setTextColor(color);
    }
}
