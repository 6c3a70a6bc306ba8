/*
 * Exercises the notes screen end to end under Robolectric. The list is reached through the store
 * fragment of the main activity, notes are written and previewed in EvDetActivity, and the list
 * fragment shows, filters, batch-selects and deletes them. The list is held in an
 * ActivityController so that a test can pause it while an editor runs and resume it afterwards,
 * which is when the list reloads. Toast text, confirm dialogs and the repository's DAO show what
 * the user saw and what was stored.
 */
package com.bririvan.writting.writting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvan.writting.AppTest;
import com.bririvan.writting.MainActivity;
import com.bririvan.writting.fragment.ShopFragment;
import com.romangaga.ldccwd.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.ConfirmDialog;
import data.EventRepository;

public class WrittingActivityTest extends AppTest {

    /**
     * Idles the main looper after the click so that posted UI work has run before the caller goes
     * on.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Store → notes, as the store's "write" entry opens it; the controller lets the list pause and resume. */
    private static ActivityController<WrittingActivity> openNotes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Picks the store fragment out of the main activity's fragments; get() throws if there is
        // none, which fails the test.
        ShopFragment store = (ShopFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShopFragment).findFirst().get();
        tap(store.getView().findViewById(R.id.itemWritting));
        // getNextStartedActivity consumes the intent the store started, and that same intent then
        // starts the list, so the list receives the store's extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WrittingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WrittingActivity.class, intent).setup();
    }

    /** Opens the editor that the list started, lets the list pause under it, and returns it. */
    private static EvDetActivity editor(ActivityController<WrittingActivity> notes) {
        // The list is paused first, as it would be under a new screen, and next then returns the
        // EvDetActivity that the list asked to start.
        notes.pause();
        return next(notes.get(), EvDetActivity.class);
    }

    /** Saves the editor's note and returns to the list, which reloads in onResume. */
    private static void save(ActivityController<WrittingActivity> notes, EvDetActivity editor, String title, String content) {
        editor.mETEdTitle.setText(title);
        editor.mETContent.setText(content);
        tap(editor.mTvConfirm);
        // A successful confirm finishes the editor, and only the later resume of the list makes it
        // show the saved note.
        assertTrue(editor.isFinishing());
        notes.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void addNote(ActivityController<WrittingActivity> notes, String title, String content) {
        // The add button starts a new editor, so each call creates exactly one note.
        tap(notes.get().noteFragment.addWrittingButton);
        save(notes, editor(notes), title, content);
    }

    private static View row(NoteBkFragment fragment, int position) {
        // Rows are bound in later layout passes, so the holder is waited for rather than read once
        // and found null.
        waitFor(() -> fragment.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(NoteBkFragment fragment, int position) {
        return ((TextView) row(fragment, position).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void noteIsCreatedFoundEditedAndKept() {
        ActivityController<WrittingActivity> notes = openNotes();
        NoteBkFragment list = notes.get().noteFragment;
        addNote(notes, "Market day", "Buy two lanterns.");
        // The create toast follows a new note; the update toast checked later tells an edit apart
        // from a create.
        assertEquals(list.getString(R.string.speed_create_suc_deeps), ShadowToast.getTextOfLatestToast());
        addNote(notes, "Rain walk", "Willow lane at dusk.");
        assertEquals(2, list.adapter.getItemCount());

        // Setting the search text filters the adapter at once: "Market" matches one of the two
        // titles.
        list.searchEditText.setText("Market");
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("Market day", title(list, 0));
        // each text filters all the notes: narrowed to none, then widened again
        list.searchEditText.setText("Market days");
        assertEquals(0, list.adapter.getItemCount());
        list.searchEditText.setText("Market day");
        assertEquals(1, list.adapter.getItemCount());
        list.searchEditText.setText("");
        assertEquals(2, list.adapter.getItemCount());

        // The row order is not assumed here, so the row with "Market day" is found by its title.
        int market = "Market day".equals(title(list, 0)) ? 0 : 1;
        tap(row(list, market).findViewById(R.id.iv_edit));
        EvDetActivity edit = editor(notes);
        // The edit icon opens the editor in edit mode with the stored content filled in.
        assertTrue(edit.editMode);
        assertEquals("Buy two lanterns.", edit.mETContent.getText().toString());
        // Notes keep their times to the second: the edit is made a second after the last note.
        sleep(1000);
        save(notes, edit, "Market day (Sunday)", "Buy three lanterns.");
        assertEquals(list.getString(R.string.speed_u_suc_deeps), ShadowToast.getTextOfLatestToast());

        // A restart: a new repository and a new list read the notes back from the database.
        EventRepository.instance = new EventRepository();
        ActivityController<WrittingActivity> again = openNotes();
        NoteBkFragment reopened = again.get().noteFragment;
        assertEquals(2, reopened.adapter.getItemCount());
        // The edited note, saved a second after "Rain walk", must come first in the reloaded list.
        assertEquals("Market day (Sunday)", title(reopened, 0));
        // Tapping the row itself rather than the edit icon opens a read-only preview: neither mode
        // flag is set and confirm is hidden.
        tap(row(reopened, 0));
        EvDetActivity preview = editor(again);
        assertFalse(preview.editMode || preview.createMode);
        assertEquals(View.GONE, preview.mTvConfirm.getVisibility());
        assertEquals("Buy three lanterns.", preview.mETContent.getText().toString());
    }

    @Test
    public void previewDeletesItsNoteAfterConfirming() {
        ActivityController<WrittingActivity> notes = openNotes();
        NoteBkFragment list = notes.get().noteFragment;
        addNote(notes, "Old list", "Nothing left.");
        tap(row(list, 0));
        EvDetActivity preview = editor(notes);
        // The delete icon asks for confirmation with the single-note message before anything is
        // removed.
        tap(preview.mIvDel);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(list.getString(R.string.speed_del_ev_msg_deeps), dialog.contentText.getText().toString());
        tap(dialog.confirmText);
        assertTrue(preview.isFinishing());
        assertEquals(list.getString(R.string.speed_del_suc_deeps), ShadowToast.getTextOfLatestToast());
        // Resuming reloads the list from the store, which now holds no notes.
        notes.resume();
        assertEquals(0, list.adapter.getItemCount());
    }

    @Test
    public void batchDeletesTheSelectedNotes() {
        ActivityController<WrittingActivity> notes = openNotes();
        NoteBkFragment list = notes.get().noteFragment;
        addNote(notes, "One", "1");
        addNote(notes, "Two", "2");
        addNote(notes, "Three", "3");

        // A long press enters batch mode: the management bar appears and the add button is hidden.
        row(list, 0).performLongClick();
        assertEquals(View.VISIBLE, list.batchManagementLayout.getVisibility());
        assertEquals(View.GONE, list.addWrittingButton.getVisibility());
        // Notes were added as One, Two, Three and the list shows the latest first, so rows 0 and 1
        // are Three and Two and only One is left.
        tap(row(list, 0));
        tap(row(list, 1));
        tap(list.getView().findViewById(R.id.tvDelete));
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // With two notes selected the plural message is shown instead of the single-note text used
        // elsewhere.
        assertEquals(list.getString(R.string.speed_del_ev_message_deeps), dialog.contentText.getText().toString());
        tap(dialog.confirmText);

        // The list may update after the tap returns, so the test waits for the count to fall to
        // one.
        waitFor(() -> list.adapter.getItemCount() == 1);
        assertEquals("One", title(list, 0));
        assertEquals(View.GONE, list.batchManagementLayout.getVisibility());
        // The DAO is read directly to show that the rows are gone from the database and not only
        // from the list.
        assertEquals(1, EventRepository.instance.dao.queryAll().size());
    }

    /** Select all, then cancel: the bar closes and nothing is deleted, and selecting again starts unchecked; a confirm dialog's cancel keeps the notes too. */
    @Test
    public void cancelKeepsTheNotes() {
        ActivityController<WrittingActivity> notes = openNotes();
        NoteBkFragment list = notes.get().noteFragment;
        addNote(notes, "Keep me", "k");
        addNote(notes, "Me too", "m");

        row(list, 0).performLongClick();
        // Delete with nothing selected gives the no-selection toast.
        tap(list.getView().findViewById(R.id.tvDelete));
        assertEquals(list.getString(R.string.speed_no_e_s_message_deeps), ShadowToast.getTextOfLatestToast());
        // a row checked by hand, then select all: each note is selected once
        tap(row(list, 0));
        tap(list.getView().findViewById(R.id.tvSelectAll));
        // Two, not three: select all does not add the hand-checked row 0 a second time.
        assertEquals(2, list.adapter.selectedIds.size());
        tap(list.getView().findViewById(R.id.tvDelete));
        // Cancelling the dialog must dismiss it and delete nothing.
        tap(((ConfirmDialog) ShadowDialog.getLatestDialog()).cancelView);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The bar's own cancel leaves batch mode and clears the adapter's edit mode.
        tap(list.getView().findViewById(R.id.tvCancle));

        assertEquals(View.GONE, list.batchManagementLayout.getVisibility());
        assertEquals(View.VISIBLE, list.addWrittingButton.getVisibility());
        assertFalse(list.adapter.editMode);
        assertEquals(2, EventRepository.instance.dao.queryAll().size());

        // selecting again starts with no row checked: a tapped row is the one selected
        row(list, 0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 2; i++) {
            ImageView check = row(list, i).findViewById(R.id.iv_check);
            // Each row's check image must come from the unchecked mipmap, so the earlier selection
            // was cleared.
            assertEquals(R.mipmap.ic_unchecked, shadowOf(check.getDrawable()).getCreatedFromResId());
        }
        tap(row(list, 0));
        tap(list.getView().findViewById(R.id.tvDelete));
        // The single-note message here shows that only row 0 is selected.
        assertEquals(list.getString(R.string.speed_del_ev_msg_deeps), ((ConfirmDialog) ShadowDialog.getLatestDialog()).contentText.getText().toString());
    }

    /** The code has no check for an empty note: it is saved, and listed without a title. */
    @Test
    public void emptyNoteIsSavedAsIs() {
        ActivityController<WrittingActivity> notes = openNotes();
        NoteBkFragment list = notes.get().noteFragment;
        addNote(notes, "", "");
        assertEquals(list.getString(R.string.speed_create_suc_deeps), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("", title(list, 0));
    }

    @Test
    public void tutorialOpensTheTutorialPage() {
        WrittingActivity notes = openNotes().get();
        tap(notes.findViewById(R.id.teaching));
        // peekNextStartedActivity reads the intent without consuming it, so next can still open
        // the tutorial page from it.
        Intent intent = shadowOf(notes).peekNextStartedActivity();
        assertEquals("https://v4.app.example/xzgl.html", intent.getStringExtra("URL_LINK"));
        NetActivity page = next(notes, NetActivity.class);
        // The page's title must show the tutorial string resource.
        assertEquals(notes.getString(R.string.speed_teacheing_deeps), page.title.getText().toString());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test instead of letting the edit be saved within the
            // same second.
            throw new AssertionError(e);
        }
    }
}
