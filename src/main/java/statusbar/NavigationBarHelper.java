/*
 * Each value is queried from ImmersionBar for the given activity in the constructor; the fields
 * are final, so later bar or rotation changes are not reflected.
 */
package statusbar;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * The sizes of a screen's system bars, read once.
 */
public class NavigationBarHelper {
    public final boolean hasNavigationBar;
    public final int navigationBarHeight;
    public final int statusBarHeight;

    public NavigationBarHelper(Activity activity) {
        hasNavigationBar = ImmersionBar.hasNavigationBar(activity);
        navigationBarHeight = ImmersionBar.getNavigationBarHeight(activity);
        statusBarHeight = ImmersionBar.getStatusBarHeight(activity);
    }
}
