/*
 * Robolectric tests of the home screen's shelf fragment, run against the test server inherited
 * from AppTest. Most tests call openSynced, which opens MainActivity, picks the shelf fragment and
 * waits for three things: the sync request, a filled adapter with the loading view gone, and a
 * stored sync time. The row helpers scroll a position into view before reading its holder. tap and
 * longPress run the main looper, so click handlers and dialogs finish before the assertions.
 * BookDao is queried through stored to check what the database holds after pins, locks and
 * deletes.
 */
package com.bririvan.writting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bririvan.writting.AppTest;
import com.bririvan.writting.MainActivity;
import com.bririvan.writting.activity.ReadBookActivity;
import com.bririvan.writting.activity.ReadInfoActivity;
import com.bririvan.writting.dao.BookDao;
import com.bririvan.writting.list.holder.RecommendBookHolder;
import com.bririvan.writting.model.Book;
import com.romangaga.ldccwd.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import app.book.BookDatabase;
import app.dialog.BookOperateDialog;
import app.dialog.ConfirmDialog;
import common.BookCache;
import prefs.AppPreferences;

public class RecommendFragmentTest extends AppTest {

    /**
     * Each open() reassigns this field, so after a second open the started activities and strings
     * are read from the newest activity only.
     */
    private static MainActivity main;

