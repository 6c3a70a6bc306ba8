/*
 * Tests the book detail screen. It is opened either from the store's first list or from an intent
 * carrying the ID extra. The tests check the texts it shows, the intro that expands and collapses,
 * and adding to and removing from the shelf along with the posts that sends. They also cover the
 * buttons that start other screens, load failures with retry, and a full shelf. Fragments are
 * found by type in MainActivity's fragment manager, and assertions rest on the stub server's
 * recorded requests and posts.
 */
package com.bririvan.writting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.bririvan.writting.AppTest;
import com.bririvan.writting.MainActivity;
import com.bririvan.writting.fragment.RecommendFragment;
import com.bririvan.writting.fragment.ShopFragment;
import com.bririvan.writting.model.Book;
import com.romangaga.ldccwd.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;

import app.book.BookStore;
import contract.BookDetailPresenter;

public class ReadInfoActivityTest extends AppTest {

    /**
     * Clicks the view, then idles the main looper so that work posted by the click handler runs
     * before the test checks anything.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first fragment that is an instance of the given type; get() throws, failing the
     * test, when none is attached.
     */
    private static <T> T fragment(MainActivity main, Class<T> type) {
        return type.cast(main.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get());
    }

    /** Taps the store's book at this place in its first list and waits for the detail it opens. */
    private static ReadInfoActivity openFromStore(MainActivity main, int position) {
        ShopFragment store = fragment(main, ShopFragment.class);
        // Waits until the list has laid out more than the wanted position's children, so
        // getChildAt(position) is not null; child index matches list position only while the list
        // is unscrolled.
        waitFor(() -> store.hotRecycler1.getChildCount() > position);
        tap(store.hotRecycler1.getChildAt(position).findViewById(R.id.shopItem));
        ReadInfoActivity info = next(main, ReadInfoActivity.class);
        // The loading view turns GONE once the detail has finished its load.
        waitFor(() -> info.loading.getVisibility() == View.GONE);
        return info;
    }

