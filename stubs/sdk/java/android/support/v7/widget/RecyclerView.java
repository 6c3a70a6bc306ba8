/* Stand-in for Android Support Library (not served): SmartRefreshLayout 2.0.5 still names this type. */
package android.support.v7.widget;

import android.view.ViewGroup;

/** Only tested with instanceof before fling; the app's lists are AndroidX RecyclerViews. */
public abstract class RecyclerView extends ViewGroup {
    public RecyclerView(android.content.Context context) {
        super(context);
    }

    public abstract boolean fling(int velocityX, int velocityY);
}
