/* Stand-in for Android Support Library (not served): SmartRefreshLayout 2.0.5 still names this type. */
package android.support.v4.view;

import android.view.ViewGroup;

/** Only tested with instanceof; the app's pagers are AndroidX ones. */
public abstract class ViewPager extends ViewGroup {
    public ViewPager(android.content.Context context) {
        super(context);
    }
}
