/*
 * Inflates the hot-category fragment layout into a bare Robolectric activity and moves its
 * LoadingWedgit from the error state to the content state. It checks that the retry button is
 * shown, that its click reaches a listener field, and that both the widget and the button are
 * hidden afterwards.
 */
package com.bririvan.writting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bririvan.writting.AppTest;
import com.romangaga.ldccwd.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class LoadingWedgitTest extends AppTest {

    /** The error state shows the retry button, whose click reaches the screen's listener; content hides the overlay. */
    @Test
    public void errorRetryReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.fragment_hotcate);
        LoadingWedgit loading = activity.findViewById(R.id.loading);
        List<View> clicks = new ArrayList<>();
        // The method reference records each view the listener is handed, so the test can count the
        // clicks and check which view was clicked.
        loading.retryListener = clicks::add;

        loading.setState(LoadingWedgit.STATE_ERROR);
        View retry = loading.findViewById(R.id.retry_button);
        assertTrue(retry.isShown());
        retry.performClick();
        assertEquals(1, clicks.size());
        assertEquals(R.id.retry_button, clicks.get(0).getId());

        // Hiding the whole widget also hides the retry button inside it, which the last assertion
        // relies on.
        loading.setState(LoadingWedgit.STATE_CONTENT);
        assertEquals(View.GONE, loading.getVisibility());
        assertFalse(retry.isShown());
    }
}
