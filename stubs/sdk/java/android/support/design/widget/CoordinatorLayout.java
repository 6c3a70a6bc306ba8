/* Stand-in for Android Support Library (not served): SmartRefreshLayout 2.0.5 still names this type. */
package android.support.design.widget;

import android.view.ViewGroup;

/** Only tested with instanceof; the app's layouts use no support CoordinatorLayout. */
public abstract class CoordinatorLayout extends ViewGroup {
    public CoordinatorLayout(android.content.Context context) {
        super(context);
    }
}
