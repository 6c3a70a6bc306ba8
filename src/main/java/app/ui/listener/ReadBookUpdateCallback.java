package app.ui.listener;

import com.bririvan.writting.activity.ReadBookActivity;

import app.dialog.DownloadDialog;

/**
 * Holds the activity with a chapter index and a page index. It overrides none of the callback
 * methods.
 */
public class ReadBookUpdateCallback implements DownloadDialog.DownloadCallback {

    public final ReadBookActivity activity;
    public final int chapterIndex, pageIndex;

    public ReadBookUpdateCallback(ReadBookActivity activity, int chapterIndex, int pageIndex) {
        this.activity = activity;
        this.chapterIndex = chapterIndex;
        this.pageIndex = pageIndex;
    }
}
