/*
 * Robolectric tests of the category books screen. Most tests reach it through
 * HotCatesActivityTest.open and tap, which tap a category row on the gender 0 page. Loads are
 * checked by their /fenlei/liebiao request lines, with click clearing the recorded requests before
 * each tap. The tests cover sort and sub-category filters, paging through CateBookScrollListener,
 * refresh, retry, offline with nothing cached, and an answer holding more sub-categories than the
 * row has labels.
 */
package com.bririvan.writting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bririvan.writting.AppTest;
import com.bririvan.writting.list.holder.BiaoqianHolder;
import com.bririvan.writting.model.CateBook;
import com.romangaga.ldccwd.R;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.stream.Collectors;

import app.presenter.CatePresenter;
import app.ui.listener.CateBookScrollListener;

public class CateBookActivityTest extends AppTest {

    private static List<String> ids(CateBookActivity activity) {
        // Book ids in list order, so the checks cover order as well as content.
        return activity.books.stream().map((CateBook b) -> b._id).collect(Collectors.toList());
    }

    private static void click(CateBookActivity activity, View view) {
        // Clearing first limits asked() to requests this click caused; idling runs the posted
        // work.
        server.requests.clear();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean asked(String... parts) {
        // Matches a category-books GET that carries every given part, in any order.
        return server.requests.stream().anyMatch(r -> r.startsWith("GET /fenlei/liebiao?")
                && java.util.Arrays.stream(parts).allMatch(r::contains));
    }

    /** A category's books, then a sort and a sub-category each change the request and the list; a book opens its detail. */
    @Test
    public void sortAndSubCategoryReloadTheBooks() {
        // Row 0 is Fantasy, as major=Fantasy in the request shows.
        CateBookActivity activity = HotCatesActivityTest.tap(HotCatesActivityTest.open(), 0);
        waitFor(() -> activity.books.size() == 2);
        assertTrue(asked("gender=0", "type=hot", "major=Fantasy", "start=0&limit=20"));
        assertEquals(List.of("b1001", "b1002"), ids(activity));
        // The first two sub-category labels come from the category answer.
        assertEquals("Eastern", activity.tvOne.getText().toString());
        assertEquals("Epic", activity.tvTwo.getText().toString());

        click(activity, activity.tvNew);
        waitFor(() -> asked("type=new") && ids(activity).equals(List.of("b1002", "b1001")));
        assertTrue(activity.tvNew.isSelected());

        // A sub-category adds minor=Eastern and keeps the new sort, which leaves only b1001.
        click(activity, activity.tvOne);
        waitFor(() -> asked("type=new", "minor=Eastern") && ids(activity).equals(List.of("b1001")));
        assertTrue(activity.tvOne.isSelected());

        waitFor(() -> activity.recyclerBooks.findViewHolderForAdapterPosition(0) != null);
        ((BiaoqianHolder) activity.recyclerBooks.findViewHolderForAdapterPosition(0)).hotItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("b1001", next(activity, ReadInfoActivity.class).getIntent().getStringExtra("ID"));
    }

    /** Near the end of the list the next page is asked from the current offset and appended; pull to refresh starts over. */
    @Test
    public void nextPageAppendedAndRefreshStartsOver() {
        CateBookActivity activity = HotCatesActivityTest.tap(HotCatesActivityTest.open(), 0);
        waitFor(() -> activity.books.size() == 2);
        // With a page size of 1, the hot sort reloads a single book, so the next page starts at
        // start=1.
        activity.pageSize = 1;
        click(activity, activity.tvHot);
        waitFor(() -> asked("start=0&limit=1") && activity.books.size() == 1);

        server.requests.clear();
        // onScrolled is called directly with dy 10, which runs the listener's next-page check.
        new CateBookScrollListener(activity).onScrolled(activity.recyclerBooks, 0, 10);
        waitFor(() -> activity.books.size() == 2);
        assertTrue(asked("start=1&limit=1"));
        assertEquals(List.of("b1001", "b1002"), ids(activity));
        // The offset counts the books loaded: two pages of one book each give 2.
        assertEquals(2, activity.offset);

        server.requests.clear();
        activity.refreshLayout.autoRefresh();
        waitFor(() -> asked("start=0&limit=1") && activity.books.size() == 1);
        // Refresh resets to one page, so the offset is back to 1.
        assertEquals(1, activity.offset);

        // offline, the next page fails and adds nothing: the kept first page is not appended again
        waitFor(() -> !((CatePresenter) activity.presenter).isLoading());
        setOnline(false);
        new CateBookScrollListener(activity).onScrolled(activity.recyclerBooks, 0, 10);
        waitFor(() -> !((CatePresenter) activity.presenter).isLoading());
        assertEquals(List.of("b1001"), ids(activity));
        // The failed page adds nothing and leaves the offset at 1.
        assertEquals(1, activity.offset);
    }

    /** A category whose name holds a space lists its book. */
    @Test
    public void categoryNameWithASpaceListsItsBooks() {
        CateBookActivity activity = HotCatesActivityTest.tap(HotCatesActivityTest.open(), 3);
        // Row 3 is "Science Fiction"; the book arriving shows that the space did not stop the
        // request from matching the category.
        assertEquals("Science Fiction", activity.category);
        waitFor(() -> ids(activity).equals(List.of("b1004")));
        assertEquals("Mystery", activity.tvOne.getText().toString());
    }

    /** A category without books shows the error with retry, and retry asks again. */
    @Test
    public void categoryWithoutBooksShowsRetry() {
        CateBookActivity activity = HotCatesActivityTest.tap(HotCatesActivityTest.open(), 2);
        assertEquals("History", activity.category);
        // History has no books, so the screen shows retry and the book list stays empty.
        waitFor(() -> asked("major=History") && activity.findViewById(R.id.retry_button).isShown());
        assertEquals(0, activity.categoryAdapter.getItemCount());

        server.requests.clear();
        // Retry sends the same major again.
        activity.loading.findViewById(R.id.retry_button).performClick();
        waitFor(() -> asked("major=History"));
    }

    /** Offline with nothing cached: the sub-categories show empty and no books are asked. */
    @Test
    public void offlineShowsEmptyCategories() {
        HotCatesActivity categories = HotCatesActivityTest.open();
        // The categories load online first, so the tap below has a row to hit before going
        // offline.
        waitFor(() -> HotCatesActivityTest.page(categories, 0).cateItemAdapter.getItemCount() > 0);
        setOnline(false);
        server.requests.clear();
        CateBookActivity activity = HotCatesActivityTest.tap(categories, 0);
        waitFor(() -> activity.cateLoading.isShown() && visibleTexts(activity).contains(activity.getString(R.string.load_empty)));
        assertEquals(0, activity.categoryAdapter.getItemCount());
        // No request at all reaches the server after going offline, so no books are asked for.
        assertTrue(server.requests.isEmpty());
    }

    /** A category with more sub-categories than the row has places labels every place. */
    @Test
    public void moreSubCategoriesThanPlaces() throws Exception {
        // The answer lists nine minors for Fantasy, and the check below expects subTags to reach
        // ten entries.
        answer("{\"data\":{\"m\":[{\"major\":\"Fantasy\",\"mins\":[\"A1\",\"A2\",\"A3\",\"A4\",\"A5\",\"A6\",\"A7\",\"A8\",\"A9\"]}],\"f\":[]}}");
        // Built directly with KEY_CATE, without passing through the categories screen.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CateBookActivity.class).putExtra("KEY_CATE", "Fantasy");
        CateBookActivity activity = Robolectric.buildActivity(CateBookActivity.class, intent).setup().get();
        waitFor(() -> activity.subTags.size() == 10);
        // The eighth label shows A8, the eighth minor, so the labels are filled in order up to the
        // last place.
        assertEquals("A8", activity.tvEight.getText().toString());
    }
}
