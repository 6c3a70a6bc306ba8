package com.bririvan.writting.page.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;

import com.bririvan.writting.page.ContentPage;

/**
 * The page curls: its right corner, the top or the bottom one as the finger starts, is folded
 * back towards the finger. The fold is the line halfway between the corner and its new place; the
 * page's back shows the folded part mirrored, and the page under it shows past the fold with a
 * shadow along it. Turning back unfolds the previous page over the current one.
 */
public class SimulationAnimation extends CoverAnimation {
    /** How wide the fold's shadow falls on the page under it. */
    public final float shadowWidth;
    public final Paint shadowPaint = new Paint();
    /** The back of the page: its text shows through faintly. */
    public final Paint backPaint = new Paint();
    /** The y of the corner being folded: 0 or the view's height. */
    public float cornerY;
    /** The finger's y: where the corner is held. */
    public float touchY;

    public SimulationAnimation(ContentPage view, int viewWidth, int viewHeight) {
        super(view, viewWidth, viewHeight);
        shadowWidth = viewWidth / 12f;
        backPaint.setColor(0xB0FFFFFF);
        cornerY = viewHeight;
        touchY = viewHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchY = event.getY();
        boolean handled = super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            cornerY = touchY < viewHeight / 2f ? 0 : viewHeight;
        }
        return handled;
    }

    @Override
    public void turnPage(Direction direction) {
        super.turnPage(direction);
        cornerY = viewHeight;
        touchY = viewHeight * 0.9f;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!running) {
            canvas.drawBitmap(view.curBitmap, 0, 0, null);
            return;
        }
        // turning on, the page turned away curls off the new one; turning back, the previous page
        // curls back over the current one
        Bitmap top = direction == Direction.NEXT ? view.nextBitmap : view.curBitmap;
        Bitmap under = direction == Direction.NEXT ? view.curBitmap : view.nextBitmap;
        // movingX runs from 0 (flat) to -viewWidth (turned over): the corner from the right edge
        // to as far to the left of the page
        float cornerX = viewWidth;
        float x = viewWidth + 2 * movingX;
        float y = cornerY + (touchY - cornerY) * heldPart();
        float dx = x - cornerX;
        float dy = y - cornerY;
        float length = (float) Math.hypot(dx, dy);
        if (length < 1) {
            canvas.drawBitmap(top, 0, 0, null);
            return;
        }
        float nx = dx / length;
        float ny = dy / length;
        float mx = (cornerX + x) / 2;
        float my = (cornerY + y) / 2;

        canvas.drawBitmap(under, 0, 0, null);
        canvas.save();
        canvas.clipPath(side(nx, ny, mx, my, true));
        canvas.drawBitmap(top, 0, 0, null);
        canvas.restore();

        Path folded = side(nx, ny, mx, my, false);
        canvas.save();
        canvas.clipPath(folded);
        shadowPaint.setShader(new LinearGradient(mx, my, mx - nx * shadowWidth, my - ny * shadowWidth,
                0x66000000, 0x00000000, Shader.TileMode.CLAMP));
        canvas.drawPaint(shadowPaint);
        canvas.restore();

        canvas.save();
        canvas.concat(mirror(nx, ny, mx, my));
        canvas.clipPath(folded);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawPaint(backPaint);
        canvas.restore();
    }

    /** While the turn settles, the corner goes back to its own height: 1 held by the finger, 0 landed. */
    public float heldPart() {
        if (dragging) {
            return 1;
        }
        if (scroller.isFinished() || scroller.getFinalX() == scroller.getStartX()) {
            return 0;
        }
        return (scroller.getFinalX() - movingX) / (scroller.getFinalX() - scroller.getStartX());
    }

    /**
     * The part of the page on one side of the fold (the line through m across the normal n, which
     * points away from the corner): the part lying flat, or the part folded back.
     */
    public Path side(float nx, float ny, float mx, float my, boolean flat) {
        float[][] corners = {{0, 0}, {viewWidth, 0}, {viewWidth, viewHeight}, {0, viewHeight}};
        Path path = new Path();
        boolean empty = true;
        for (int i = 0; i < corners.length; i++) {
            float[] a = corners[i];
            float[] b = corners[(i + 1) % corners.length];
            float da = (a[0] - mx) * nx + (a[1] - my) * ny;
            float db = (b[0] - mx) * nx + (b[1] - my) * ny;
            if (flat == (da >= 0)) {
                empty = addPoint(path, empty, a[0], a[1]);
            }
            if ((da >= 0) != (db >= 0)) {
                float t = da / (da - db);
                empty = addPoint(path, empty, a[0] + t * (b[0] - a[0]), a[1] + t * (b[1] - a[1]));
            }
        }
        path.close();
        return path;
    }

    private static boolean addPoint(Path path, boolean empty, float x, float y) {
        if (empty) {
            path.moveTo(x, y);
        } else {
            path.lineTo(x, y);
        }
        return false;
    }

    /** The mirror image across the fold. */
    public static Matrix mirror(float nx, float ny, float mx, float my) {
        float d = 2 * (mx * nx + my * ny);
        Matrix matrix = new Matrix();
        matrix.setValues(new float[]{1 - 2 * nx * nx, -2 * nx * ny, d * nx, -2 * nx * ny, 1 - 2 * ny * ny, d * ny, 0, 0, 1});
        return matrix;
    }
}
