package app.ui.listener;

import com.bririvan.writting.activity.ReadBookActivity;

import app.dialog.DownloadDialog;

/**
 * Holds the activity with the last chapter's index and the current chapter's. It overrides none
 * of the callback methods.
 */
public class ReadBookUpdateCallback implements DownloadDialog.DownloadCallback {

    public final ReadBookActivity activity;
    public final int lastChapter, currentChapter;

    public ReadBookUpdateCallback(ReadBookActivity activity, int lastChapter, int currentChapter) {
        this.activity = activity;
        this.lastChapter = lastChapter;
        this.currentChapter = currentChapter;
    }
}
