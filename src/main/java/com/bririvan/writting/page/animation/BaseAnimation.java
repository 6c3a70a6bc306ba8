package com.bririvan.writting.page.animation;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.bririvan.writting.page.ContentPage;

/**
 * How the page view turns its pages: it draws the view, follows the finger and runs the turns.
 */
public abstract class BaseAnimation {

    /** The page modes, in the order of the stored setting (ReaderSettings.modeSkip). */
    public enum Mode {
        COVER, SIMULATION, SLIDE, SCROLL;

        public static Mode getPageMode(int modeSkip) {
            switch (modeSkip) {
                case 1:
                    return SIMULATION;
                case 2:
                    return SLIDE;
                case 3:
                    return SCROLL;
                default:
                    return COVER;
            }
        }
    }

    public enum Direction {
        NONE, NEXT, PREV
    }

    public final ContentPage view;
    public final int viewWidth;
    public final int viewHeight;
    public final Scroller scroller;
    public final int touchSlop;

    public BaseAnimation(ContentPage view, int viewWidth, int viewHeight) {
        this.view = view;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.scroller = new Scroller(view.getContext());
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    public abstract void draw(Canvas canvas);

    public abstract boolean onTouchEvent(MotionEvent event);

    public abstract void computeScroll();

    public abstract void turnPage(Direction direction);

    /** Moves the content up by dy pixels; only scrolling moves. */
    public void moveBy(int dy) {
    }

    /** Puts the current page at the given scroll offset; only scrolling has one. */
    public void scrollTo(int y) {
    }
}
