package download;

import com.bririvan.writting.model.pagebook.ChapterDownloadData;

/**
 * The handle ChapterDownloadService keeps for one download: it runs from the moment it is queued
 * until its runner ends, or until it is cancelled.
 */
public class ChapterDownloadTask {
    private final ChapterDownloadData data;
    private volatile boolean cancelled;
    private volatile boolean finished;

    public ChapterDownloadTask(ChapterDownloadData data) {
        this.data = data;
    }

    public ChapterDownloadData getData() {
        return data;
    }

    public boolean isRunning() {
        return !cancelled && !finished;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** The runner stops before its next chapter. */
    public void cancel() {
        cancelled = true;
    }

    public void finish() {
        finished = true;
    }
}
