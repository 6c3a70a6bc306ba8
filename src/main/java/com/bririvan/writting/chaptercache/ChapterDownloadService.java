/*
 * Foreground service that tracks chapter download tasks and reports on them through broadcasts.
 * Commands arrive as intents in onStartCommand: DOWNLOADTASKADD starts a runner for data not
 * already queued, DOWNLOADTASKREMOVE cancels the task for a book id, and DOWNLOADING broadcasts
 * the current task data. Tasks sit in the shared tasks array; a one-thread executor and its
 * scheduler live from onCreate to onDestroy. Notification id 1001 is reused to show progress, and
 * a DOWNLOADCLEAN broadcast from its delete button ends the service.
 */
package com.bririvan.writting.chaptercache;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.bririvan.writting.model.pagebook.ChapterDownload;
import com.bririvan.writting.model.pagebook.ChapterDownloadData;
import com.romangaga.ldccwd.R;

import analytics.Analytics;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import download.ChapterDownloadRunner;
import download.ChapterDownloadTask;

public class ChapterDownloadService extends Service {
    /**
     * Static, so other code can read it without a service instance; it is true from onCreate until
     * onDestroy.
     */
    public static boolean running;
    /**
     * Holds the last id handed out; it is pre-incremented, so ids start at 1.
     */
    public int taskCounter = 0;
    public final SparseArray<ChapterDownloadTask> tasks = new SparseArray<>();
    public ButtonReceiver buttonReceiver;
    /**
     * Bound to the main looper, so the delayed idle check in notifyTaskRemoved runs on the main
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single worker thread, so work run through the scheduler below executes one job at a time.
     */
    public ExecutorService executor;
    public Scheduler scheduler;
    public long startedAt;

