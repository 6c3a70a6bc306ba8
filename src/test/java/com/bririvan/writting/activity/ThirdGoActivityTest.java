package com.bririvan.writting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.bririvan.writting.AppTest;
import com.bririvan.writting.MainActivity;
import com.bririvan.writting.fragment.RecommendFragment;
import com.bririvan.writting.list.holder.RecommendBookHolder;
import com.bririvan.writting.model.Book;
import com.romangaga.ldccwd.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import app.book.BookStore;
import prefs.AppPreferences;
import storage.NetworkUtils;

public class ThirdGoActivityTest extends AppTest {

    /** Opens the link as the system does: the manifest's filter picks the screen. */
    private static ThirdGoActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        String name = ApplicationProvider.getApplicationContext().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.name;
        assertEquals(ThirdGoActivity.class.getName(), name);
        return Robolectric.buildActivity(ThirdGoActivity.class, intent).setup().get();
    }

    /** Another device's shelf, backed up on the server as that device's backup does. */
    private static void backUpShelf(String devId, String bookId, int chapter) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/shujia/beifen").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // The data field is itself a JSON string holding an array of {zs_id, chapter}, hence
            // the doubled escaping.
            out.write(("{\"dev_id\":\"" + devId + "\",\"data\":\"[{\\\"zs_id\\\":\\\"" + bookId + "\\\",\\\"chapter\\\":" + chapter + "}]\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // A 200 answer confirms the stub stored the backup before the app asks for it.
        assertEquals(200, c.getResponseCode());
    }

    /** A link with a good code, after the start's choices: the offer restores that device's shelf. */
    @Test
    public void goodCodeRecoversTheBooksOntoTheShelf() throws Exception {
        backUpShelf("old-phone", "b1001", 3);
        // IsChoose is set to false, the state in which this test expects the offer dialog rather
        // than the splash.
        AppPreferences.getInstance().editor.putBoolean("IsChoose", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecommendFragment shelf = (RecommendFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendFragment).findFirst().get();
        // The shelf is fully loaded first, so its later refresh after recovery can be observed.
        waitFor(() -> shelf.adapter.books != null && shelf.loading.getVisibility() == View.GONE);

        ThirdGoActivity link = open("bookapp://recover/abc2*4old-phone");
        assertTrue(link.dialog.isShowing());
        // The dialog's recoverCode is the device id at the end of the link, "old-phone".
        assertEquals("old-phone", link.dialog.recoverCode);
        link.dialog.findViewById(R.id.tvConform).performClick();
        waitFor(link::isFinishing);

        // The recovery request carries the other device's id, not this one's.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /tuijian/xinren") && r.contains("dev_id=old-phone")));
        Book book = BookStore.loadAll().stream().filter(b -> b._id.equals("b1001")).findFirst().get();
        // The saved chapter 3 from the backup becomes the book's currChar.
        assertEquals(3, book.currChar);
        assertEquals("-1", NetworkUtils.getAppCheckState());
        assertTrue(NetworkUtils.isRecovered());
        // the open shelf hears of it and shows the book at its chapter
        waitFor(() -> {
            // The book's row is located by id and scrolled to, because its holder exists only once
            // it is laid out.
            int at = shelf.adapter.books.stream().map(b -> b._id).collect(Collectors.toList()).indexOf("b1001");
            if (at >= 0) {
                shelf.booksRecycler.scrollToPosition(at);
            }
            RecommendBookHolder row = at < 0 ? null : (RecommendBookHolder) shelf.booksRecycler.findViewHolderForAdapterPosition(at);
            // The shown chapter is one more than currChar: backup chapter 3 reads "4/", as chapter
            // 7 reads "8/" in the first-run test.
            return row != null && row.hasRead.getText().toString().startsWith(main.getString(R.string.chapter_now, "4/"));
        });
    }

    /** A code that fails the format, a link without a path and a code already used finish without the offer. */
    @Test
    public void badCodeFinishes() {
        AppPreferences.getInstance().editor.putBoolean("IsChoose", false).commit();
        // One link has a code the screen rejects, the other has no path at all; each must finish
        // without creating a dialog.
        for (String link : new String[]{"bookapp://recover/abcdef1old-phone", "bookapp://recover"}) {
            ThirdGoActivity screen = open(link);
            assertTrue(screen.isFinishing());
            assertNull(screen.dialog);
        }
        // Caching "-1", the value a recovery leaves, makes the same good link count as already
        // used.
        NetworkUtils.cacheId("-1");
        ThirdGoActivity used = open("bookapp://recover/abc2*4old-phone");
        assertTrue(used.isFinishing());
        assertNull(used.dialog);
        assertEquals("-1", NetworkUtils.getCachedId());
        // Pending main-looper tasks are run before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On the first run the link only keeps its code: the start it opens recovers that shelf, which the home screen shows alone, at its chapter. */
    @Test
    public void firstRunLinkLeavesTheCodeToTheStart() throws Exception {
        backUpShelf("old-tablet", "b1001", 7);
        // IsChoose isn't set here, so the link only keeps its code and opens the splash.
        ThirdGoActivity link = open("bookapp://recover/abc2*4old-tablet");
        assertTrue(link.isFinishing());
        assertNull(link.dialog);
        SplashActivity splash = next(link, SplashActivity.class);
        splash.findViewById(R.id.startApp).performClick();
        // The cached id turning "-1" marks that the start performed the recovery.
        waitFor(() -> "-1".equals(NetworkUtils.getCachedId()) && shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = next(splash, MainActivity.class);
        RecommendFragment shelf = (RecommendFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendFragment).findFirst().get();
        waitFor(() -> server.requests.stream().anyMatch(r -> r.contains("/v4/shujia/gengxin"))
                && shelf.adapter.books != null && shelf.loading.getVisibility() == View.GONE);
        // The restored book is the only one on the shelf.
        assertEquals(1, shelf.adapter.books.size());
        assertEquals("b1001", shelf.adapter.books.get(0)._id);
        waitFor(() -> shelf.booksRecycler.findViewHolderForAdapterPosition(0) != null);
        RecommendBookHolder row = (RecommendBookHolder) shelf.booksRecycler.findViewHolderForAdapterPosition(0);
        assertTrue(row.hasRead.getText().toString().startsWith(main.getString(R.string.chapter_now, "8/")));
        assertTrue(NetworkUtils.isRecovered());
    }
}
