/* Stand-in for Android Support Library (not served): SmartRefreshLayout 2.0.5 still names this type. */
package android.support.v4.view;

import android.view.View;
import android.view.ViewParent;

/**
 * Runs the nested-scroll protocol for a view as a child: finds the parent that accepts the scroll
 * and hands it each scroll and fling (through the framework ViewParent methods).
 */
public class NestedScrollingChildHelper {
    private final View view;
    private ViewParent nestedParent;
    private boolean enabled;
    private int[] tempConsumed;

    public NestedScrollingChildHelper(View view) {
        this.view = view;
    }

    public void setNestedScrollingEnabled(boolean enabled) {
        if (this.enabled) {
            stopNestedScroll();
        }
        this.enabled = enabled;
    }

    public boolean startNestedScroll(int axes) {
        if (nestedParent != null) {
            return true;
        }
        if (enabled) {
            View child = view;
            for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
                if (p.onStartNestedScroll(child, view, axes)) {
                    nestedParent = p;
                    p.onNestedScrollAccepted(child, view, axes);
                    return true;
                }
                if (p instanceof View) {
                    child = (View) p;
                }
            }
        }
        return false;
    }

    public void stopNestedScroll() {
        if (nestedParent != null) {
            nestedParent.onStopNestedScroll(view);
            nestedParent = null;
        }
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        if (!enabled || nestedParent == null) {
            return false;
        }
        if (dxConsumed == 0 && dyConsumed == 0 && dxUnconsumed == 0 && dyUnconsumed == 0) {
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
            return false;
        }
        int[] start = windowLocation(offsetInWindow);
        nestedParent.onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        windowOffset(offsetInWindow, start);
        return true;
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        if (!enabled || nestedParent == null) {
            return false;
        }
        if (dx == 0 && dy == 0) {
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
            return false;
        }
        if (consumed == null) {
            if (tempConsumed == null) {
                tempConsumed = new int[2];
            }
            consumed = tempConsumed;
        }
        consumed[0] = 0;
        consumed[1] = 0;
        int[] start = windowLocation(offsetInWindow);
        nestedParent.onNestedPreScroll(view, dx, dy, consumed);
        windowOffset(offsetInWindow, start);
        return consumed[0] != 0 || consumed[1] != 0;
    }

    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return enabled && nestedParent != null && nestedParent.onNestedFling(view, velocityX, velocityY, consumed);
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return enabled && nestedParent != null && nestedParent.onNestedPreFling(view, velocityX, velocityY);
    }

    private int[] windowLocation(int[] offsetInWindow) {
        int[] start = new int[2];
        if (offsetInWindow != null) {
            view.getLocationInWindow(start);
        }
        return start;
    }

    private void windowOffset(int[] offsetInWindow, int[] start) {
        if (offsetInWindow != null) {
            view.getLocationInWindow(offsetInWindow);
            offsetInWindow[0] -= start[0];
            offsetInWindow[1] -= start[1];
        }
    }
}
