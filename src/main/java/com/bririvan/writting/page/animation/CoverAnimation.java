/*
 * Runs a cover-style page turn, started either by a drag or by turnPage. A horizontal drag past
 * the touch slop asks the view to start the turn, the finger then sets movingX, and on release
 * settle hands the rest of the slide to the scroller. computeScroll copies the scroller's x into
 * movingX each frame and calls finish once it stops; finish is where a cancelled turn is handed
 * back to view.cancelTurn. The running, dragging and cancel flags are shared by all these methods,
 * and draw reads running and direction.
 */
package com.bririvan.writting.page.animation;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.bririvan.writting.page.ContentPage;

/**
 * The page turned away slides off to the left over the next one, and the previous page slides in
 * over the current one. The turn is made in the loader as soon as it starts; a drag released
 * backwards turns back once the page has slid home.
 */
public class CoverAnimation extends BaseAnimation {
    public Direction direction = Direction.NONE;
    /** The left edge of the sliding page. */
    public float movingX;
    public boolean running;
    public boolean cancel;
    public boolean dragging;
    public boolean blocked;
    public float downX;
    public float downY;
    public float lastX;

    public CoverAnimation(ContentPage view, int viewWidth, int viewHeight) {
        super(view, viewWidth, viewHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!running) {
            canvas.drawBitmap(view.curBitmap, 0, 0, null);
        } else if (direction == Direction.NEXT) {
            canvas.drawBitmap(view.curBitmap, 0, 0, null);
            canvas.drawBitmap(view.nextBitmap, movingX, 0, null);
        } else {
            canvas.drawBitmap(view.nextBitmap, 0, 0, null);
            canvas.drawBitmap(view.curBitmap, movingX, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                // A new touch first ends any slide still settling from an earlier turn, so a
                // cancelled turn is reverted before anything else. dragging is cleared just
                // before, because finish returns early while it is set.
                finish();
                downX = x;
                downY = event.getY();
                lastX = x;
                blocked = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The blocked flag lets the slop test fire only once per gesture. After the first
                // horizontal move past the slop, whether or not a turn started, later moves start
                // no turn and the release is not taken as a tap.
                if (!dragging && !blocked && Math.abs(x - downX) > touchSlop) {
                    blocked = true;
                    if (view.touchTurnEnabled()) {
                        Direction turn = x < downX ? Direction.NEXT : Direction.PREV;
                        if (view.startTurn(turn)) {
                            direction = turn;
                            running = true;
                            dragging = true;
                            cancel = false;
                        }
                    }
                }
                if (dragging) {
                    if (x != lastX) {
                        // cancel follows the last movement. A NEXT drag whose last move went
                        // right, or a PREV drag whose last move went left, slides home on release.
                        // An unchanged x keeps the previous value.
                        cancel = direction == Direction.NEXT ? x > lastX : x < lastX;
                    }
                    float dx = x - downX;
                    // Clamps the sliding page to its rest places. For NEXT, dx = -120 gives -120,
                    // and any rightward dx gives 0. For PREV with viewWidth 1080, dx = 200 gives
                    // -880, so the page is 200 pixels in from off screen.
                    movingX = direction == Direction.NEXT ? Math.min(0, dx) : -viewWidth + Math.max(0, dx);
                    view.invalidate();
                }
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    settle();
                } else if (!blocked && Math.abs(event.getY() - downY) <= touchSlop) {
                    view.onTap(x);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancelled gesture always slides home, and finish then reverts the turn.
                    cancel = true;
                    settle();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void turnPage(Direction direction) {
        finish();
        if (!view.startTurn(direction)) {
            return;
        }
        this.direction = direction;
        running = true;
        cancel = false;
        // The slide starts from rest: NEXT from 0, PREV from fully off screen.
        movingX = direction == Direction.NEXT ? 0 : -viewWidth;
        settle();
    }

    /** Slides the page the rest of the way, home when cancelled. */
    public void settle() {
        dragging = false;
        // A NEXT turn that is not cancelled, and a PREV turn that is cancelled, both end at
        // -viewWidth; the other two cases end at 0.
        boolean away = direction == Direction.NEXT ? !cancel : cancel;
        int target = away ? -viewWidth : 0;
        // For example, with movingX -400, viewWidth 1080 and away true, the scroll starts at -400
        // and moves by -680 over 300 ms.
        scroller.startScroll((int) movingX, 0, target - (int) movingX, 0, 300);
        view.invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            movingX = scroller.getCurrX();
            if (scroller.isFinished()) {
                finish();
            }
            view.invalidate();
        }
    }

    /** Ends a running turn at once, turning back if it was cancelled. */
    public void finish() {
        // Does nothing while the finger holds the page or when no turn runs, so extra calls have
        // no effect.
        if (!running || dragging) {
            return;
        }
        scroller.forceFinished(true);
        running = false;
        if (cancel) {
            view.cancelTurn(direction);
        }
        direction = Direction.NONE;
        view.invalidate();
    }
}
