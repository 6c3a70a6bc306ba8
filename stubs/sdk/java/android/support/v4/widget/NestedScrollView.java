/* Stand-in for Android Support Library (not served): SmartRefreshLayout 2.0.5 still names this type. */
package android.support.v4.widget;

import android.widget.FrameLayout;

/** Only tested with instanceof before fling; nothing in the app is one. */
public abstract class NestedScrollView extends FrameLayout {
    public NestedScrollView(android.content.Context context) {
        super(context);
    }

    public abstract void fling(int velocityY);
}
