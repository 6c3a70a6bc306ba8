/*
 * Toggles the reading menu on a content tap: if the bottom popup is visible the menu is hidden,
 * otherwise it is shown. This is the same check as action 0 of the reading click listener.
 */
package app.ui.listener;

import android.view.View;

import com.bririvan.writting.activity.ReadBookActivity;
import com.bririvan.writting.page.ContentPage;

public class ReadBookTapListener implements ContentPage.OnContentTapListener {
    public final ReadBookActivity activity;

    public ReadBookTapListener(ReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContentTap() {
        if (activity.bottomPopup.getVisibility() == View.VISIBLE) {
            activity.hideMenu();
        } else {
            activity.showMenu();
        }
    }
}
