/*
 * Robolectric tests of the tag screen: choosing a tag from the grouped tag list, sorting, paging
 * by scroll, pull to refresh, offline retry, and two instances of the screen on one task. Books
 * come from the test server, and each load is checked by its request line for /biaoqian/liebiao.
 * The helpers work as a pair: click clears the recorded requests before tapping, so a later asked
 * matches only requests that tap caused. The screen is either opened from the main screen with no
 * extras, which starts on the tag list, or built with TAG_START, TAG_SEX and FROM_INFO, which
 * starts straight on one tag's books.
 */
package com.bririvan.writting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bririvan.writting.AppTest;
import com.bririvan.writting.MainActivity;
import com.bririvan.writting.list.holder.BiaoqianHolder;
import com.bririvan.writting.list.holder.TagHolder;
import com.bririvan.writting.list.holder.TagsTitleHolder;
import com.bririvan.writting.model.CateBook;
import com.romangaga.ldccwd.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.presenter.TagPresenter;

public class BiaoQianActivityTest extends AppTest {

    /**
     * Opens the screen the way a user does, by tapping the main screen's entry, and returns the
     * activity that tap started.
     */
    private static BiaoQianActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iitemuqing).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(main, BiaoQianActivity.class);
    }

    private static List<String> ids(BiaoQianActivity activity) {
        // Book ids in list order, so the checks cover order as well as content.
        return activity.books.stream().map((CateBook b) -> b._id).collect(Collectors.toList());
    }

    private static void click(View view) {
        // Clearing first means asked() afterwards sees only requests this click caused; idling
        // runs the work the click posted.
        server.requests.clear();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean asked(String... parts) {
        // A request matches when it is a tag-books GET that contains every given part in any
        // order; for example asked("type=new", "tags=Magic") matches a line carrying both
        // parameters.
        return server.requests.stream().anyMatch(r -> r.startsWith("GET /biaoqian/liebiao?") && Arrays.stream(parts).allMatch(r::contains));
    }

    /** Tapping a tag selects it, folds the list away and loads its books; a sort reloads them; the list opens again; a book opens its detail. */
    @Test
    public void tappedTagLoadsItsBooks() {
        BiaoQianActivity activity = open();
        // Three rows in the tag list adapter is the server's tag catalogue for gender 0.
        waitFor(() -> activity.listAdapter.getItemCount() == 3);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /biaoqian/mulu?type=0")));
        // With no tag chosen yet, chooseLayout only raises the "choose first" toast.
        click(activity.chooseLayout);
        assertEquals(activity.getString(R.string.choosfirst), ShadowToast.getTextOfLatestToast());

        // Row holders exist only after layout, so the test waits for them before reading the first
        // group and its first tag.
        waitFor(() -> activity.biaoqianList.findViewHolderForAdapterPosition(0) != null);
        TagsTitleHolder group = (TagsTitleHolder) activity.biaoqianList.findViewHolderForAdapterPosition(0);
        assertEquals("Setting", group.title.getText().toString());
        waitFor(() -> group.subList.findViewHolderForAdapterPosition(0) != null);
        TagHolder magic = (TagHolder) group.subList.findViewHolderForAdapterPosition(0);
        assertEquals("Magic", magic.tag.getText().toString());
        // A tag tap asks for gender 0, the default hot sort and the first page, and folds the tag
        // list away.
        click(magic.tagItem);
        waitFor(() -> asked("gender=0", "type=hot", "tags=Magic", "start=0") && activity.books.size() == 2);
        assertEquals(List.of("b1001", "b1002"), ids(activity));
        assertEquals(View.GONE, activity.biaoqianList.getVisibility());

        // The new sort asks again for the same tag and returns the two books in reverse order.
        click(activity.tv_new);
        waitFor(() -> asked("type=new", "tags=Magic") && ids(activity).equals(List.of("b1002", "b1001")));

        // Once a tag is chosen, chooseLayout unfolds the tag list instead of showing the toast.
        click(activity.chooseLayout);
        assertEquals(View.VISIBLE, activity.biaoqianList.getVisibility());

        waitFor(() -> activity.biaoqianBookList.findViewHolderForAdapterPosition(0) != null);
        ((BiaoqianHolder) activity.biaoqianBookList.findViewHolderForAdapterPosition(0)).hotItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("b1002", next(activity, ReadInfoActivity.class).getIntent().getStringExtra("ID"));
    }

    /** Opened from a book's tag it starts on that tag's books; the next page is appended; pull to refresh starts over. */
    @Test
    public void openedOnATagPagesAndRefreshes() {
        open();
        Intent intent = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), BiaoQianActivity.class)
                .putExtra("TAG_START", "Warm").putExtra("TAG_SEX", 1).putExtra("FROM_INFO", true);
        BiaoQianActivity activity = Robolectric.buildActivity(BiaoQianActivity.class, intent).setup().get();
        // Opened on a tag, the screen starts with the tag list folded away.
        assertEquals(View.GONE, activity.biaoqianList.getVisibility());
        // The default page size shows up as limit=20.
        waitFor(() -> asked("gender=1", "tags=Warm", "start=0&limit=20") && activity.books.size() == 3);
        assertEquals(List.of("b2001", "b2003", "b2004"), ids(activity));

        // With a page size of 2, the hot sort reloads the first two books; the third then needs a
        // second page, which starts at start=2.
        activity.pageSize = 2;
        click(activity.tv_hot);
        waitFor(() -> asked("start=0&limit=2") && activity.books.size() == 2);
        server.requests.clear();
        // A short list view, so that the two rows overflow it and can be scrolled.
        activity.biaoqianBookList.getLayoutParams().height = 40;
        activity.biaoqianBookList.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling the short list reaches its end and triggers the next page, which is appended
        // after the first two books.
        activity.biaoqianBookList.scrollBy(0, 10);
        waitFor(() -> activity.books.size() == 3);
        assertTrue(asked("start=2&limit=2"));
        assertEquals(List.of("b2001", "b2003", "b2004"), ids(activity));

        server.requests.clear();
        // Refresh starts again from start=0 and replaces the three books with a single page of
        // two.
        activity.refreshLayout.autoRefresh();
        waitFor(() -> asked("start=0&limit=2") && activity.books.size() == 2);

        // offline, the next page fails and adds nothing: the kept first page is not appended again
        waitFor(() -> !((TagPresenter) activity.presenter).isLoading());
        setOnline(false);
        activity.biaoqianBookList.scrollBy(0, 10);
        waitFor(() -> !((TagPresenter) activity.presenter).isLoading());
        assertEquals(List.of("b2001", "b2003"), ids(activity));
        // The offset stays at 2 because the failed page added no books.
        assertEquals(2, activity.offset);
    }

    /** Offline with nothing cached the tag list shows empty; a tag's books fail with retry, and retry asks again. */
    @Test
    public void offlineShowsEmptyAndRetry() {
        setOnline(false);
        BiaoQianActivity activity = open();
        // Offline, the tag list shows the empty text inside loadingOut.
        waitFor(() -> activity.loadingOut.isShown() && visibleTexts(activity).contains(activity.getString(R.string.load_empty)));

        // The tag list is empty offline, so the test sets the tag directly and reloads that tag's
        // books.
        activity.tagStart = "Magic";
        activity.reloadBooks();
        waitFor(() -> activity.loading.findViewById(R.id.retry_button).isShown());
        setOnline(true);
        // Back online, retry asks again and brings the two Magic books.
        click(activity.loading.findViewById(R.id.retry_button));
        waitFor(() -> activity.books.size() == 2);
    }

    /** A second tag screen, opened from a book on top of the first and closed again, leaves the first its tag. */
    @Test
    public void secondTagScreenLeavesTheFirstItsTag() {
        // Built without extras, this first screen starts on the tag list.
        ActivityController<BiaoQianActivity> first = Robolectric.buildActivity(BiaoQianActivity.class).setup();
        BiaoQianActivity activity = first.get();
        waitFor(() -> activity.biaoqianList.findViewHolderForAdapterPosition(0) != null);
        TagsTitleHolder group = (TagsTitleHolder) activity.biaoqianList.findViewHolderForAdapterPosition(0);
        waitFor(() -> group.subList.findViewHolderForAdapterPosition(0) != null);
        click(((TagHolder) group.subList.findViewHolderForAdapterPosition(0)).tagItem);
        waitFor(() -> activity.books.size() == 2);

        // Order of a user opening a book's tag on top: the first screen is stopped, the second
        // runs its whole life up to destroy, then the first restarts.
        first.pause().stop();
        Intent intent = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), BiaoQianActivity.class)
                .putExtra("TAG_START", "Warm").putExtra("TAG_SEX", 1).putExtra("FROM_INFO", true);
        Robolectric.buildActivity(BiaoQianActivity.class, intent).setup().pause().stop().destroy();
        first.restart().resume();

        // chooseLayout unfolds the list only when a tag is chosen, so VISIBLE here shows that the
        // first screen still holds its own tag.
        click(activity.chooseLayout);
        assertEquals(View.VISIBLE, activity.biaoqianList.getVisibility());
    }

    /** A sort that fails offline is retried once online from its first page, in place of the list shown before. */
    @Test
    public void failedSortRetriesFromItsFirstPage() {
        Intent intent = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), BiaoQianActivity.class)
                .putExtra("TAG_START", "Warm").putExtra("TAG_SEX", 1).putExtra("FROM_INFO", true);
        BiaoQianActivity activity = Robolectric.buildActivity(BiaoQianActivity.class, intent).setup().get();
        waitFor(() -> activity.books.size() == 3);
        setOnline(false);
        // Offline, the new sort fails and shows the retry button.
        click(activity.tv_new);
        waitFor(() -> activity.loading.findViewById(R.id.retry_button).isShown());

        setOnline(true);
        click(activity.loading.findViewById(R.id.retry_button));
        // Retry repeats the failed sort from start=0, and the loading view hides once the answer
        // arrives.
        waitFor(() -> asked("type=new", "tags=Warm", "start=0") && activity.loading.getVisibility() == View.GONE);
        // The three books come from the new sort's answer and take the place of the earlier three,
        // not adding to them.
        assertEquals(3, activity.books.size());
    }
}
