/*
 * Opens the reader at a chosen chapter, picks one of three ranges in the download dialog from its
 * menu, and checks the range that the reader hands to the chapter download service. choose reads
 * that range from the started service's intent, so most tests need no running service. One test
 * does run the service by hand and then reads the cached chapters offline. Another checks the
 * notification prompt that shows while notifications are off.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bririvan.writting.AppTest;
import com.bririvan.writting.activity.ReadBookActivity;
import com.bririvan.writting.chaptercache.ChapterDownloadService;
import com.bririvan.writting.list.holder.ReadListHolder;
import com.bririvan.writting.model.pagebook.ChapterBodyV4;
import com.bririvan.writting.model.pagebook.ChapterDownloadData;
import com.romangaga.ldccwd.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import common.AppConstants;
import storage.NetworkUtils;

public class DownloadDialogTest extends AppTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    private static void click(View view) {
        // Idling the main looper runs whatever the click posted before the test goes on.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The reader at the given chapter, as the book's detail screen opens it. */
    private static ReadBookActivity openAt(String bookId, int chapter) {
        ReadBookActivity reader = openReader(bookId);
        reader.pageLoader.skipToChapter(chapter, 0);
        waitForText(reader);
        return reader;
    }

    /** Menu → download → one of the three ranges; the range the reader hands to the download service. */
    private ChapterDownloadData choose(ReadBookActivity reader, int option) {
        openMenu(reader);
        click(reader.findViewById(R.id.cacheText));
        DownloadDialog dialog = (DownloadDialog) ShadowDialog.getLatestDialog();
        // An option value of 0 picks the first option, 1 the second, and any other value the
        // third.
        click(option == 0 ? dialog.optionFirst : option == 1 ? dialog.optionSecond : dialog.optionThird);
        assertFalse(dialog.isShowing());
        // The service start may not be recorded at once, so waitFor runs the looper until it is.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(ChapterDownloadService.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableExtra("DOWNLOADONE");
    }

    /** "Next 50" from the fourth chapter caches the rest of the book, which then opens with the network off. */
    @Test
    public void nextFiftyCachesTheChaptersReadOffline() {
        ReadBookActivity reader = openAt("b1003", 3);
        RecyclerView catalog = reader.findViewById(R.id.fastScroll);
        // The fixed 600 by 4000 layout makes the RecyclerView bind its rows.
        // findViewHolderForAdapterPosition returns a holder only for a bound row, so the last
        // chapter's row has to fit in that height.
        catalog.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        catalog.layout(0, 0, 600, 4000);
        int last = reader.pageLoader.chapters().size() - 1;
        // An unselected row marks a chapter that is not yet cached.
        assertFalse(((ReadListHolder) catalog.findViewHolderForAdapterPosition(last)).listText.isSelected());
        ChapterDownloadData range = choose(reader, 2);
        assertEquals(3, range.getStart());
        // The end is the last chapter, so from chapter 3 on the book has no more than the 50
        // chapters this option asks for.
        assertEquals(last, range.getEnd());
        // Robolectric records a started service without running it, so the test builds the service
        // with that range and delivers the command itself.
        ChapterDownloadService service = Robolectric.buildService(ChapterDownloadService.class,
                new Intent(app, ChapterDownloadService.class).setAction("DOWNLOADTASKADD").putExtra("DOWNLOADONE", range))
                .create().startCommand(0, 1).get();
        waitFor(() -> service.tasks.size() == 0);
        // One more second on the looper delivers the completion to the reader.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (ChapterBodyV4 chapter : reader.pageLoader.chapters().subList(3, last + 1)) {
            assertTrue(chapter.getTit(), AppConstants.isCached(chapter));
        }
        // the reader hears that the download is done: the catalog marks the chapters cached
        catalog.layout(0, 0, 600, 4000);
        assertTrue(((ReadListHolder) catalog.findViewHolderForAdapterPosition(last)).listText.isSelected());

        // With the network off, the last chapter's pages must come from the cache written above.
        setOnline(false);
        reader.pageLoader.skipToChapter(last, 0);
        waitForText(reader);
        assertTrue(reader.pageLoader.getCurrentHolder().chapter.getPageCount() > 0);
    }

    /** "All" starts at the first chapter, "from here" at the current one; both end at the book's last. */
    @Test
    public void rangesStartAtTheFirstOrTheCurrentChapter() {
        ReadBookActivity reader = openAt("b1001", 4);
        int last = reader.pageLoader.chapters().size() - 1;
        ChapterDownloadData all = choose(reader, 0);
        assertEquals(0, all.getStart());
        assertEquals(last, all.getEnd());
        ChapterDownloadData fromHere = choose(reader, 1);
        // "From here" starts at the chapter the reader was opened at, which is 4.
        assertEquals(4, fromHere.getStart());
        assertEquals(last, fromHere.getEnd());
    }

    /** With notifications off, the prompt shows until it has been closed ten times; with them on, the count starts again. */
    @Test
    public void notificationPromptStopsAfterTenCloses() {
        ReadBookActivity reader = openAt("b1001", 0);
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // Nine earlier closes are stored, so this close is the tenth, and after it the prompt
        // stops showing.
        NetworkUtils.setNotifyCount(9);
        choose(reader, 2);
        assertTrue(reader.notifyDialog.isShowing());
        assertEquals(reader.getString(R.string.cache_tips), reader.notifyDialog.titleView.getText().toString());
        click(reader.notifyDialog.closeButton);
        assertFalse(reader.notifyDialog.isShowing());
        assertEquals(10, NetworkUtils.getNotifyCount());

        choose(reader, 2);
        assertFalse(reader.notifyDialog.isShowing());

        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        choose(reader, 2);
        assertFalse(reader.notifyDialog.isShowing());
        // Once notifications are on, no prompt shows and the close count goes back to 0.
        assertEquals(0, NetworkUtils.getNotifyCount());
        // The choice opens no other screen from the reader.
        assertNull(shadowOf(reader).getNextStartedActivity());
    }
}
