package com.bririvan.writting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import bus.EventBusProvider;
import event.MediaButtonEvent;

public class MainActivityTest extends AppTest {

    /** A media button pressed while nothing is being listened to brings the home screen to the front. */
    @Test
    public void mediaButtonWithoutListeningBringsHomeToFront() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBusProvider.getBus().post(new MediaButtonEvent("media_bt_change", 85));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        EventBusProvider.getBus().post(new MediaButtonEvent("media_bt_change_no_service", 85));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }
}
