/*
 * Keeps the reading screen's left drawer locked shut while it is closed, so a swipe can't open it,
 * and unlocks it once it is open so it can be swiped closed. The slide and state-change callbacks
 * do nothing. Because LOCKED_CLOSED blocks only the user's gestures, opening has to come from
 * code.
 */
package app.ui.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bririvan.writting.activity.ReadBookActivity;

public class ReadBookDrawerListener implements DrawerLayout.DrawerListener {

    public final ReadBookActivity activity;

    public ReadBookDrawerListener(ReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        activity.leftDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        activity.leftDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
