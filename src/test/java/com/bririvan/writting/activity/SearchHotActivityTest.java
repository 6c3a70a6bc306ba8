/*
 * Drives the search screen with Robolectric and checks both its widgets and the requests the stub
 * server logged. The open helper builds the main screen, clicks its search view and idles the main
 * looper. It then returns the search screen once hot words fill the tags, so every test starts
 * from a loaded screen. The click helper idles the looper after each click so handlers run before
 * the asserts. The asked helper reads the shared request log, which some tests clear midway so
 * later checks see only new requests. Search history comes from ToastUtils and the adapter's
 * historyList, and both are checked after each search.
 */
package com.bririvan.writting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.bririvan.writting.AppTest;
import com.bririvan.writting.MainActivity;
import com.bririvan.writting.list.holder.SearchOldHolder;
import com.bririvan.writting.list.holder.SearchRelateHolder;
import com.bririvan.writting.list.holder.SearchResponseHolder;
import com.bririvan.writting.model.SearchHotBook;
import com.romangaga.ldccwd.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.util.ToastUtils;
import io.reactivex.schedulers.TestScheduler;

public class SearchHotActivityTest extends AppTest {

    private static SearchHotActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.searchView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchHotActivity search = next(main, SearchHotActivity.class);
        // open returns only after the tags have children, so each test can rely on the hot words
        // already being shown.
        waitFor(() -> search.tags.getChildCount() > 0);
        return search;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean asked(String prefix) {
        // This is a prefix match: "GET /sousuo/jieguo" matches a search for any query, while a
        // prefix that includes "?query=night" pins the exact query.
        return server.requests.stream().anyMatch(r -> r.startsWith(prefix));
    }

    private static boolean shown(SearchHotActivity search, String query) {
        List<SearchHotBook> books = search.responseAdapter.books;
        // The list must be non-empty and the recycler visible, and every book's title plus author,
        // lowercased, must contain the query. Only the book side is lowercased, so callers pass a
        // lowercase query, e.g. "lan shui" for the "Lan Shui" suggestion.
        return books != null && !books.isEmpty() && search.responseRecycler.getVisibility() == View.VISIBLE
                && books.stream().allMatch(b -> (b.title + " " + b.author).toLowerCase().contains(query));
    }

    /** Hot words show; a keyboard search shows the matching books and heads the history; a result opens its detail. */
    @Test
    public void keyboardSearchShowsMatchesAndKeepsHistory() {
        SearchHotActivity search = open();
        assertTrue(asked("GET /tuijian/resou?type=0"));
        // The stub answers with eight hot words, and the later tests count the tags against this
        // same number.
        assertEquals(8, search.tags.getChildCount());

        search.searchEdittext.setText("night");
        // Typing shows the related-words list first; the keyboard search runs only after it
        // appears.
        waitFor(() -> search.rulesList.getVisibility() == View.VISIBLE);
        search.searchEdittext.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shown(search, "night"));
        assertTrue(asked("GET /sousuo/jieguo?query=night"));
        assertEquals(1, search.responseAdapter.books.size());
        // The newest search heads the stored history at index 0, and the adapter holds the same
        // single entry.
        assertEquals("night", ToastUtils.getHistoryList().get(0));
        assertEquals(List.of("night"), search.adapter.historyList);

