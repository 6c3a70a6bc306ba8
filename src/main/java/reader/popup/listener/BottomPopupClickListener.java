/*
 * Handles taps on the reader's bottom menu: each listener is bound to one button by the integer
 * type given at construction, and onClick switches on it to jump chapters, open the chapter list
 * drawer, start listening, toggle day and night, or toggle the style panel. Every branch reaches
 * the reading screen through the popup, either by casting its callback or through its readActivity
 * field, and the chapter jumps read the book from that screen's presenter. The chapter list branch
 * also sizes the drawer's bottom spacer to the navigation bar height when it decides a software
 * navigation bar is on screen.
 */
package reader.popup.listener;

import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;

import com.bririvan.writting.activity.ReadBookActivity;
import com.bririvan.writting.model.Book;
import com.bririvan.writting.view.popupread.BottomPopup;

import java.lang.reflect.Method;
import java.util.Objects;

import analytics.Analytics;
import prefs.AppPreferences;
import app.presenter.ReadingPresenter;
import statusbar.NavigationBarHelper;

public final class BottomPopupClickListener implements View.OnClickListener {
    /**
     * Button selector: 0 previous chapter, 1 next chapter, 2 chapter list, 3 listening, 4 day or
     * night; any other value toggles the style panel.
     */
    public final int type;
    public final BottomPopup popup;

    public BottomPopupClickListener(BottomPopup popup, int type) {
        this.type = type;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            // 上一章
            case 0:
                ReadBookActivity activity = (ReadBookActivity) popup.callback;

                 // The jump is skipped while the presenter has no book, but the analytics event
                 // below is logged either way.
                 if (((ReadingPresenter) activity.presenter).getBook() != null) {
                     activity.pageLoader.skipToPrevChapter();
                     // The chapter name is read from the book after the skip, so the menu shows
                     // the chapter just moved to.
                     activity.bottomPopup.setCurrentChapterName(((ReadingPresenter) activity.presenter).getBook().getCurrChaName());
                 }
                 Analytics.logEvent("yuedu_display_click", "data", "pre_chapter");
                 break;

            // 下一章
             case 1:
                 // Throws NullPointerException when no popup was supplied, before anything is
                 // logged.
                 Objects.requireNonNull(popup);

                 // Unlike the previous-chapter case, the event is logged before the book check.
                 Analytics.logEvent("yuedu_display_click", "data", "next_chapter");
                 activity = (ReadBookActivity) popup.callback;
                 if (((ReadingPresenter) activity.presenter).getBook() != null) {
                     activity.pageLoader.skipToNextChapter();
                     activity.bottomPopup.setCurrentChapterName(((ReadingPresenter) activity.presenter).getBook().getCurrChaName());
                 }
                 break;

            // catalog
            case 2:
                ReadBookActivity readActivity = this.popup.readActivity;
                // The menu is hidden first; the drawer is opened only at the end of this case,
                // after its spacer is sized.
                readActivity.hideMenu();
                Book book = ((ReadingPresenter) readActivity.presenter).getBook();
                if (book != null) {
                    Analytics.logEvent("yuedu_display_click", "data", "chapterlist");
                    Analytics.logEvent("yuedu_chapterlist_show", "book_id", book._id);
                }
                readActivity.scrollToCurrentChapter();

                Resources rs = readActivity.getResources();
                // Asks the framework's own boolean resource whether the device shows a navigation
                // bar; an id of 0 means the resource is absent, which counts as no bar.
                int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
                boolean showBottomMenu = id > 0 ? rs.getBoolean(id) : false; // 判断设备是否有底栏

                // 判断是否有返回键
                try {
                    // SystemProperties is not in the public SDK, so it is reached by reflection; a
                    // property value of "1" forces no bar, "0" forces a bar, and any other value
                    // or any exception keeps the resource result.
                    Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
                    Method m = systemPropertiesClass.getMethod("get", String.class);
                    String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
                    if ("1".equals(navBarOverride)) {
                        showBottomMenu = false;
                    } else if ("0".equals(navBarOverride)) {
                        showBottomMenu = true;
                    }
                } catch (Exception ignored) {
                }

                int result;

                    // Even with a bar, a nonzero value of a brand-dependent global setting (0 when
                    // unset) clears the flag, so no spacer is reserved.
                    if (showBottomMenu) {
                        String brand = Build.BRAND;
                        String KEY_FSG_NAV_BAR;

                        // The brand is matched ignoring case; unmatched brands fall back to the
                        // same key as the first branch.
                        if (brand.equalsIgnoreCase("HUAWEI")) {
                            KEY_FSG_NAV_BAR = "navigationbar_is_min";
                        } else if (brand.equalsIgnoreCase("XIAOMI")) {
                            KEY_FSG_NAV_BAR = "force_fsg_nav_bar";
                        } else if (brand.equalsIgnoreCase("VIVO") || brand.equalsIgnoreCase("OPPO")) {
                            KEY_FSG_NAV_BAR = "navigation_gesture_on";
                        } else {
                            KEY_FSG_NAV_BAR = "navigationbar_is_min";
                        }

                        result = Settings.Global.getInt(readActivity.getContentResolver(), KEY_FSG_NAV_BAR, 0);

                        if (result != 0)
                            showBottomMenu = false;
                    }

                // Example: resource true, property unset and setting 0 gives a spacer as tall as
                // the helper's navigationBarHeight; the same device with the setting at 1 gets
                // height 0.
                if (showBottomMenu) {
                    // 如果有虚拟按键
                    readActivity.chapterNavigation.getLayoutParams().height = new NavigationBarHelper(readActivity).navigationBarHeight;
                } else {
                    // 沒有虚拟按键
                    readActivity.chapterNavigation.getLayoutParams().height = 0;
                }
                readActivity.leftDrawer.openDrawer(Gravity.LEFT);
                break;

            // audio
            case 3:
                ((ReadBookActivity) this.popup.callback).startListening();
                break;


            // day or night
            case 4:
                popup.toggleDayNight();
                break;

            // sets
            default:
                Objects.requireNonNull(popup);

                Analytics.logEvent("yuedu_display_click", "data", "sets");
                // Each press hides the red dot and stores KEY_STYLE_POINT as true, whether the
                // panel is being opened or closed.
                popup.redPoint.setVisibility(View.GONE);
                AppPreferences preferences = AppPreferences.getInstance();
                preferences.editor.putBoolean("KEY_STYLE_POINT", true);
                preferences.editor.commit();
                // The style panel and the night setting view are shown alternately; opening the
                // style panel also refreshes its background and calls setBrightness(false, true,
                // -1).
                if (popup.stylePopup.getVisibility() == View.VISIBLE) {
                    popup.stylePopup.setVisibility(View.GONE);
                    popup.nightSetting.setVisibility(View.VISIBLE);

                } else {
                    popup.stylePopup.setVisibility(View.VISIBLE);
                    popup.nightSetting.setVisibility(View.GONE);
                    popup.stylePopup.applyBackground();
                    popup.stylePopup.setBrightness(false, true, -1);
                }


        }
    }
}
