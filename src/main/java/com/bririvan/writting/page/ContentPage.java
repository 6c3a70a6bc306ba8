package com.bririvan.writting.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bririvan.writting.page.animation.BaseAnimation;
import com.bririvan.writting.page.animation.CoverAnimation;
import com.bririvan.writting.page.animation.ScrollAnimation;
import com.bririvan.writting.page.animation.SimulationAnimation;
import com.bririvan.writting.page.animation.SlideAnimation;

import app.reader.ReaderSettings;

/**
 * The reader's page: shows the page its loader draws, turns pages on taps at the sides and on
 * swipes, and hands a tap in the middle to its tap listener.
 */
public class ContentPage extends View {

    public interface OnContentTapListener {
        void onContentTap();
    }

    public Activity host;
    public PageLoader pageLoader;
    public BaseAnimation pageAnimation;
    public OnContentTapListener tapListener;
    public int statusBarHeight;
    public int viewWidth;
    public int viewHeight;
    /** The current page. */
    public Bitmap curBitmap;
    /** The page turned away from while a turn runs; the next page while scrolling. */
    public Bitmap nextBitmap;

    public ContentPage(Context context) {
        super(context);
    }

    public ContentPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchListener(OnContentTapListener listener) {
        this.tapListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        if (pageLoader != null) {
            pageLoader.prepareDisplay(w, h);
        }
    }

    public void setPageMode(BaseAnimation.Mode mode, int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        if (curBitmap == null || curBitmap.getWidth() != width || curBitmap.getHeight() != height) {
            curBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            nextBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        if (mode == BaseAnimation.Mode.SCROLL) {
            pageAnimation = new ScrollAnimation(this, width, height);
        } else if (mode == BaseAnimation.Mode.SLIDE) {
            pageAnimation = new SlideAnimation(this, width, height);
        } else if (mode == BaseAnimation.Mode.SIMULATION) {
            pageAnimation = new SimulationAnimation(this, width, height);
        } else {
            pageAnimation = new CoverAnimation(this, width, height);
        }
        drawCurPage();
    }

    /** Has the loader draw the current page again, and the next one while scrolling. */
    public void drawCurPage() {
        if (pageLoader == null || curBitmap == null) {
            return;
        }
        pageLoader.drawPage(curBitmap, BaseAnimation.Direction.NONE);
        if (pageAnimation instanceof ScrollAnimation) {
            pageLoader.drawPage(nextBitmap, BaseAnimation.Direction.NEXT);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageAnimation != null && curBitmap != null) {
            pageAnimation.draw(canvas);
        }
    }

    @Override
    public void computeScroll() {
        if (pageAnimation != null) {
            pageAnimation.computeScroll();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pageAnimation == null || pageLoader == null) {
            return super.onTouchEvent(event);
        }
        return pageAnimation.onTouchEvent(event);
    }

    public void turnPage(BaseAnimation.Direction direction) {
        if (pageAnimation != null && pageLoader != null) {
            pageAnimation.turnPage(direction);
        }
    }

    public void moveBy(int dy) {
        if (pageAnimation != null) {
            pageAnimation.moveBy(dy);
        }
        drawCurPage();
    }

    public void scrollTo(int y) {
        if (pageAnimation != null) {
            pageAnimation.scrollTo(y);
        }
        drawCurPage();
    }

    /** Pages turn by touch unless listening has taken the page over. */
    public boolean touchTurnEnabled() {
        return ReaderSettings.getInstance().skipTouch;
    }

    /** A tap: the left third turns back, the right third on, the middle goes to the tap listener. */
    public void onTap(float x) {
        int width = pageAnimation.viewWidth;
        if (touchTurnEnabled() && x < width / 3f) {
            turnPage(BaseAnimation.Direction.PREV);
        } else if (touchTurnEnabled() && x > width * 2 / 3f) {
            turnPage(BaseAnimation.Direction.NEXT);
        } else if (tapListener != null) {
            tapListener.onContentTap();
        }
    }

    /**
     * Turns the loader's page, keeping the page turned away from in nextBitmap; false when there
     * is no page that way.
     */
    public boolean startTurn(BaseAnimation.Direction direction) {
        Bitmap away = curBitmap;
        curBitmap = nextBitmap;
        nextBitmap = away;
        if (pageLoader.turn(direction)) {
            return true;
        }
        nextBitmap = curBitmap;
        curBitmap = away;
        return false;
    }

    /** Turns the loader back after a turn the finger took back. */
    public void cancelTurn(BaseAnimation.Direction direction) {
        pageLoader.turn(direction == BaseAnimation.Direction.NEXT ? BaseAnimation.Direction.PREV : BaseAnimation.Direction.NEXT);
    }
}
