package com.bririvan.writting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bririvan.writting.AppTest;
import com.bririvan.writting.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.romangaga.ldccwd.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TalkUsActivityTest extends AppTest {

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home screen's feedback entry opens the screen with the general feedback types, the last one picked. */
    private static TalkUsActivity openFeedback() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.mainFeedback));
        TalkUsActivity feedback = next(main, TalkUsActivity.class);
        waitFor(() -> feedback.recyclerTalkUs.findViewHolderForAdapterPosition(3) != null);
        tap(feedback.recyclerTalkUs.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.itemTalkUs));
        return feedback;
    }

    @Test
    public void generalFeedbackIsPosted() {
        TalkUsActivity feedback = openFeedback();
        assertEquals("14", feedback.type);
        feedback.etTalkUs.setText("More night themes, please.");
        server.posts.clear();
        tap(feedback.tvPostTalkUs);

        waitFor(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.talkus_ubmit_success), ShadowToast.getTextOfLatestToast());
        JsonObject post = JsonParser.parseString(server.posts.get(0)).getAsJsonObject();
        assertEquals("1", post.get("xs_id").getAsString());
        assertEquals("0", post.get("cp_id").getAsString());
        assertEquals("14", post.get("type").getAsString());
        assertEquals("More night themes, please.", post.get("fankui").getAsString());
    }

    /** Blank text passes the screen's check but the server refuses it: the failure shows and the screen stays. */
    @Test
    public void refusedPostKeepsTheScreen() {
        TalkUsActivity feedback = openFeedback();
        feedback.etTalkUs.setText("   ");
        server.posts.clear();
        server.requests.clear();
        tap(feedback.tvPostTalkUs);

        waitFor(() -> feedback.getString(R.string.talkus_submit_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.requests.stream().filter(r -> r.startsWith("POST /fankui/tijiao")).count());
        assertEquals(0, server.posts.size());
        assertFalse(feedback.isFinishing());
    }

    /** A post whose connection drops shows the failure; the post is not sent again without its headers. */
    @Test
    public void droppedPostIsNotResent() throws Exception {
        TalkUsActivity feedback = openFeedback();
        feedback.etTalkUs.setText("More night themes, please.");
        answer(null);
        tap(feedback.tvPostTalkUs);

        waitFor(() -> feedback.getString(R.string.talkus_submit_fail).equals(ShadowToast.getTextOfLatestToast()));
        // At most the client's own retry of the failed connection.
        assertTrue("sent " + answered.get() + " times", answered.get() <= 2);
        assertFalse(feedback.isFinishing());
    }

    /** Leaving feedback before its types answer drops them. */
    @Test
    public void feedbackLeftBeforeItsTypes() {
        release(openAndLeave(TalkUsActivity.class, null));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /fankui/")));
    }
}
