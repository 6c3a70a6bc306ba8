/* Stand-in for Android Support Library (not served): SmartRefreshLayout 2.0.5 still names this type. */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/** Keeps the axes of the nested scroll that the parent has accepted. */
public class NestedScrollingParentHelper {
    private int nestedScrollAxes;

    public NestedScrollingParentHelper(ViewGroup viewGroup) {
    }

    public void onNestedScrollAccepted(View child, View target, int axes) {
        nestedScrollAxes = axes;
    }

    public int getNestedScrollAxes() {
        return nestedScrollAxes;
    }

    public void onStopNestedScroll(View target) {
        nestedScrollAxes = 0;
    }
}
