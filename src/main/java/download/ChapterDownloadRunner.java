package download;

import android.content.Intent;

import com.bririvan.writting.chaptercache.ChapterDownloadService;
import com.bririvan.writting.model.ChapterContentResponse;
import com.bririvan.writting.model.pagebook.ChapterBodyV4;
import com.bririvan.writting.model.pagebook.ChapterDownload;
import com.bririvan.writting.model.pagebook.ChapterDownloadData;

import java.util.List;

import app.book.BookDatabase;
import common.AppConstants;
import net.ellazo.ApiClient;

/**
 * Downloads the chapters of one request that aren't cached yet into the reader's chapter cache,
 * on the service's single thread, so a second book waits until the first is done. Created on the
 * main thread: it registers its task under its id and queues itself.
 */
public class ChapterDownloadRunner implements Runnable {
    private final ChapterDownloadService service;
    private final int id;
    private final ChapterDownload download;
    private final ChapterDownloadData data;
    private final ChapterDownloadTask task;

    public ChapterDownloadRunner(ChapterDownloadService service, int id, ChapterDownload download, ChapterDownloadData data) {
        this.service = service;
        this.id = id;
        this.download = download;
        this.data = data;
        this.task = new ChapterDownloadTask(data);
        service.tasks.put(id, task);
        service.executor.execute(this);
    }

    @Override
    public void run() {
        try {
            List<ChapterBodyV4> chapters = AppConstants.loadChapters(download.getBookId());
            int start = Math.max(download.getStart(), 0);
            int end = Math.min(download.getEnd(), chapters.size() - 1);
            data.total = Math.max(end - start + 1, 0);
            data.success = 0;
            for (int i = start; i <= end && !task.isCancelled(); i++) {
                ChapterBodyV4 chapter = chapters.get(i);
                if (AppConstants.isCached(chapter) || fetch(chapter)) {
                    data.success++;
                }
                // A task cancelled meanwhile, or by the service's end, leaves the notification.
                if (task.isCancelled()) {
                    break;
                }
                service.updateNotification(download, data);
                // The service's own DOWNLOADING answer, the list of its tasks, without starting
                // it again once it has stopped.
                service.handler.post(() -> {
                    if (ChapterDownloadService.running) {
                        service.onStartCommand(new Intent("DOWNLOADING"), 0, 0);
                    }
                });
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            task.finish();
            service.handler.post(() -> {
                service.tasks.remove(id);
                if (ChapterDownloadService.running) {
                    ChapterDownloadService.notifyTaskRemoved(service, data);
                }
            });
        }
    }

    /**
     * Fetches one chapter and keeps it as NetPageLoader does: the same answers are accepted, and
     * the text is saved under the answer's hash, which the stored chapter then points at.
     */
    private boolean fetch(ChapterBodyV4 chapter) {
        try {
            ChapterContentResponse response = new ApiClient().fetchSignedChapterContent(chapter.getRequestUrl()).blockingFirst();
            if (response.getData() == null || (response.getCode() != 0 && response.getCode() != 409) || response.getData().getBody().isEmpty()) {
                return false;
            }
            String zjCode = response.getData().getZj_code();
            if (!zjCode.equals(chapter.chapterContentHash)) {
                chapter.chapterContentHash = zjCode;
                if (chapter.id != null) {
                    BookDatabase.getInstance().chapterDao.update(chapter);
                }
            }
            AppConstants.saveChapterContent(chapter.getBookId(), zjCode, chapter.getTit(), response.getData().getBody());
            return true;
        } catch (RuntimeException e) {
            // A chapter that can't be fetched stays uncached; the next one is tried.
            return false;
        }
    }
}
