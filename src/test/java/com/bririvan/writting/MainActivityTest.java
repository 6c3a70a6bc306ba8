/*
 * Robolectric tests of the main screen: media-button events posted on the event bus, and the
 * start-up flow that stores the related-apps list and the rating switch before the home screen
 * decides which dialog to show. startThenHome is shared by the dialog tests. It resets the dialog
 * shadow just before building the home screen, so getLatestDialog afterwards returns only a dialog
 * that screen opened. The old-app tests cover an installed package and, under the "-1" check
 * state, one that is not installed.
 */
package com.bririvan.writting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.romangaga.ldccwd.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.cache.CacheManager;
import app.dialog.OldAppDialog;
import app.dialog.RatingDialog;
import bus.EventBusProvider;
import event.MediaButtonEvent;
import prefs.AppPreferences;
import storage.NetworkUtils;

public class MainActivityTest extends AppTest {

    /** A media button pressed while nothing is being listened to brings the home screen to the front. */
    @Test
    public void mediaButtonWithoutListeningBringsHomeToFront() {
        // setup() takes the activity through create, start and resume, so the screen is live
        // before any event is posted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBusProvider.getBus().post(new MediaButtonEvent("media_bt_change", 85));
        // Idling the main looper runs the work the bus delivery queued there, so the check below
        // sees its effect.
        shadowOf(Looper.getMainLooper()).idle();
        // The first event kind starts no activity; only the "no_service" kind makes the screen
        // restart itself.
        assertNull(shadowOf(main).getNextStartedActivity());
        EventBusProvider.getBus().post(new MediaButtonEvent("media_bt_change_no_service", 85));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Masking with the flag checks that REORDER_TO_FRONT is set, whatever other flags the
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }

    /** The start caches the related-apps list and the rating switch; the home screen then opens. */
    private static MainActivity startThenHome() {
        launch();
        // The test waits for both stored values, so the home screen built afterwards finds the
        // related-apps list and the rating switch already in place.
        waitFor(() -> CacheManager.getInstance(ApplicationProvider.getApplicationContext()).get("CACHE_APPLIST") != null
                && AppPreferences.getInstance().preferences.contains("SWITCH_Good"));
        // Dialogs opened during the launch are dropped here, so a later getLatestDialog is the
        // home screen's dialog or null.
        ShadowDialog.reset();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** An installed app from the related-apps list is offered for removal, and the answer is kept. */
    @Test
    public void oldAppDialogOffersAnInstalledPackageAndKeepsTheAnswer() {
        PackageInfo old = new PackageInfo();
        old.packageName = "com.example.oldreader";
        // Registering the package with the shadow package manager makes it count as installed.
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(old);
        MainActivity main = startThenHome();
        OldAppDialog dialog = (OldAppDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The transferDown button starts removal: it sends ACTION_DELETE with a package: URI,
        // records 1 for that package in the delete-check map and dismisses the dialog.
        dialog.findViewById(R.id.transferDown).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals("package:com.example.oldreader", intent.getDataString());
        // Boxing the 1 makes assertEquals compare two Integer objects against the map's value.
        assertEquals(Integer.valueOf(1), NetworkUtils.getDeleteCheckMap().get("com.example.oldreader"));
        assertFalse(dialog.isShowing());
    }

    /** After a recovery ("-1") an uninstalled app is offered too, but not once it was answered. */
    @Test
    public void answeredUninstalledAppIsNotOfferedAgain() {
        // No package is installed in this test, so the offer below rests on the "-1" state alone.
        NetworkUtils.setAppCheckState("-1");
        startThenHome();
        OldAppDialog dialog = (OldAppDialog) ShadowDialog.getLatestDialog();
        assertEquals("com.example.oldreader", dialog.targetPackage);
        dialog.findViewById(R.id.transferDown).performClick();
        // Idling lets the answer be stored before a second home screen is built, and the reset
        // keeps only that screen's dialogs.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        // instanceof is false for null too, so this holds whether no dialog or some other dialog
        // appears.
        assertFalse(ShadowDialog.getLatestDialog() instanceof OldAppDialog);
    }

    /** The rating dialog shows when the server's switch is on; a high rating leads to the store page, and a new start asks no more. */
    @Test
    public void ratingDialogFollowsTheServerSwitch() {
        // commit() writes at once, so the screen built next reads the switch as false and shows no
        // dialog.
        AppPreferences.getInstance().editor.putBoolean("SWITCH_Good", false).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());

        // Removing the key makes startThenHome wait until the start stores the switch again.
        AppPreferences.getInstance().editor.remove("SWITCH_Good").commit();
        MainActivity main = startThenHome();
        RatingDialog rating = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // A rating of 5 shows "5" in the score view, starts the store page and closes the dialog,
        // as the next three checks show.
        rating.ratingBar.setRating(5);
        assertEquals("5", rating.scoreView.getText().toString());
        assertEquals("https://play.google.com/store/apps/details?id=com.romangaga.ldccwd",
                shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(rating.isShowing());

        // On a second start the switch reads true, yet no rating dialog appears, so the earlier
        // high rating keeps it away.
        startThenHome();
        assertTrue(AppPreferences.getInstance().preferences.getBoolean("SWITCH_Good", false));
        assertFalse(ShadowDialog.getLatestDialog() instanceof RatingDialog);
    }
}