    /**
     * Broadcasts the removed download, then one second later on the main thread
     * finishes the service if no task is still running.
     */
    public static void notifyTaskRemoved(ChapterDownloadService service, ChapterDownloadData data) {
        Intent intent = new Intent("DOWNLOADTASKREMOVE");
        intent.putExtra("DOWNLOADONE", data);
        service.sendBroadcast(intent);
        service.handler.postDelayed(() -> {
            // Checked when the delayed runnable runs, so a task started during that second keeps
            // the service alive.
            if (service.isIdle()) {
                service.finishService();
            }
        }, 1000L);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ChapterDownloadService.running = true;
        // Uses low importance; creating a channel whose id already exists updates it instead of
        // failing.
        NotificationManagerCompat.from(this).createNotificationChannel(new NotificationChannelCompat.Builder("DOWNLOAD", NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(getString(R.string.download_title)).build());
        Notification foregroundNotification = new NotificationCompat.Builder(this, "DOWNLOAD")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setOngoing(false)
                .setContentTitle(getString(R.string.download_title))
                .setContentText(getString(R.string.download_desc))
                .build();
        // A started foreground service must call this soon after starting. updateNotification
        // reuses id 1001, so later progress notifications replace this placeholder.
        startForeground(1001, foregroundNotification);
        this.executor = Executors.newFixedThreadPool(1);
        this.scheduler = new ExecutorScheduler(this.executor, false);
        // The null check keeps the receiver from being registered twice.
        if (buttonReceiver == null) {
            buttonReceiver = new ButtonReceiver();
            final IntentFilter filter = new IntentFilter();
            filter.addAction("DOWNLOADCLEAN");
            // AndroidX core 1.6.0 has no registerReceiver with flags; from API 33 the flag is due.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(buttonReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(buttonReceiver, filter);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (buttonReceiver != null) {
            unregisterReceiver(buttonReceiver);
            buttonReceiver = null;
        }
        // Cancels every task still held, scanning from the highest index.
        for (int i = tasks.size() - 1; i >= 0; i--) {
            tasks.valueAt(i).cancel();
        }
        ChapterDownloadService.running = false;
        // shutdown lets already queued work finish but rejects new work.
        this.executor.shutdown();
        // Passing true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system delivers a null intent when it restarts a sticky service it had killed;
        // nothing is done in that case.
        if (intent == null)
            return super.onStartCommand(intent, flags, startId);
        String action = intent.getAction();
        if (action == null) {
            // An intent with no action stops the whole service.
            finishService();
            return super.onStartCommand(intent, flags, startId);
        }
        switch (action) {
            case "DOWNLOADTASKADD": {
                ChapterDownloadData download = intent.getParcelableExtra("DOWNLOADONE");
                if (download == null) {
                    return super.onStartCommand(intent, flags, startId);
                }
                // Holds the service monitor, which updateNotification also locks, while checking
                // for duplicates and assigning the next id.
                synchronized (this) {
                    boolean same = false;
                    for (int i = tasks.size() - 1; i >= 0; i--) {
                        final ChapterDownloadTask task = tasks.valueAt(i);
                        // Duplicates are found through ChapterDownloadData.equals; if an equal
                        // entry exists, the request is ignored.
                        if (task.getData().equals(download)) {
                            same = true;
                            break;
                        }
                    }
                    if (!same) {
                        int id = ++taskCounter;
                        // For example, after two accepted adds taskCounter is 2, so the third add
                        // gets id 3. The same data object is passed as both the third and fourth
                        // argument.
                        new ChapterDownloadRunner(this, id, download, download);
                    }
                }

                break;
            }
            case "DOWNLOADTASKREMOVE":
                String bookId = intent.getStringExtra("DOWNLOADURL");
                if (bookId == null) {
                    break;
                }
                // Only the first match is cancelled, scanning from the highest index.
                for (int i = tasks.size() - 1; i >= 0; i--) {
                    ChapterDownloadTask task = tasks.valueAt(i);
                    ChapterDownloadData data = task.getData();
                    // TextUtils.equals treats two nulls as equal and does not throw when the book
                    // id is null.
                    if (data != null && TextUtils.equals(bookId, data.getBookId())) {
                        task.cancel();
                        break;
                    }
                }
                break;
            case "DOWNLOADING":
                ArrayList<ChapterDownloadData> downloads = new ArrayList<>();
                for (int i = tasks.size() - 1; i >= 0; i--) {
                    final ChapterDownloadTask task = tasks.valueAt(i);
                    final ChapterDownloadData data = task.getData();
                    if (data != null) {
                        downloads.add(data);
                    }
                }
                // When no task has data, nothing is broadcast, so listeners never get an empty
                // list; the list is in reverse index order.
                if (!downloads.isEmpty()) {
                    final Intent ingIntent = new Intent("DOWNLOADING");
                    ingIntent.putParcelableArrayListExtra("DOWNLOADTASKS", downloads);
                    sendBroadcast(ingIntent);
                }
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public final void finishService() {
        // DOWNLOADDONE is broadcast before stopSelf, so listeners hear of it before onDestroy
        // cancels the remaining tasks.
        Intent sendIntent = new Intent("DOWNLOADDONE");
        sendBroadcast(sendIntent);
        stopSelf();
    }

    public final boolean isIdle() {
        int runningTasks = 0;
        for (int i = tasks.size() - 1; i >= 0; i--) {
            if (tasks.valueAt(i).isRunning()) {
                runningTasks++;
            }
        }
        // True when no task reports isRunning, including when tasks is empty.
        return runningTasks < 1;
    }

    public final synchronized void updateNotification(ChapterDownload download, ChapterDownloadData data) {
        if (download == null || data == null)
            return;

        // Float division: success 3 of total 8 gives 0.375, then 37.5, formatted as "37.50%". A
        // total of 0 gives a non-finite float rather than an exception.
        float progress = (float) data.getSuccess() / (float) data.getTotal();
        progress *= 100f;
        String percent = new DecimalFormat("0.00").format(progress);
        String name = download.getTitle();
        String schedule = percent + "%";
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_download_chapter);
        contentView.setTextViewText(R.id.tvName, name);
        contentView.setTextViewText(R.id.tvProgress, schedule);

        PendingIntent cancelIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 a PendingIntent must declare its mutability. Request code 1 with
            // FLAG_UPDATE_CURRENT reuses one PendingIntent across updates.
            cancelIntent = PendingIntent.getBroadcast(this, 1, new Intent("DOWNLOADCLEAN"), PendingIntent.FLAG_IMMUTABLE |PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            cancelIntent = PendingIntent.getBroadcast(this, 1, new Intent("DOWNLOADCLEAN"), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        contentView.setOnClickPendingIntent(R.id.delete, cancelIntent);

        // Sound and vibration are set to null so frequent progress updates stay silent; the same
        // RemoteViews fills the collapsed, expanded and legacy content slots.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ChapterDownloadService.this, "DOWNLOAD")
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(null)
                .setVibrate(null)
                .setCustomBigContentView(contentView)
                .setCustomContentView(contentView)
                .setContent(contentView);
        Notification notification = builder.build();
        // Reposts under id 1001, replacing the shown notification instead of adding one per
        // update.
        startForeground(1001, notification);
    }

    public class ButtonReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (!"DOWNLOADCLEAN".equals(action)) {
                return;
            }
            Analytics.logEvent("infobar_down_click", "data", "close");
            // Ends the whole service, not a single task; onDestroy then cancels every remaining
            // task.
            finishService();
        }
    }
}
