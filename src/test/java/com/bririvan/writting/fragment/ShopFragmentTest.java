/*
 * Robolectric tests of the store fragment in MainActivity, covering its two hot lists, its cached
 * answer offline, its entry buttons and banner, its error-and-retry state, and leaving before a
 * reply. store finds the fragment among the activity's fragments. open also switches to the store
 * tab and idles the looper before that lookup. count reports zero while a list has no adapter, so
 * waits can poll lists that are not filled yet. opened checks the started screen's class on the
 * static main and returns its ID extra. lastEvent reads back the newest analytics log line under
 * Analytics.TAG.
 */
package com.bririvan.writting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bririvan.writting.AppTest;
import com.bririvan.writting.MainActivity;
import com.bririvan.writting.activity.BiaoQianActivity;
import com.bririvan.writting.activity.HotCatesActivity;
import com.bririvan.writting.activity.HotRankActivity;
import com.bririvan.writting.activity.ReadInfoActivity;
import com.bririvan.writting.activity.SearchHotActivity;
import com.bririvan.writting.list.holder.ShopBookHolder;
import com.bririvan.writting.model.ShopBanner;
import com.bririvan.writting.model.ShopBook;
import com.bririvan.writting.writting.ui.WrittingActivity;
import com.romangaga.ldccwd.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import analytics.Analytics;
import org.robolectric.android.controller.ActivityController;

import storage.NetworkUtils;

public class ShopFragmentTest extends AppTest {

    /**
     * findFirst().get() throws NoSuchElementException if the activity holds no store fragment.
     */
    private static ShopFragment store(MainActivity main) {
        return (ShopFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShopFragment).findFirst().get();
    }

    /**
     * A list with no adapter yet counts as empty instead of throwing.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The store keeps its last answer (CacheManager) and shows it when the network is off. */
    @Test
    public void storeShowsItsCachedListsWhenOffline() {
        // This test builds its own activity without going through open(), so the static main field
        // is not used here.
        ShopFragment online = store(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor(() -> count(online.hotRecycler1) > 0);
        int shown = count(online.hotRecycler1);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /tuijian/home")));

        setOnline(false);
        // With the requests cleared, the final isEmpty check proves the offline store made no
        // request and showed its cached answer.
        server.requests.clear();
        ShopFragment offline = store(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor(() -> count(offline.hotRecycler1) > 0);
        assertEquals(shown, count(offline.hotRecycler1));
        assertTrue(server.requests.isEmpty());
    }

    /**
     * Set only by open(). opened and lastEvent-based checks read started activities from it, so
     * tests that use them must open the screen through open().
     */
    private static MainActivity main;

    private static ShopFragment open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The looper is idled after switching tabs, so the store page is active before the
        // fragment is looked up.
        main.showStore();
        shadowOf(Looper.getMainLooper()).idle();
        return store(main);
    }

    /**
     * Throws IndexOutOfBoundsException if nothing has been logged under the tag yet.
     */
    private static String lastEvent() {
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag(Analytics.TAG);
        return events.get(events.size() - 1).msg;
    }

    /**
     * getNextStartedActivity consumes the intent, so each call checks a different started screen.
     * The result is null if no ID extra was set.
     */
    private static String opened(Class<?> screen) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("ID");
    }

