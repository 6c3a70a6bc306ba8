package statusbar;

import android.app.Activity;
import android.graphics.Color;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Applies a screen's bar settings (statusConfig) to its window through ImmersionBar.
 */
public class ThemeManager {
    /** The settings last applied, by screen class; a new manager for the same screen starts from them. */
    public static final Map<String, ReaderTheme> themeCache = new HashMap<>();

    public final Activity context;
    public ReaderTheme statusConfig;

    public ThemeManager(Activity context) {
        this.context = context;
        ReaderTheme cached = themeCache.get(context.getClass().getName());
        statusConfig = cached != null ? cached : new ReaderTheme();
    }

    /** Whether the navigation bar's icons can be made dark. */
    public static boolean isSupported() {
        return ImmersionBar.isSupportNavigationIconDark();
    }

    /** Dark status bar icons (for a light bar) or light ones; alpha darkens the bar where dark icons are unsupported. */
    public void applyStatusAlpha(boolean dark, float alpha) {
        statusConfig.statusDarkFont = dark;
        statusConfig.statusAlpha = alpha;
    }

    public void applyStatusTint(boolean dark, float alpha) {
        statusConfig.navigationDarkIcon = dark;
        statusConfig.navigationAlpha = alpha;
    }

    public void apply() {
        BarHide hide;
        switch (statusConfig.impressiveStatus) {
            case HIDEALL:
                hide = BarHide.FLAG_HIDE_BAR;
                break;
            case HIDESTATUS:
                hide = BarHide.FLAG_HIDE_STATUS_BAR;
                break;
            case HIDENAVIGATION:
                hide = BarHide.FLAG_HIDE_NAVIGATION_BAR;
                break;
            default:
                hide = BarHide.FLAG_SHOW_BAR;
        }
        ImmersionBar.with(context)
                .statusBarColorInt(statusConfig.statusVisible ? statusConfig.statusBarColor : Color.TRANSPARENT)
                .statusBarDarkFont(statusConfig.statusDarkFont, statusConfig.statusAlpha)
                .navigationBarColorInt(statusConfig.barColor)
                .navigationBarDarkIcon(statusConfig.navigationDarkIcon, statusConfig.navigationAlpha)
                .fullScreen(statusConfig.immersive)
                .hideBar(hide)
                .init();
        themeCache.put(context.getClass().getName(), statusConfig);
    }
}
