/* Stand-in for Android Support Library (not served): SmartRefreshLayout 2.0.5 still names this type. */
package android.support.v4.view;

import android.view.ViewGroup;

/** AndroidX's helper, under the support name that SmartRefreshLayout calls. */
public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
