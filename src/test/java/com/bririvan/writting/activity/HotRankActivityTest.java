/*
 * Tests the hot ranking screen under Robolectric. Each test opens the screen, either through the
 * main screen's rank entry or by building the activity directly. It then picks the ranking page
 * for one gender out of the fragment manager and polls until that page's lists fill. Book ids read
 * from the page's adapter are checked against the requests the stub server recorded. The main
 * looper is idled after clicks so that posted work runs before the next step.
 */
package com.bririvan.writting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bririvan.writting.AppTest;
import com.bririvan.writting.MainActivity;
import com.bririvan.writting.fragment.HotRankingBooksFragment;
import com.bririvan.writting.list.holder.HotRankItemHolder;
import com.bririvan.writting.list.holder.SearchResponseHolder;
import com.bririvan.writting.model.HotRankingBook;
import com.romangaga.ldccwd.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

public class HotRankActivityTest extends AppTest {

    /**
     * Builds MainActivity through its whole lifecycle and clicks the rank entry. It idles the main
     * looper so the click's work is handled, then returns the HotRankActivity that was started
     * next.
     */
    private static HotRankActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.textRank).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(main, HotRankActivity.class);
    }

    /**
     * Takes the first HotRankingBooksFragment whose gender field equals the argument; the tests
     * pass 0 for the male page and 1 for the female page. If no fragment matches, get() throws and
     * the test fails.
     */
    private static HotRankingBooksFragment page(HotRankActivity activity, int gender) {
        return (HotRankingBooksFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HotRankingBooksFragment && ((HotRankingBooksFragment) f).gender == gender).findFirst().get();
    }

    /**
     * Returns an empty list while the adapter's books are still null, so waitFor conditions can
     * poll before the first load without a NullPointerException.
     */
    private static List<String> ids(HotRankingBooksFragment page) {
        return page.rankingBookAdapter.books == null ? List.of()
                : page.rankingBookAdapter.books.stream().map((HotRankingBook b) -> b._id).collect(Collectors.toList());
    }

    /** The first rank's books show for each gender; another rank reloads its own; a book opens its detail. */
    @Test
    public void rankBooksShownAndAnotherRankReloads() {
        HotRankActivity activity = open();
        HotRankingBooksFragment male = page(activity, 0), female = page(activity, 1);
        // The two gender pages load on their own, so the test waits until each one shows four
        // books.
        waitFor(() -> ids(male).size() == 4 && ids(female).size() == 4);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /paihang/mulu")));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /paihang/liebiao?rankid=hot&gender=0")));
        // The expected order is the adapter's order as served (b1003 before b1002), not an order
        // sorted by id.
        assertEquals(List.of("b1001", "b1003", "b1002", "b1004"), ids(male));
        assertEquals(4, male.rankItemAdapter.getItemCount());

        // Cleared so that the check below sees only the request caused by the click on the fourth
        // rank.
        server.requests.clear();
        // The left list lays out its holders later, so the test waits until position 3 has one;
        // otherwise the cast and click would hit null.
        waitFor(() -> male.hotRankLeftList.findViewHolderForAdapterPosition(3) != null);
        ((HotRankItemHolder) male.hotRankLeftList.findViewHolderForAdapterPosition(3)).rankItem.performClick();
        waitFor(() -> ids(male).equals(List.of("b1002", "b1004")));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /paihang/liebiao?rankid=end&gender=0")));
        // The selection moves to the fourth rank and leaves the first.
        assertTrue(male.rankItems.get(3).selected && !male.rankItems.get(0).selected);

        // The "end" rank lists b1002 then b1004, so the holder at position 1 is b1004, which the
        // detail intent must carry.
        waitFor(() -> male.hotRankBookRecy.findViewHolderForAdapterPosition(1) != null);
        ((SearchResponseHolder) male.hotRankBookRecy.findViewHolderForAdapterPosition(1)).hotItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("b1004", next(activity, ReadInfoActivity.class).getIntent().getStringExtra("ID"));
    }

    /** Offline the rank types can't load: the page shows its empty state. */
    @Test
    public void offlineShowsEmpty() {
        // The network is turned off before opening, so the request for the rank types fails.
        setOnline(false);
        HotRankActivity activity = open();
        HotRankingBooksFragment male = page(activity, 0);
        waitFor(() -> visibleTexts(activity).contains(activity.getString(R.string.load_empty)));
        assertEquals(0, male.rankItemAdapter.getItemCount());
    }

    /** Leaving the ranks right after tapping another rank drops its late answer; the ranks open again. */
    @Test
    public void ranksLeftBeforeTheirAnswer() {
        // Built directly, without the main screen, and destroyed right after the click, so the
        // reload's answer arrives after the activity is gone; a fresh open must still show four
        // books.
        ActivityController<HotRankActivity> left = Robolectric.buildActivity(HotRankActivity.class).setup();
        HotRankingBooksFragment page = page(left.get(), 0);
        waitFor(() -> page.hotRankLeftList.findViewHolderForAdapterPosition(3) != null);
        ((HotRankItemHolder) page.hotRankLeftList.findViewHolderForAdapterPosition(3)).rankItem.performClick();
        left.pause().stop().destroy();
        HotRankingBooksFragment male = page(open(), 0);
        waitFor(() -> ids(male).size() == 4);
    }

    /** No ranks for the gender: the page shows its empty state. */
    @Test
    public void noRanksShowsEmpty() throws Exception {
        // The stubbed answer is a rank catalogue whose m and f lists are both empty.
        answer("{\"code\":0,\"data\":{\"m\":[],\"f\":[]}}");
        HotRankActivity activity = open();
        waitFor(() -> visibleTexts(activity).contains(activity.getString(R.string.load_empty)));
        assertEquals(0, page(activity, 0).rankItemAdapter.getItemCount());
    }
}