    /**
     * setup() runs the activity through create, start and resume. findFirst().get() throws
     * NoSuchElementException if no shelf fragment is attached.
     */
    private static RecommendFragment open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (RecommendFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendFragment).findFirst().get();
    }

    /** Opens the shelf and waits until the sync with the server has answered and the books show. */
    private static RecommendFragment openSynced() {
        // Clearing first means the wait below can only match a sync request sent by this opening,
        // not one left over from an earlier activity.
        server.requests.clear();
        RecommendFragment shelf = open();
        waitFor(() -> server.requests.stream().anyMatch(r -> r.contains("/v4/shujia/gengxin")));
        // A non-null, non-empty book list together with a hidden loading view is what counts as
        // the shelf being shown.
        waitFor(() -> shelf.adapter.books != null && !shelf.adapter.books.isEmpty() && shelf.loading.getVisibility() == View.GONE);
        // The first sync's answer is applied before the test goes on, so that it can't undo the test's own changes.
        waitFor(() -> AppPreferences.getInstance().preferences.getString("LastMaxTime2041022", null) != null);
        return shelf;
    }

    /**
     * RecyclerView only binds holders for laid-out positions, so findViewHolderForAdapterPosition
     * returns null until the scroll has been laid out. The wait covers that pass.
     */
    private static View item(RecommendFragment shelf, int position) {
        shelf.booksRecycler.scrollToPosition(position);
        waitFor(() -> shelf.booksRecycler.findViewHolderForAdapterPosition(position) != null);
        return shelf.booksRecycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The holder is read back from the bound item view, so it matches the row currently on screen
     * at that position.
     */
    private static RecommendBookHolder row(RecommendFragment shelf, int position) {
        return (RecommendBookHolder) shelf.booksRecycler.getChildViewHolder(item(shelf, position));
    }

    /**
     * Idling the main looper runs what the click posted, such as dialogs, toasts and list updates,
     * before the caller asserts.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast assumes the long click's dialog is the latest one shown; any other latest dialog
     * makes it fail with ClassCastException.
     */
    private static BookOperateDialog longPress(RecommendFragment shelf, int position) {
        row(shelf, position).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (BookOperateDialog) ShadowDialog.getLatestDialog();
    }

    private static List<String> ids(List<Book> books) {
        return books.stream().map(b -> b._id).collect(Collectors.toList());
    }

    /**
     * unique() yields null when no row has this id, and the delete tests rely on that to prove
     * removal.
     */
    private static Book stored(String id) {
        return BookDatabase.getInstance().bookDao.queryBuilder().where(BookDao.Properties._id.eq(id)).build().unique();
    }

    /** The first run fills the shelf from the recommendations; the next run and a pull to refresh sync it and mark the changed book. */
    @Test
    public void shelfFilledOnFirstRunAndSyncedOnTheNext() {
        RecommendFragment first = openSynced();
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /tuijian/xinren")));
        List<Book> books = first.adapter.books;
        // The adapter has one row more than the book list; the last row is the add row that
        // tapOpensTheBookOrTheStore taps to reach the store.
        assertEquals(books.size() + 1, first.adapter.getItemCount());
        for (int i = 0; i < books.size(); i++) {
            assertEquals(books.get(i).title, row(first, i).bookName.getText().toString());
            assertEquals(View.INVISIBLE, row(first, i).bookUpdate.getVisibility());
        }
        // The cover loads asynchronously, so it is polled for instead of checked once.
        waitFor(() -> showsCover(row(first, 0).cover));

        String changed = books.get(1)._id;
        // The server now reports this book as changed in its next sync answer, and only this book
        // should then show the update mark.
        server.markUpdated(changed);
        RecommendFragment second = openSynced();
        // On the second run the shelf must not ask for recommendations again; only the sync
        // request is sent.
        assertFalse(server.requests.stream().anyMatch(r -> r.contains("/tuijian/xinren")));
        waitFor(() -> second.adapter.books.stream().anyMatch(b -> b.hasUp));
        for (int i = 0; i < second.adapter.books.size(); i++) {
            String id = second.adapter.books.get(i)._id;
            // The book id is the assertion message, so a failure names the row whose mark is
            // wrong.
            assertEquals(id, id.equals(changed) ? View.VISIBLE : View.INVISIBLE, row(second, i).bookUpdate.getVisibility());
        }

        String next = books.get(2)._id;
        server.markUpdated(next);
        // Called directly, in place of a pull gesture, to start a fresh sync.
        second.onRefresh();
        waitFor(() -> second.adapter.books.stream().anyMatch(b -> b._id.equals(next) && b.hasUp));
        assertEquals(main.getString(R.string.speed_u_suc_deeps), ShadowToast.getTextOfLatestToast());
    }

    /** A tap opens the reader with the book, a locked book only shows its toast, and the last row leads to the store. */
    @Test
    public void tapOpensTheBookOrTheStore() {
        RecommendFragment shelf = openSynced();
        Book book = shelf.adapter.books.get(0);
        tap(row(shelf, 0).itemView);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), intent.getComponent().getClassName());
        // The BKKEY extra is a key into BookCache.books rather than the book itself, so the test
        // resolves it before comparing ids.
        assertEquals(book._id, BookCache.books.get(intent.getStringExtra("BKKEY"))._id);

        // The last adapter position, getItemCount() - 1, is the add row; tapping it switches the
        // pager to the store tab.
        tap(item(shelf, shelf.adapter.getItemCount() - 1));
        assertEquals(MainActivity.TAB_STORE, main.pager.getCurrentItem());

        // The lock is written to the database, and the shelf is reopened so it reloads the book
        // with that flag.
        Book locked = stored(shelf.adapter.books.get(1)._id);
        locked.isLocked = 1;
        BookDatabase.getInstance().bookDao.update(locked);
        RecommendFragment again = openSynced();
        // The position is looked up by id rather than assumed to still be 1 after the reload.
        int at = ids(again.adapter.books).indexOf(locked._id);
        assertEquals(main.getString(R.string.book_is_block), row(again, at).bookName.getText().toString());
        tap(row(again, at).itemView);
        assertEquals(main.getString(R.string.book_is_block), ShadowToast.getTextOfLatestToast());
        // Null means the locked book's tap started no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Long press: pin puts the book first with its label, unpin takes it back, details open the book's page. */
    @Test
    public void longPressPinsAndOpensDetails() {
        RecommendFragment shelf = openSynced();
        String last = shelf.adapter.books.get(shelf.adapter.books.size() - 1)._id;
        BookOperateDialog dialog = longPress(shelf, shelf.adapter.books.size() - 1);
        assertEquals(main.getString(R.string.put_it_to_top), dialog.topView.getText().toString());
        tap(dialog.topView);
        // Pinning moves the last book to position 0; the next lines check that only that row shows
        // the top label.
        assertEquals(last, shelf.adapter.books.get(0)._id);
        assertEquals(View.VISIBLE, row(shelf, 0).topLabel.getVisibility());
        assertEquals(View.GONE, row(shelf, 1).topLabel.getVisibility());

        dialog = longPress(shelf, 0);
        assertEquals(main.getString(R.string.remove_it_from_top), dialog.topView.getText().toString());
        tap(dialog.topView);
        // Unpinning leaves an empty topTime, not null, in the stored row.
        assertEquals("", stored(last).topTime);
        // The unpinned book's new position is found by id, because it need not stay first.
        assertEquals(View.GONE, row(shelf, ids(shelf.adapter.books).indexOf(last)).topLabel.getVisibility());

        String second = shelf.adapter.books.get(1)._id;
        tap(longPress(shelf, 1).detailView);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(second, intent.getStringExtra("ID"));
    }

    /** Long press, delete: after the confirmation the book leaves the shelf and the removal is reported. */
    @Test
    public void longPressDeletesAfterConfirming() {
        RecommendFragment shelf = openSynced();
        int before = shelf.adapter.books.size();
        String gone = shelf.adapter.books.get(0)._id;
        tap(longPress(shelf, 0).deleteView);
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        tap(confirm.confirmText);
        // A null lookup proves the row was removed from the database, not just hidden from the
        // list.
        assertNull(stored(gone));
        assertEquals(before - 1, shelf.adapter.books.size());
        assertFalse(ids(shelf.adapter.books).contains(gone));
        waitFor(() -> server.posts.stream().anyMatch(p -> p.contains(gone)));
        // The Java literal matches the text backslash-quote type backslash-quote colon 1. The
        // posted body therefore carries a JSON string nested inside another field, with its quotes
        // escaped.
        assertTrue(server.posts.stream().anyMatch(p -> p.contains("\\\"type\\\":1")));
    }

    /** Manage: the edit bar replaces the tabs, taps and select all check books with their count, delete removes the checked ones. */
    @Test
    public void manageSelectsAndDeletesBooks() {
        RecommendFragment shelf = openSynced();
        int before = shelf.adapter.books.size();
        tap(longPress(shelf, 0).manageView);
        assertEquals(View.VISIBLE, main.editBar.getVisibility());
        assertEquals(View.GONE, main.tabs.getVisibility());
        // In manage mode the item count equals the book count, so the add row is not shown.
        assertEquals(before, shelf.adapter.getItemCount());
        assertEquals(View.VISIBLE, row(shelf, 0).checkBox.getVisibility());

        tap(row(shelf, 0).itemView);
        assertTrue(row(shelf, 0).checkBox.isChecked());
        assertEquals(main.getString(R.string.main_delete_count, 1), main.deleteView.getText().toString());
        // The first select-all checks every book (count equals before); the second clears them all
        // (count 0).
        tap(main.selectAllView);
        assertEquals(main.getString(R.string.main_delete_count, before), main.deleteView.getText().toString());
        tap(main.selectAllView);
        assertEquals(main.getString(R.string.main_delete_count, 0), main.deleteView.getText().toString());
        tap(main.deleteView);
        // With nothing checked, delete only shows a toast and opens no confirmation.
        assertEquals(main.getString(R.string.dialog_no_choose), ShadowToast.getTextOfLatestToast());

        // The ids are copied out before deleting, because subList is a view of the adapter's list,
        // which the deletion changes.
        List<String> gone = ids(shelf.adapter.books.subList(0, 2));
        tap(row(shelf, 0).itemView);
        tap(row(shelf, 1).itemView);
        tap(main.deleteView);
        tap(((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmText);
        assertEquals(before - 2, shelf.adapter.books.size());
        assertTrue(gone.stream().allMatch(id -> stored(id) == null));
        // Both removed ids are expected together in one posted body.
        waitFor(() -> server.posts.stream().anyMatch(p -> p.contains(gone.get(0)) && p.contains(gone.get(1))));

        // Cancel leaves manage mode, restoring the tabs and hiding the checkboxes.
        tap(main.findViewById(R.id.mainCancel));
        assertEquals(View.GONE, main.editBar.getVisibility());
        assertEquals(View.VISIBLE, main.tabs.getVisibility());
        assertEquals(View.GONE, row(shelf, 0).checkBox.getVisibility());
    }

    /** A sync answered with an error code shows the error state. */
    @Test
    public void syncErrorCodeShowsTheError() {
        openSynced();
        // The first sync's answer keeps its time; only then is it replaced by a malformed one.
        waitFor(() -> AppPreferences.getInstance().preferences.getString("LastMaxTime2041022", null) != null);
        // The stored sync time is replaced with a value that is not a date before the shelf opens
        // again.
        AppPreferences.getInstance().editor.putString("LastMaxTime2041022", "yesterday").commit();
        // Cleared so that the final assertion matches only the request sent by the open below.
        server.requests.clear();
        RecommendFragment shelf = open();
        waitFor(() -> shelf.loading.findViewById(R.id.retry_button).isShown());
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("/v4/shujia/gengxin")));
    }

    /** A sync answer with an empty entry still applies the others and keeps their latest time. */
    @Test
    public void syncSkipsAnEmptyEntry() throws Exception {
        RecommendFragment shelf = openSynced();
        String id = shelf.adapter.books.get(0)._id;
        // answer sets the server's reply for the next sync. The data list has a null entry
        // followed by one entry for the first book, with a new title and a time.
        answer("{\"code\":0,\"data\":[null,{\"_id\":\"" + id + "\",\"xs_title\":\"Renamed\",\"xs_up_time\":\"2030-01-02 03:04:05\","
                + "\"zj_up_time\":\"2030-01-02 03:04:05\",\"zj_num\":9,\"zxzj\":\"Nine\"}]}");
        // The refresh sends the sync that receives the prepared answer.
        shelf.onRefresh();
        waitFor(() -> shelf.adapter.books.stream().anyMatch(b -> b._id.equals(id) && b.title.equals("Renamed") && b.hasUp));
        // The stored time equals the only non-null entry's time, so the null entry was skipped
        // without stopping the others.
        assertEquals("2030-01-02 03:04:05", AppPreferences.getInstance().preferences.getString("LastMaxTime2041022", null));
    }

    /** Without network the first run shows the error and its retry fills the shelf; a later run offline shows the stored books. */
    @Test
    public void noNetworkShowsTheErrorThenTheStoredBooks() {
        // Offline on the first run, with no stored books yet.
        setOnline(false);
        RecommendFragment shelf = open();
        waitFor(() -> shelf.loading.findViewById(R.id.retry_button).isShown());
        // Before any list arrives the shelf holds only its add row.
        assertEquals(1, shelf.adapter.getItemCount());
        setOnline(true);
        // Retrying once online runs the same first-run load that failed before.
        tap(shelf.loading.findViewById(R.id.retry_button));
        waitFor(() -> shelf.adapter.books != null && !shelf.adapter.books.isEmpty() && shelf.loading.getVisibility() == View.GONE);
        int count = shelf.adapter.books.size();

        setOnline(false);
        // A later offline run falls back to the books stored during the online retry, so the count
        // must match.
        RecommendFragment offline = open();
        waitFor(() -> offline.adapter.books != null && offline.adapter.books.size() == count);
        // The looper is idled before checking visibility, in case hiding the loading view was
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, offline.loading.getVisibility());
    }

    /** Leaving the home screen before the shelf's answer drops it: on the first run (recommendations) and later (sync). */
    @Test
    public void shelfLeftBeforeItsAnswer() {
        // Even when the activity is left before the reply, the recommendations request must
        // already have reached the server.
        release(openAndLeave(MainActivity.class, null));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /tuijian/xinren")));

        // A synced run first, so the next opening takes the sync path instead of the
        // recommendations path.
        openSynced();
        server.requests.clear();
        release(openAndLeave(MainActivity.class, null));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("/v4/shujia/gengxin")));
    }
}
