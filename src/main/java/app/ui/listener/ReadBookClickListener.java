package app.ui.listener;

import android.view.View;

import com.bririvan.writting.activity.ReadBookActivity;

public final class ReadBookClickListener implements View.OnClickListener {
    public final ReadBookActivity activity;
    public final int action;

    public ReadBookClickListener(ReadBookActivity Target, int i) {
        this.action = i;
        this.activity = Target;
    }

    @Override
    public final void onClick(View view) {
        ReadBookActivity activity = this.activity;
        // Any non-zero action closes the drawer. For action 0, visibility 0 is View.VISIBLE, so
        // the menu is toggled.
        if (action != 0) {
            activity.closeDrawer();
        } else if (activity.bottomPopup.getVisibility() == 0) {
            activity.hideMenu();
        } else {
            activity.showMenu();
        }
    }
}