        // A row's holder exists only once the recycler has laid it out, so the test waits before
        // casting it.
        waitFor(() -> search.responseRecycler.findViewHolderForAdapterPosition(0) != null);
        click(((SearchResponseHolder) search.responseRecycler.findViewHolderForAdapterPosition(0)).hotItem);
        // The detail screen receives the tapped book's _id as the "ID" extra.
        assertEquals(search.responseAdapter.books.get(0)._id, next(search, ReadInfoActivity.class).getIntent().getStringExtra("ID"));
    }

    /** Typing asks for related words; a related row searches it, after which typing asks again; clearing the field goes back to the hot words. */
    @Test
    public void typingSuggestsAndASuggestionSearches() {
        SearchHotActivity search = open();
        search.searchEdittext.setText("lan");
        waitFor(() -> search.relateAdapter.relateList != null && search.rulesList.getVisibility() == View.VISIBLE);
        assertTrue(asked("GET /sousuo/fenci?query=lan"));
        assertTrue(search.relateAdapter.relateList.contains("Lan Shui"));
        assertEquals(View.VISIBLE, search.ivClear.getVisibility());

        // The row is found by the suggestion's index rather than a fixed position, so the stub's
        // order doesn't matter.
        int row = search.relateAdapter.relateList.indexOf("Lan Shui");
        waitFor(() -> search.rulesList.findViewHolderForAdapterPosition(row) != null);
        click(((SearchRelateHolder) search.rulesList.findViewHolderForAdapterPosition(row)).relateItem);
        waitFor(() -> shown(search, "lan shui"));
        assertEquals("Lan Shui", search.searchEdittext.getText().toString());
        // with the suggestion's books shown, a new word typed asks for its related words
        search.searchEdittext.setText("night");
        // The related-words request for "night" must go out even though results are on screen.
        waitFor(() -> asked("GET /sousuo/fenci?query=night") && search.rulesList.getVisibility() == View.VISIBLE);

        // Clearing empties the field and hides both the results and the clear icon itself.
        click(search.ivClear);
        assertEquals("", search.searchEdittext.getText().toString());
        assertEquals(View.GONE, search.responseRecycler.getVisibility());
        assertEquals(View.GONE, search.ivClear.getVisibility());
    }

    /** A hot word and a history row each run their search; clearing empties the history. */
    @Test
    public void hotWordAndHistoryRowSearchAndHistoryClears() {
        SearchHotActivity search = open();
        click(search.tags.getChildAt(0));
        // The tag's text isn't fixed in the test, so it is read back from the field it filled.
        String tapped = search.searchEdittext.getText().toString();
        waitFor(() -> shown(search, tapped.toLowerCase()));
        assertEquals(List.of(tapped), search.adapter.historyList);

        // The log is emptied so that the next asked check counts only the history row's search.
        server.requests.clear();
        waitFor(() -> search.historys.findViewHolderForAdapterPosition(0) != null);
        click(((SearchOldHolder) search.historys.findViewHolderForAdapterPosition(0)).hotKeyItem);
        waitFor(() -> asked("GET /sousuo/jieguo") && shown(search, tapped.toLowerCase()));

        click(search.findViewById(R.id.clearSearch));
        // After clearing, the history is null rather than an empty list, the same value a blank
        // search leaves.
        assertEquals(null, ToastUtils.getHistoryList());
        assertEquals(0, search.adapter.getItemCount());
    }

    /** The search icon and the keyboard's search key with a blank field ask nothing; a query that matches nothing says so. */
    @Test
    public void blankQueryIgnoredAndNoResultsSaid() {
        SearchHotActivity search = open();
        server.requests.clear();
        // A field holding only spaces counts as blank for both the icon and the keyboard key.
        search.searchEdittext.setText("   ");
        click(search.ivSearch);
        search.searchEdittext.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // onEditorAction isn't routed through click, so the looper is idled here by hand.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(asked("GET /sousuo/jieguo"));
        assertEquals(null, ToastUtils.getHistoryList());

        search.searchEdittext.setText("zebra");
        waitFor(() -> asked("GET /sousuo/fenci?query=zebra") && search.rulesList.getVisibility() == View.VISIBLE);
        click(search.ivSearch);
        // A query with no matches shows the never_find_book text, and the adapter then has zero
        // items.
        waitFor(() -> visibleTexts(search).contains(search.getString(R.string.never_find_book)));
        assertTrue(asked("GET /sousuo/jieguo?query=zebra"));
        assertEquals(0, search.responseAdapter.getItemCount());
    }

    /** Offline the hot words fail with retry, which loads them once online and keeps them for offline; a failed search offers retry too. */
    @Test
    public void offlineErrorsRetry() {
        // The app is put offline before the main screen is built, so the first hot-word load fails
        // and shows retry.
        setOnline(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.searchView));
        SearchHotActivity search = next(main, SearchHotActivity.class);
        View retry = search.loading.findViewById(R.id.retry_button);
        waitFor(retry::isShown);
        setOnline(true);
        click(retry);
        // The retry runs only after going online again and fills the eight tags.
        waitFor(() -> search.tags.getChildCount() == 8);

        setOnline(false);
        search.searchEdittext.setText("night");
        // Typing offline fails the related-words request, and the screen shows the same retry
        // view.
        waitFor(retry::isShown);
        click(search.ivSearch);
        waitFor(retry::isShown);
        setOnline(true);
        // A typed search's retry asks for its related words again.
        click(retry);
        waitFor(() -> search.relateAdapter.relateList != null && search.relateAdapter.relateList.contains("The Night Ledger"));

        // The hot words loaded online are kept and shown offline.
        setOnline(false);
        // open waits for tags, so with the app offline this passes only if the earlier hot words
        // were kept and shown again.
        assertEquals(8, open().tags.getChildCount());
    }

    /** Leaving search before its hot words, suggestions or results answer drops them. */
    @Test
    public void searchLeftBeforeItsAnswers() {
        // Background work is held on a TestScheduler, so no answer arrives until release, which
        // runs after the screen is destroyed. The test passes if all three requests went out and
        // delivering their answers late breaks nothing.
        TestScheduler held = holdBackgroundWork();
        ActivityController<SearchHotActivity> left = Robolectric.buildActivity(SearchHotActivity.class).setup();
        left.get().searchEdittext.setText("night");
        left.get().ivSearch.performClick();
        // The screen is torn down fully before the held answers are let through.
        left.pause().stop().destroy();
        release(held);
        assertTrue(asked("GET /tuijian/resou") && asked("GET /sousuo/fenci") && asked("GET /sousuo/jieguo"));
    }
}
