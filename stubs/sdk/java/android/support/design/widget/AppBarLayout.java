/* Stand-in for Android Support Library (not served): SmartRefreshLayout 2.0.5 still names this type. */
package android.support.design.widget;

import android.widget.LinearLayout;

/** Only tested with instanceof before use; the app's layouts use no support AppBarLayout. */
public abstract class AppBarLayout extends LinearLayout {
    public AppBarLayout(android.content.Context context) {
        super(context);
    }

    public abstract int getTotalScrollRange();

    public abstract void addOnOffsetChangedListener(OnOffsetChangedListener listener);

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
