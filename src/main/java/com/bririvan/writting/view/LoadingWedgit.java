/*
 * Stacks a spinner, an empty message and an inflated error view in one FrameLayout, and setState
 * shows at most one of them; the content state hides the whole overlay instead. The retry button's
 * handler reads retryListener only when tapped, so the listener may be set or changed after
 * construction.
 */
package com.bririvan.writting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.romangaga.ldccwd.R;

/**
 * Lies over a screen's content and shows its loading, empty or error state; the content state
 * hides it. The error state's retry button hands its own click to retryListener.
 */
public class LoadingWedgit extends FrameLayout {
    /**
     * These are the four states setState takes. Any other int hides all three children but leaves
     * the overlay visible.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_CONTENT = 3;

    public View.OnClickListener retryListener;
    private final ProgressBar progress;
    private final TextView emptyText;
    private final View errorView;

    public LoadingWedgit(Context context) {
        this(context, null);
    }

    public LoadingWedgit(Context context, AttributeSet attrs) {
        super(context, attrs);
        // White is set only when the layout gave no background, so an opaque layer still covers
        // the content below.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        // Taps on the overlay don't reach the content underneath.
        setClickable(true);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyText = new TextView(context);
        emptyText.setText(R.string.load_empty);
        emptyText.setTextColor(ContextCompat.getColor(context, R.color.color666666));
        addView(emptyText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The parent is passed only for its layout params. The view is attached by the addView
        // below.
        errorView = LayoutInflater.from(context).inflate(R.layout.loading_error, this, false);
        errorView.findViewById(R.id.retry_button).setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onClick(v);
            }
        });
        addView(errorView);
        // A new overlay starts in the loading state.
        setState(STATE_LOADING);
    }

    public void setState(int state) {
        // The overlay itself is shown for every state but content.
        setVisibility(state == STATE_CONTENT ? GONE : VISIBLE);
        progress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        emptyText.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        errorView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }
}
