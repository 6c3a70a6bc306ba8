/*
 * Draws a rounded thumb over the list's right edge after the list itself and lets a drag that
 * starts near it take over scrolling. placeThumb computes the thumb rectangle from the scroll
 * offset, and both draw and onInterceptTouchEvent call it, so what is drawn and what is touched
 * agree. The dragging flag is set by a down event near the thumb and cleared on up or cancel.
 * While it is set, onTouchEvent turns finger positions into list positions instead of normal
 * scrolling.
 */
package com.bririvan.writting.view.fast;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.romangaga.ldccwd.R;

/**
 * A RecyclerView with a thumb on its right edge that shows where the list stands; dragging the
 * thumb scrolls the list to the same share of its items.
 */
public class FastScrollRecyclerView extends RecyclerView {
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF thumb = new RectF();
    private final int thumbWidth;
    private final int thumbHeight;
    private final int touchWidth;
    private boolean dragging;

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp. At density 2 the thumb is 12 by 96 pixels and the touch strip is 48
        // pixels wide.
        thumbWidth = (int) (6 * density);
        thumbHeight = (int) (48 * density);
        touchWidth = (int) (24 * density);
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /** Places the thumb for the current scroll; false when the whole list fits and none shows. */
    private boolean placeThumb() {
        int range = computeVerticalScrollRange() - computeVerticalScrollExtent();
        if (range <= 0 || getHeight() <= thumbHeight) {
            return false;
        }
        // The offset's share of the scroll range is mapped onto the track below the thumb, and the
        // min keeps an overscrolled offset from pushing the thumb past the bottom. With height
        // 1000, a 96-pixel thumb, offset 300 and range 600, the top is 904 * 0.5 = 452.
        float top = (getHeight() - thumbHeight) * Math.min(1f, (float) computeVerticalScrollOffset() / range);
        thumb.set(getWidth() - thumbWidth, top, getWidth(), top + thumbHeight);
        return true;
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        if (placeThumb()) {
            c.drawRoundRect(thumb, thumbWidth / 2f, thumbWidth / 2f, thumbPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // A down event counts when it falls in the right touch strip and within touchWidth above
        // or below the thumb, so the target is larger than the drawn thumb.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && placeThumb()
                && e.getX() >= getWidth() - touchWidth && e.getY() >= thumb.top - touchWidth && e.getY() <= thumb.bottom + touchWidth) {
            dragging = true;
            // This keeps parents from taking the touch stream until the drag ends.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!dragging) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The finger is taken as the thumb's centre. The share runs from 0 at half a thumb
                // below the top to 1 at half a thumb above the bottom, and values outside are
                // clamped in scrollToShare.
                scrollToShare((e.getY() - thumbHeight / 2f) / (getHeight() - thumbHeight));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Ending the drag hands interception back to the parents.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        invalidate();
        return true;
    }

    private void scrollToShare(float share) {
        Adapter<?> adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int count = adapter.getItemCount();
        // The share is clamped to 0..1, scaled by the item count and capped at the last index.
        // With 50 items, a share of 0.5 goes to item 25 and a share of 1 goes to item 49.
        int position = Math.min(count - 1, (int) (Math.max(0f, Math.min(1f, share)) * count));
        LayoutManager manager = getLayoutManager();
        // A LinearLayoutManager puts the item at the top edge. Any other manager falls back to
        // scrollToPosition.
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
    }
}
