/*
 * Scrolls the pages vertically. Drag moves and fling steps both end in moveBy, which changes
 * offset and turns the loader a page each time offset crosses viewHeight. draw shows the current
 * page shifted up by offset, with the next page just below it. A fling runs the scroller from 0,
 * and computeScroll feeds only the change since lastFlingY into moveBy.
 */
package com.bririvan.writting.page.animation;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.bririvan.writting.page.ContentPage;
import com.bririvan.writting.page.PageLoader;

/**
 * The pages run top to bottom and scroll with the finger; a fling keeps them going. The current
 * page is the one at the top of the view, offset pixels of it scrolled away.
 */
public class ScrollAnimation extends BaseAnimation {
    public float offset;
    public boolean dragging;
    public float downY;
    public float lastY;
    public int lastFlingY;
    public VelocityTracker tracker;

    public ScrollAnimation(ContentPage view, int viewWidth, int viewHeight) {
        super(view, viewWidth, viewHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(view.curBitmap, 0, -offset, null);
        if (offset > 0) {
            canvas.drawBitmap(view.nextBitmap, 0, viewHeight - offset, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        // The tracker is obtained on the first touch and kept for later gestures.
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down stops any running fling and restarts velocity tracking from this event.
                scroller.forceFinished(true);
                tracker.clear();
                tracker.addMovement(event);
                downY = y;
                lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(y - downY) > touchSlop && view.touchTurnEnabled()) {
                    dragging = true;
                }
                if (dragging) {
                    // lastY - y means that moving the finger up 30 pixels gives dy 30, which
                    // scrolls toward the next page.
                    moveBy((int) (lastY - y));
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    tracker.computeCurrentVelocity(1000);
                    lastFlingY = 0;
                    // The velocity is negated so the content keeps moving the way the finger went.
                    // The wide bounds let moveBy, not the scroller, stop the fling at either end.
                    scroller.fling(0, 0, 0, (int) -tracker.getYVelocity(), 0, 0, -100000, 100000);
                    view.invalidate();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    view.onTap(event.getX());
                }
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // For example, if the scroller is at 250 and lastFlingY was 180, the content moves by
            // 70.
            moveBy(y - lastFlingY);
            lastFlingY = y;
        }
    }

    /** A whole screen at once. */
    @Override
    public void turnPage(Direction direction) {
        scroller.forceFinished(true);
        if (!view.pageLoader.turn(direction)) {
            return;
        }
        offset = 0;
        view.invalidate();
    }

    /**
     * Turns the loader's pages as the offset passes a page's height; the first page stops at its
     * top and the last at its top.
     */
    @Override
    public void moveBy(int dy) {
        PageLoader loader = view.pageLoader;
        offset += dy;
        // With viewHeight 1000, an offset of 1250 turns one page and leaves 250. A large dy can
        // turn several pages in one call.
        while (offset >= viewHeight && loader.hasNext()) {
            loader.turn(Direction.NEXT);
            offset -= viewHeight;
        }
        while (offset < 0 && loader.hasPrev()) {
            loader.turn(Direction.PREV);
            offset += viewHeight;
        }
        // On the first page offset cannot go below 0, and on the last page it stays at 0 because
        // there is nothing below it. Either way any fling is stopped.
        if (offset < 0 || (offset > 0 && !loader.hasNext())) {
            offset = 0;
            scroller.forceFinished(true);
        }
        view.invalidate();
    }

    @Override
    public void scrollTo(int y) {
        // Resetting offset first makes y absolute; a y larger than one page's height also turns
        // the loader.
        offset = 0;
        moveBy(y);
    }
}
