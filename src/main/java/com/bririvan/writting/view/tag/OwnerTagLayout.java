/*
 * Builds one OwnerTagView per string and flows the tags in rows. onMeasure and onLayout run the
 * same wrap rule over the visible children: the first sizes the whole block and the second places
 * each child. A tag moves to a new row when it would cross the width inside the padding, unless it
 * is first in its row. Click handlers read the listener field at tap time, so it may be set after
 * setTags.
 */
package com.bririvan.writting.view.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Lays its tags out left to right, wrapping to a new row when one is full, and tells the
 * listener which tag was tapped or long pressed.
 */
public class OwnerTagLayout extends ViewGroup {
    private final int spacing;
    private OwnerTagView.OnTagClickListener listener;

    public OwnerTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 8 dp, used both between tags in a row and between rows.
        spacing = (int) (getResources().getDisplayMetrics().density * 8);
    }

    public void setOnTagClickListener(OwnerTagView.OnTagClickListener listener) {
        this.listener = listener;
    }

    /** Shows these tags in place of the old ones; null shows none. */
    public void setTags(List<String> tags) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            // Index and text are captured per tag, so the listener gets the position in the list
            // given to setTags.
            final int position = i;
            final String tag = tags.get(i);
            OwnerTagView view = new OwnerTagView(getContext(), tag);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTagClick(position, tag);
                }
            });
            view.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onTagLongClick(position, tag);
                }
                // Returning true consumes the long press, so no tap is reported after it.
                return true;
            });
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit, every tag fits in one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Since x is 0 at the start of a row, a tag wider than the whole row still goes in,
            // alone on its own row.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                y += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // x carries a trailing spacing after each tag, so the row width is x less one spacing.
            // With tags 50 and 60 wide and spacing 16, x is 142 and the row is 126.
            widest = Math.max(widest, x - spacing);
        }
        int width = widest + getPaddingLeft() + getPaddingRight();
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted width and height within what the parent's specs allow.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The width comes from the bounds the parent gave, and rows break by the same test as in
        // onMeasure.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + w, top + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
