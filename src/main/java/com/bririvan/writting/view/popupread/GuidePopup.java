/*
 * An overlay that inflates the reading guide layout and reports taps on its guide item to a
 * callback set through setClick.
 */
package com.bririvan.writting.view.popupread;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.romangaga.ldccwd.R;

public class GuidePopup extends FrameLayout {

    public GuidePopupCallback callback;

    public GuidePopup(Context context) {
        super(context);
        initView(context);
    }

    public GuidePopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GuidePopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.popup_read_guide, this);
        View itemLayer = inflate.findViewById(R.id.itemGuide);
        // The lambda reads `callback` at tap time, so setClick must have run before the first tap
        // or the call throws a NullPointerException.
        itemLayer.setOnClickListener(v -> callback.popGuideClickListener());
    }

    public void setClick(GuidePopupCallback callback) {
        this.callback = callback;
    }

    public interface GuidePopupCallback {
        void popGuideClickListener();
    }
}