    /** The store asks for the gender chosen at the start, shows its list first and the other second, and a tap opens the book's page. */
    @Test
    public void storeShowsTheHotListsAndOpensABook() {
        // With female chosen, the store is expected to request type=1, titling its first list
        // girlhot and its second boyhot.
        NetworkUtils.setMale(false);
        ShopFragment store = open();
        waitFor(() -> count(store.hotRecycler2) > 0);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /tuijian/home?type=1")));
        assertEquals(main.getString(R.string.girlhot), store.hot1.getText().toString());
        assertEquals(main.getString(R.string.boyhot), store.hot2.getText().toString());
        assertEquals(store.femaleBooks, store.hotAdapter1.books);
        assertEquals(store.maleBooks, store.hotAdapter2.books);
        assertEquals(View.GONE, store.shopLoading.getVisibility());

        // The list is measured and laid out at 1000 by 5000 pixels so every row of the second list
        // gets a holder. Otherwise findViewHolderForAdapterPosition returns null for rows off
        // screen.
        store.hotRecycler2.measure(0, 0);
        store.hotRecycler2.layout(0, 0, 1000, 5000);
        for (int i = 0; i < store.maleBooks.size(); i++) {
            ShopBook book = store.maleBooks.get(i);
            ShopBookHolder row = (ShopBookHolder) store.hotRecycler2.findViewHolderForAdapterPosition(i);
            assertEquals(book.title, row.bookName.getText().toString());
            // A status of 1 shows the end label; any other status shows the in-writing label.
            assertEquals(main.getString(book.status == 1 ? R.string.end : R.string.book_in_writ), row.end.getText().toString());
        }
        ShopBook book = store.maleBooks.get(1);
        ((ShopBookHolder) store.hotRecycler2.findViewHolderForAdapterPosition(1)).shopItem.performClick();
        assertEquals(book._id, opened(ReadInfoActivity.class));
        // Books in the second list are logged with data=m_book, and those in the first with
        // data=f_book.
        assertEquals("index_store_click_book data=m_book book_id=" + book._id, lastEvent());
        // The first list holds this user's (female) books.
        waitFor(() -> store.hotRecycler1.findViewHolderForAdapterPosition(0) != null);
        ((ShopBookHolder) store.hotRecycler1.findViewHolderForAdapterPosition(0)).shopItem.performClick();
        assertEquals(store.femaleBooks.get(0)._id, opened(ReadInfoActivity.class));
        assertEquals("index_store_click_book data=f_book book_id=" + store.femaleBooks.get(0)._id, lastEvent());

        // The banner library tags each page with the banner it shows.
        RecyclerView pages = (RecyclerView) store.shopBanner.getViewPager2().getChildAt(0);
        // The page shown is the holder at the banner's current item, inside the RecyclerView the
        // ViewPager2 wraps.
        View page = pages.findViewHolderForAdapterPosition(store.shopBanner.getCurrentItem()).itemView;
        // The tag key is resolved by name at run time, because it is the banner library's resource
        // id, not one of the app's own.
        ShopBanner banner = (ShopBanner) page.getTag(main.getResources().getIdentifier("banner_data_key", "id", main.getPackageName()));
        page.performClick();
        // A banner tap opens the book page with the banner's jump value as the ID extra.
        assertEquals(banner.jump, opened(ReadInfoActivity.class));
    }

    /** Each entry of the store opens its screen; search opens for the chosen gender. */
    @Test
    public void storeEntriesOpenTheirScreens() {
        ShopFragment store = open();
        // ids and screens are parallel arrays: each view id must open the screen at the same
        // index.
        int[] ids = {R.id.searchView, R.id.iitemuqing, R.id.textCategory, R.id.textRank, R.id.itemWritting};
        Class<?>[] screens = {SearchHotActivity.class, BiaoQianActivity.class, HotCatesActivity.class, HotRankActivity.class, WrittingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            store.rootView.findViewById(ids[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Peeked before opened consumes the intent, so the search screen's TYPE extra can
            // still be read.
            Intent intent = shadowOf(main).peekNextStartedActivity();
            opened(screens[i]);
            if (i == 0) {
                // The default of -1 makes a missing TYPE extra fail the check against 0.
                assertEquals(0, intent.getIntExtra("TYPE", -1));
            }
        }
    }

    /** Offline with nothing cached the store shows its error, and its retry loads the lists once online. */
    @Test
    public void storeOfflineWithoutCacheShowsTheErrorAndRetries() {
        // Offline from the start, the store's load fails and shows the retry button.
        setOnline(false);
        ShopFragment store = open();
        waitFor(() -> store.shopLoading.findViewById(R.id.retry_button).isShown());
        setOnline(true);
        store.shopLoading.findViewById(R.id.retry_button).performClick();
        waitFor(() -> count(store.hotRecycler1) > 0 && store.shopLoading.getVisibility() == View.GONE);
    }

    /** Leaving the home screen right after the store's retry drops the late answer; the store opens again. */
    @Test
    public void storeLeftBeforeItsAnswer() {
        setOnline(false);
        // The controller is kept so the activity can be taken through pause, stop and destroy
        // after its retry.
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        View retry = store(left.get()).shopLoading.findViewById(R.id.retry_button);
        waitFor(retry::isShown);
        setOnline(true);
        retry.performClick();
        // The activity is destroyed right after the retry, before the retry's reply is handled.
        left.pause().stop().destroy();
        // A fresh store must still open and fill its first list after the abandoned request.
        ShopFragment store = open();
        waitFor(() -> count(store.hotRecycler1) > 0);
    }
}
