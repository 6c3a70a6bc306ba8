/* Stand-in for Android Support Library (not served): SmartRefreshLayout 2.0.5 still names this type. */
package android.support.v4.view;

import android.view.View;

/** AndroidX's helper, under the support name that SmartRefreshLayout calls. */
public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
