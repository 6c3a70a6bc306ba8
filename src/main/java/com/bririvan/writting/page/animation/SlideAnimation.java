/*
 * Draws the page turn as two full-width bitmaps set edge to edge and both shifted by the movingX
 * that CoverAnimation keeps, so they move together; at rest only the current page is drawn.
 */
package com.bririvan.writting.page.animation;

import android.graphics.Canvas;

import com.bririvan.writting.page.ContentPage;

/**
 * Both pages slide side by side.
 */
public class SlideAnimation extends CoverAnimation {

    public SlideAnimation(ContentPage view, int viewWidth, int viewHeight) {
        super(view, viewWidth, viewHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!running) {
            canvas.drawBitmap(view.curBitmap, 0, 0, null);
        } else if (direction == Direction.NEXT) {
            // For NEXT the next page sits at movingX and the current page one view width to its
            // right.
            canvas.drawBitmap(view.nextBitmap, movingX, 0, null);
            canvas.drawBitmap(view.curBitmap, movingX + viewWidth, 0, null);
        } else {
            canvas.drawBitmap(view.curBitmap, movingX, 0, null);
            canvas.drawBitmap(view.nextBitmap, movingX + viewWidth, 0, null);
        }
    }
}