    /** Opens the detail straight from an intent, as the other screens' start(context, id) does. */
    private static ReadInfoActivity open(String bookId) {
        // "ID" is the extra the detail reads its book id from, as the ranking and reader tests
        // also use it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ReadInfoActivity.class).putExtra("ID", bookId);
        return Robolectric.buildActivity(ReadInfoActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsTheStoreBookAndItsIntroExpands() {
        // Position 0 of the store's first list is book b1001.
        ReadInfoActivity info = openFromStore(Robolectric.buildActivity(MainActivity.class).setup().get(), 0);
        assertEquals("b1001", info.bookId);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /xinxi/b1001")));
        List<String> texts = visibleTexts(info);
        // Each string must appear among the visible texts; the failure message lists all visible
        // texts so a mismatch can be seen.
        for (String shown : new String[]{"The Iron Mountain Path", "Lan Shui", "For boys", "Fantasy", "Ongoing", "1.1万",
                "8.7", "5200", "A blacksmith's son climbs the iron mountain to learn the old sword arts.",
                "Magic", "Hero", "Dark", "Chapter 12: Homecoming", "2024-06-10 updated"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        // The book has tags (Magic, Hero, Dark), so the no-tags label stays hidden.
        assertEquals(View.GONE, info.tvNoTags.getVisibility());
        // The cover images load later; the test waits for the blurred background and the first top
        // image.
        waitFor(() -> info.ivBlur.getDrawable() != null && showsCover(info.topImages.get(0)));

        // The intro starts collapsed at 4 lines. expandIntro lifts the limit to Integer.MAX_VALUE,
        // and a tap on the text itself collapses it back to 4.
        assertEquals(4, info.tvLongInt.getMaxLines());
        tap(info.expandIntro);
        assertEquals(Integer.MAX_VALUE, info.tvLongInt.getMaxLines());
        tap(info.tvLongInt);
        assertEquals(4, info.tvLongInt.getMaxLines());
    }

    @Test
    public void addThenRemoveFromShelfReportsAndRefreshesTheShelf() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecommendFragment shelf = fragment(main, RecommendFragment.class);
        // The shelf must have loaded first, so that the book appearing and disappearing later
        // shows up as a change in its list.
        waitFor(() -> shelf.adapter != null && shelf.adapter.books != null && !shelf.adapter.books.isEmpty());
        ReadInfoActivity info = openFromStore(main, 2);
        String id = info.bookId;
        assertFalse(BookStore.exists(id));
        // Cleared so the counts below (1 after adding, 2 after removing) include only the posts
        // from these two taps.
        server.posts.clear();

        tap(info.btnJoinCollect);
        assertTrue(BookStore.exists(id));
        assertEquals(info.getString(R.string.cancel_like), info.btnJoinCollect.getText().toString());
        waitFor(() -> shelf.adapter.books.stream().anyMatch(b -> id.equals(b._id)));
        // The presenter reports the addition (type 0) to the shelf backup.
        waitFor(() -> server.posts.size() == 1);
        // The body carries the record as an escaped JSON string: type 0 for the addition, and type
        // 1 for the removal below.
        assertTrue(server.posts.get(0).contains("{\\\"type\\\":0,\\\"chapter\\\":0,\\\"zs_id\\\":\\\"" + id));

        tap(info.btnJoinCollect);
        assertFalse(BookStore.exists(id));
        assertEquals(info.getString(R.string.like_this_book), info.btnJoinCollect.getText().toString());
        waitFor(() -> shelf.adapter.books.stream().noneMatch(b -> id.equals(b._id)));
        waitFor(() -> server.posts.size() == 2);
        assertTrue(server.posts.get(1).contains("{\\\"type\\\":1,\\\"chapter\\\":0,\\\"zs_id\\\":\\\"" + id));
    }

    @Test
    public void buttonsReachTheirScreens() {
        ReadInfoActivity info = openFromStore(Robolectric.buildActivity(MainActivity.class).setup().get(), 0);

        // The first tag chip opens the tag screen with tag "Magic", sex 0 and FROM_INFO set.
        tap(info.tags.getChildAt(0));
        BiaoQianActivity tags = next(info, BiaoQianActivity.class);
        assertEquals("Magic", tags.tagStart);
        assertEquals(0, tags.sex);
        assertTrue(tags.getIntent().getBooleanExtra("FROM_INFO", false));

        tap(info.findViewById(R.id.image_feedback));
        TalkErrorActivity report = next(info, TalkErrorActivity.class);
        assertEquals("b1001", report.bookId);

        tap(info.btnRead);
        ReadBookActivity reader = next(info, ReadBookActivity.class);
        assertEquals("b1001", ((BookDetailPresenter) reader.presenter).getBook()._id);

        tap(info.ivBack);
        assertTrue(info.isFinishing());
    }

    @Test
    public void failedLoadsShowTheirStatesAndRetryReloads() {
        // An unknown id shows the this_book_in_writ text and hides the bottom bar.
        ReadInfoActivity unknown = open("no-such-book");
        waitFor(() -> visibleTexts(unknown).contains(unknown.getString(R.string.this_book_in_writ)));
        assertEquals(View.GONE, unknown.bottomContainer.getVisibility());

        // The network is off before opening, so the load fails and the retry button shows; once
        // online again, retry loads the title.
        setOnline(false);
        ReadInfoActivity info = open("b1001");
        View retry = info.findViewById(R.id.retry_button);
        waitFor(retry::isShown);
        setOnline(true);
        tap(retry);
        waitFor(() -> info.loading.getVisibility() == View.GONE);
        assertEquals("The Iron Mountain Path", info.tvBkListTitle.getText().toString());
    }

    @Test
    public void aFullShelfRefusesAnotherBook() {
        List<Book> shelf = new ArrayList<>();
        // 600 saved books fill the shelf. Adding one more is refused with a toast, the book is not
        // stored, the label stays unchanged, and nothing is posted.
        for (int i = 0; i < 600; i++) {
            Book book = new Book();
            book._id = "shelf" + i;
            shelf.add(book);
        }
        BookStore.saveAll(shelf);
        ReadInfoActivity info = open("b1002");
        waitFor(() -> info.loading.getVisibility() == View.GONE);
        server.posts.clear();

        tap(info.btnJoinCollect);
        assertEquals(info.getString(R.string.book_is_too_many), ShadowToast.getTextOfLatestToast());
        assertFalse(BookStore.exists("b1002"));
        assertEquals(info.getString(R.string.like_this_book), info.btnJoinCollect.getText().toString());
        assertTrue(server.posts.isEmpty());
    }

    /** Leaving the detail before its load fails drops the failure. */
    @Test
    public void detailLeftBeforeItsFailure() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ReadInfoActivity.class).putExtra("ID", "b1001");
        // The held scheduler lets the load finish only after the activity is left and the network
        // is off, so its failure arrives late; the test passes when that late failure is dropped
        // without error.
        TestScheduler held = openAndLeave(ReadInfoActivity.class, intent);
        setOnline(false);
        release(held);
    }
}
