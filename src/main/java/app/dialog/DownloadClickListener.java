/*
 * Click handler for DownloadDialog's three options. Each branch logs an analytics event and casts
 * the callback to ReadBookUpdateCallback to reach the reading activity and its chapter positions.
 * It then asks the activity's presenter to download a chapter range and checks the notification
 * permission. The dialog is dismissed last.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import app.ui.listener.ReadBookUpdateCallback;
import app.view.BookListView;
import com.bririvan.writting.base.BaseActivity;

import java.util.Objects;

import analytics.Analytics;
import storage.NetworkUtils;

/**
 * Download range choices. Kind 0 downloads from 0, the first chapter, to lastChapter. Kind 1
 * downloads from currentChapter to lastChapter. Any other kind downloads at most 50 chapters
 * starting at currentChapter.
 */
public final class DownloadClickListener implements View.OnClickListener {
    private final int kind;
    private final DownloadDialog dialog;
    private final DownloadDialog.DownloadCallback callback;

    public DownloadClickListener(DownloadDialog dialog, DownloadDialog.DownloadCallback  callback, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        PermissionDialog notifyDialog;
        switch (this.kind) {
            case 0: {
                Dialog dialog = this.dialog;
                DownloadDialog.DownloadCallback callback = this.callback;
                Objects.requireNonNull(dialog);
                // A null callback skips both the download and the permission prompt, leaving only
                // the dismissal.
                if (callback != null) {
                    // DownloadCallback declares nothing, so the concrete type is needed to reach
                    // activity, currentChapter and lastChapter. Any other implementation throws
                    // ClassCastException here.
                    ReadBookUpdateCallback updateCallback = (ReadBookUpdateCallback) callback;
                    Analytics.logEvent("yuedu_down_click", "data", "all");
                    // The activity's presenter must be a BookListView for the cast on the next
                    // line to succeed.
                    BaseActivity activity = updateCallback.activity;
                    ((BookListView)activity.presenter).downloadChapters(0, updateCallback.lastChapter);
                    // With notifications enabled, the prompt counter resets to 0. Otherwise the
                    // permission dialog with tip type 1 is shown while the counter is below 10.
                    // PermissionClickListener raises that counter when the dialog is closed, so it
                    // stops appearing once the count reaches 10, until notifications are enabled
                    // and reset it.
                    if (NotificationManagerCompat.from(updateCallback.activity).areNotificationsEnabled()){
                        NetworkUtils.setNotifyCount(0);
                    }else if (NetworkUtils.getNotifyCount()<10) {
                        notifyDialog = updateCallback.activity.notifyDialog;
                        // setTipType runs before show, so both the texts and the show event's
                        // label are the download ones.
                        notifyDialog.setTipType(1);
                        notifyDialog.show();
                    }
                }
                // Dismissed in every case, after the download request and any permission dialog.
                dialog.dismiss();
                break;
            }
            case 1: {
                Dialog dialog = this.dialog;
                DownloadDialog.DownloadCallback callback = this.callback;
                Objects.requireNonNull(dialog);
                if (callback != null) {
                    ReadBookUpdateCallback updateCallback = (ReadBookUpdateCallback) callback;
                    // Starts from the reader's current chapter instead of chapter 0.
                    Analytics.logEvent("yuedu_down_click", "data", "last_all");
                    BaseActivity activity = updateCallback.activity;
                    ((BookListView)activity.presenter).downloadChapters(updateCallback.currentChapter, updateCallback.lastChapter);

                    if (NotificationManagerCompat.from(updateCallback.activity).areNotificationsEnabled()){
                        NetworkUtils.setNotifyCount(0);
                    }else if (NetworkUtils.getNotifyCount()<10) {
                        notifyDialog = updateCallback.activity.notifyDialog;
                        notifyDialog.setTipType(1);
                        notifyDialog.show();
                    }
                }
                dialog.dismiss();
                break;
            }
            default: {
                Dialog dialog = this.dialog;
                DownloadDialog.DownloadCallback callback = this.callback;
                Objects.requireNonNull(dialog);
                if (callback != null) {
                    ReadBookUpdateCallback updateCallback = (ReadBookUpdateCallback) callback;
                    Analytics.logEvent("yuedu_down_click", "data", "50z");
                    int start = updateCallback.currentChapter;
                    // The end is capped at lastChapter. With currentChapter 20 the range is 20 to
                    // 70. With currentChapter 120 and lastChapter 150 it is 120 to 150.
                    int end = start + 50;
                    int last = updateCallback.lastChapter;
                    // Only the end is capped; start is passed as it is.
                    if (end > last) {
                        end = last;
                    }
                    BaseActivity activity = updateCallback.activity;
                    ((BookListView)activity.presenter).downloadChapters(start, end);

                    if (NotificationManagerCompat.from(updateCallback.activity).areNotificationsEnabled()){
                        NetworkUtils.setNotifyCount(0);
                    }else if (NetworkUtils.getNotifyCount()<10) {
                        notifyDialog = updateCallback.activity.notifyDialog;
                        notifyDialog.setTipType(1);
                        notifyDialog.show();
                    }
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
