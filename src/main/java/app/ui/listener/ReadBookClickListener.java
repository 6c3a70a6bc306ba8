/*
 * Click handler for the reading screen; the action code set at construction picks the effect.
 */
package app.ui.listener;

import android.view.View;

import com.bririvan.writting.activity.ReadBookActivity;

public final class ReadBookClickListener implements View.OnClickListener {
    public final ReadBookActivity activity;
    public final int action;

    public ReadBookClickListener(ReadBookActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any non-zero action closes the drawer; action 0 toggles the menu.
        if (action != 0) {
            activity.closeDrawer();
        } else if (activity.bottomPopup.getVisibility() == View.VISIBLE) {
            activity.hideMenu();
        } else {
            activity.showMenu();
        }
    }
}
