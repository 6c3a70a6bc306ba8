/*
 * Tests the chapter download service against the book server the base class provides. Each test
 * first fetches a book's chapter list and stores it, then sends start intents that add or remove a
 * download task. The service works through its tasks on its executor and caches each chapter's
 * content. It also posts a foreground notification with the book name and progress and broadcasts
 * its state. The tests wait for the task list to empty, then check the cache, the server requests,
 * the notification and the broadcasts.
 */
package download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bririvan.writting.AppTest;
import com.bririvan.writting.chaptercache.ChapterDownloadService;
import com.bririvan.writting.model.Book;
import com.bririvan.writting.model.ChapterResponse;
import com.bririvan.writting.model.pagebook.ChapterBodyV4;
import com.bririvan.writting.model.pagebook.ChapterDownloadData;
import com.romangaga.ldccwd.R;

import net.ellazo.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.book.BookDatabase;
import common.AppConstants;

public class ChapterDownloadServiceTest extends AppTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /** The book's chapter list as the reader keeps it: fetched from the server, stored in order. */
    private static List<ChapterBodyV4> storeChapterList(String bookId) {
        Book book = new Book();
        book._id = bookId;
        // blockingFirst waits for the first response, so the whole list is known before anything
        // is stored.
        ChapterResponse.Data data = new ApiClient().fetchChapterResponse(book, "").blockingFirst().getData();
        List<ChapterBodyV4> chapters = new ArrayList<>();
        for (int i = 0; i < data.getReadList().size(); i++) {
            ChapterResponse.Data.Read read = data.getReadList().get(i);
            // Each chapter gets its position in the response as its index, and every chapter
            // shares the read URL from the response.
            chapters.add(new ChapterBodyV4(null, read.getCId(), read.getCod(), read.getTit(), bookId, i, data.getReadUrl()));
        }
        // The whole list is stored in one transaction before any service starts.
        BookDatabase.getDaoSession().chapterDao.insertInTx(chapters);
        return chapters;
    }

    private Intent add(String bookId, int start, int end) {
        // The data carries the book id, the name shown in the notification and a chapter range
        // whose ends are both included.
        return new Intent(app, ChapterDownloadService.class).setAction("DOWNLOADTASKADD")
                .putExtra("DOWNLOADONE", new ChapterDownloadData(bookId, "Blade", start, end));
    }

    private List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        // Collects the actions of every broadcast sent so far, in the order they were sent.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    @Test
    public void cachesTheUncachedChaptersOfTheRangeWithProgress() {
        List<ChapterBodyV4> chapters = storeChapterList("b1002");
        // Chapter 2 is cached in advance and lies inside the range requested below.
        AppConstants.saveChapterContent("b1002", chapters.get(2).chapterContentHash, "", "kept before");

        ChapterDownloadService service = Robolectric.buildService(ChapterDownloadService.class, add("b1002", 1, 3))
                .create().startCommand(0, 1).get();
        waitFor(() -> service.tasks.size() == 0);

        for (int i = 0; i < chapters.size(); i++) {
            // For range 1 to 3, chapters 1, 2 and 3 are cached and none of the others; only 1 and
            // 3 are fetched, which gives the two requests counted next.
            assertEquals("chapter " + i, i >= 1 && i <= 3, AppConstants.isCached(chapters.get(i)));
        }
        // The chapter cached before is not fetched again.
        assertEquals(2, server.requests.stream().filter(r -> r.contains("/zhangjie/b1002")).count());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        View view = notification.contentView.apply(app, null);
        assertEquals("Blade", ((TextView) view.findViewById(R.id.tvName)).getText().toString());
        // Progress is written with two decimals and reads 100.00% once the range is done.
        assertEquals("100.00%", ((TextView) view.findViewById(R.id.tvProgress)).getText().toString());
        assertTrue(broadcasts().contains("DOWNLOADING"));
        assertTrue(broadcasts().contains("DOWNLOADTASKREMOVE"));

        // The done broadcast and the stop come from work posted to the main looper, so the looper
        // is advanced by one second first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(broadcasts().contains("DOWNLOADDONE"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aRemovedTaskWaitingBehindAnotherBookCachesNothing() throws Exception {
        List<ChapterBodyV4> chapters = storeChapterList("b1004");
        ChapterDownloadService service = Robolectric.buildService(ChapterDownloadService.class).create().get();
        CountDownLatch firstBook = new CountDownLatch(1);
        // A task blocked on the latch goes onto the executor first, so the book's task waits
        // behind it as if another book were still downloading.
        service.executor.execute(() -> {
            try {
                firstBook.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });

        service.onStartCommand(add("b1004", 0, 5), 0, 1);
        service.onStartCommand(add("b1004", 0, 5), 0, 2);
        assertEquals("the same request twice is one task", 1, service.tasks.size());
        // The removal names the book by its id in the DOWNLOADURL extra while the task is still
        // waiting.
        service.onStartCommand(new Intent("DOWNLOADTASKREMOVE").putExtra("DOWNLOADURL", "b1004"), 0, 3);
        // Releasing the latch lets the queue move on, and none of the book's chapters may end up
        // cached.
        firstBook.countDown();
        waitFor(() -> service.tasks.size() == 0);

        for (ChapterBodyV4 chapter : chapters) {
            assertFalse(AppConstants.isCached(chapter));
        }
        // The first broadcast of the run is the removal, and it carries the removed task's data.
        Intent removed = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("DOWNLOADTASKREMOVE", removed.getAction());
        assertEquals("b1004", ((ChapterDownloadData) removed.getParcelableExtra("DOWNLOADONE")).getBookId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
