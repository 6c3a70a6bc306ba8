/* Stand-in for Android Support Library (not served): SmartRefreshLayout 2.0.5 still names this type. */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
