/*
 * Tests the reading-error report screen, reached from a store book's detail or from the reader's
 * menu. openReport walks store row, detail and feedback icon, waiting at each step for the data
 * the next tap needs. It returns once a second error-type row is laid out. Each report posts a
 * JSON body to the stub, and the tests parse server.posts to check the book id, chapter id, type,
 * trimmed text, device id and package name. The screen must refuse to send without a type or
 * without text, each with its own toast, and stay open.
 */
package com.bririvan.writting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bririvan.writting.AppTest;
import com.bririvan.writting.MainActivity;
import com.bririvan.writting.fragment.ShopFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.romangaga.ldccwd.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import net.ellazo.DeviceInfo;

public class TalkErrorActivityTest extends AppTest {

    private static void tap(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Store → book detail → report: the reading-error types load, one is picked and the report reaches the stub. */
    private static TalkErrorActivity openReport() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The store fragment is found among the main screen's fragments; get() throws if no
        // ShopFragment is attached.
        ShopFragment store = (ShopFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShopFragment).findFirst().get();
        waitFor(() -> store.hotRecycler1.findViewHolderForAdapterPosition(0) != null);
        tap(store.hotRecycler1.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shopItem));
        ReadInfoActivity detail = next(main, ReadInfoActivity.class);
        // The feedback icon is tapped only after the detail screen has its book, so the report
        // gets a book id.
        waitFor(() -> detail.book != null);
        tap(detail.findViewById(R.id.image_feedback));
        TalkErrorActivity report = next(detail, TalkErrorActivity.class);
        // The wait is on position 1 because the first test picks the second error type.
        waitFor(() -> report.recyclerTalkUs.findViewHolderForAdapterPosition(1) != null);
        return report;
    }

    @Test
    public void reportIsPostedWithItsBookAndChapter() {
        TalkErrorActivity report = openReport();
        RecyclerView.ViewHolder second = report.recyclerTalkUs.findViewHolderForAdapterPosition(1);
        // The row keeps its layout's parameters: the list's width.
        assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, second.itemView.getLayoutParams().width);
        tap(second.itemView.findViewById(R.id.itemTalkError));
        // Picking the row at position 1 sets the type to "2".
        assertEquals("2", report.type);
        report.etTalkUs.setText("  Paragraph three repeats.  ");
        // The post button turns selected once the report has both a type and text.
        assertTrue(report.tvPostTalkUs.isSelected());
        // Earlier posts are dropped so index 0 below is this report's body.
        server.posts.clear();
        tap(report.tvPostTalkUs);

        waitFor(report::isFinishing);
        assertEquals(report.getString(R.string.talkus_ubmit_success), ShadowToast.getTextOfLatestToast());
        JsonObject post = JsonParser.parseString(server.posts.get(0)).getAsJsonObject();
        assertEquals(report.bookId, post.get("xs_id").getAsString());
        assertTrue(report.bookId.startsWith("b"));
        // From the detail screen no chapter is being read, so cp_id is "0".
        assertEquals("0", post.get("cp_id").getAsString());
        assertEquals("2", post.get("type").getAsString());
        // The surrounding spaces of the typed text are trimmed before posting.
        assertEquals("Paragraph three repeats.", post.get("fankui").getAsString());
        assertEquals(DeviceInfo.getDeviceId(), post.get("dev_id").getAsString());
        assertEquals("com.romangaga.ldccwd", post.get("app_vn").getAsString());
    }

    /** Nothing is sent without a type, nor with a type and no text; each says what is missing. */
    @Test
    public void reportNeedsATypeAndText() {
        TalkErrorActivity report = openReport();
        server.requests.clear();
        report.etTalkUs.setText("Wrong order");
        tap(report.tvPostTalkUs);
        // With text but no type, the toast asks for the type and nothing is sent.
        assertEquals(report.getString(R.string.talkus_mode), ShadowToast.getTextOfLatestToast());

        tap(report.recyclerTalkUs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemTalkError));
        // Now a type is set but the field is empty, so the button loses its selected state.
        report.etTalkUs.setText("");
        assertFalse(report.tvPostTalkUs.isSelected());
        tap(report.tvPostTalkUs);
        assertEquals(report.getString(R.string.talkus_content), ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
        // Neither refused attempt reached the report endpoint.
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("/fankui/tijiao")));
    }

    /** Reader → menu → report: the report names the book and the chapter being read. */
    @Test
    public void readerReportNamesTheChapterBeingRead() {
        ReadBookActivity reader = openReader("b1001");
        // The reader jumps to chapter index 2, which the post must report as cp_id "2".
        reader.pageLoader.skipToChapter(2, 0);
        waitForText(reader);
        openMenu(reader);
        tap(reader.findViewById(R.id.talkus));
        TalkErrorActivity report = next(reader, TalkErrorActivity.class);
        waitFor(() -> report.recyclerTalkUs.findViewHolderForAdapterPosition(0) != null);
        tap(report.recyclerTalkUs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemTalkError));
        report.etTalkUs.setText("Missing paragraph");
        server.posts.clear();
        tap(report.tvPostTalkUs);
        waitFor(report::isFinishing);
        JsonObject post = JsonParser.parseString(server.posts.get(0)).getAsJsonObject();
        assertEquals("b1001", post.get("xs_id").getAsString());
        assertEquals("2", post.get("cp_id").getAsString());
    }
}
