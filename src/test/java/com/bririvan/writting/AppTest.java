package com.bririvan.writting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bririvan.writting.activity.ReadBookActivity;
import com.bririvan.writting.activity.ReadInfoActivity;
import com.bririvan.writting.page.ContentPage;
import com.bririvan.writting.page.TxtChapter;
import com.romangaga.ldccwd.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import bookserver.BookServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * Runs the app under Robolectric against the stub book server: each test starts from a freshly
 * installed app, with the app's singletons cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BookServer server;

    @BeforeClass
    public static void startServer() {
        server = BookServer.start(0);
        System.setProperty("bookserver.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The calls that the test's own server (answer) has received. */
    protected static final AtomicInteger answered = new AtomicInteger();
    private static ServerSocket answering;

    /**
     * Until the test ends, the app's calls go to a server of the test's own, which answers each with
     * the given JSON, or closes the connection unanswered when json is null.
     */
    protected static void answer(String json) throws IOException {
        ServerSocket socket = answering = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        answered.set(0);
        System.setProperty("bookserver.url", "http://127.0.0.1:" + socket.getLocalPort());
        new Thread(() -> {
            while (true) {
                try (Socket call = socket.accept()) {
                    InputStream in = call.getInputStream();
                    StringBuilder head = new StringBuilder();
                    for (int c; head.indexOf("\r\n\r\n") < 0 && (c = in.read()) >= 0; ) {
                        head.append((char) c);
                    }
                    String length = head.toString().toLowerCase().replaceAll("(?s).*content-length: *(\\d+).*", "$1");
                    in.readNBytes(length.matches("\\d+") ? Integer.parseInt(length) : 0);
                    answered.incrementAndGet();
                    if (json != null) {
                        byte[] body = json.getBytes(StandardCharsets.UTF_8);
                        call.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nConnection: close\r\n"
                                + "Content-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                        call.getOutputStream().write(body);
                    }
                } catch (IOException e) {
                    if (socket.isClosed()) {
                        return;
                    }
                }
            }
        }).start();
    }

    /**
     * Holds the app's background work (RxJava's io scheduler) until the returned scheduler's
     * triggerActions runs it on the test's thread: a screen can then be left before its answer.
     */
    protected static TestScheduler holdBackgroundWork() {
        TestScheduler held = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
        return held;
    }

    /** Opens the screen and leaves it at once, before its background work has run: that work, held. */
    protected static TestScheduler openAndLeave(Class<? extends Activity> screen, Intent intent) {
        TestScheduler held = holdBackgroundWork();
        Robolectric.buildActivity(screen, intent).setup().pause().stop().destroy();
        return held;
    }

    /** Runs the held work once the screen is gone, with the app's io scheduler back, and delivers its answers. */
    protected static void release(TestScheduler held) {
        RxJavaPlugins.reset();
        held.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the main thread threw and nothing caught (RxJava hands a failing callback's error there): on a device, a crash. */
    private static final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @After
    public void restoreAndCheckForCrashes() throws IOException {
        RxJavaPlugins.reset();
        System.setProperty("bookserver.url", server.baseUrl());
        if (answering != null) {
            answering.close();
            answering = null;
        }
        if (!crashes.isEmpty()) {
            throw new AssertionError("the app crashed", crashes.get(0));
        }
    }

    @Before
    public void freshApp() throws Exception {
        crashes.clear();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        for (String holder : new String[]{"prefs.AppPreferences#instance", "app.cache.CacheManager#instance",
                "ads.AdManager#instance", "app.book.BookDatabase#instance", "app.reader.ReaderSettings#instance",
                "com.bririvan.writting.list.adapter.AppTagAdapter#selectedTag", "org.greenrobot.eventbus.EventBus#defaultInstance", "com.baidu.tts.client.SpeechSynthesizer#instance"}) {
            String[] parts = holder.split("#");
            Field f = Class.forName(parts[0]).getDeclaredField(parts[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        data.EventRepository.instance = new data.EventRepository();
        app.util.ActivityTracker.startedCount = 0;
        ads.AdManager.isInBackground = false;
        // The chapter cache folder is kept from the first app; each test's app has its own.
        app.util.CacheUtils.cacheDir = ApplicationProvider.getApplicationContext().getFilesDir() + "/chapters/";
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");
        setOnline(true);
    }

    /** Gives the device's active network internet access, or takes it away. */
    protected static void setOnline(boolean online) {
        ConnectivityManager manager = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Starts the manifest's launcher activity, as the launcher does. */
    protected static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        String name = ApplicationProvider.getApplicationContext().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.name;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity that the given one started last, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Runs the main looper (and waits for the network) until the condition holds, for at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The book's detail screen, as the store opens it; its "read" opens the reader, returned once its text is laid out. */
    protected static ReadBookActivity openReader(String bookId) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ReadInfoActivity.class).putExtra("ID", bookId);
        ReadInfoActivity info = Robolectric.buildActivity(ReadInfoActivity.class, intent).setup().get();
        waitFor(() -> info.book != null);
        info.findViewById(R.id.btn_read).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReadBookActivity reader = next(info, ReadBookActivity.class);
        waitForText(reader);
        return reader;
    }

    /** Waits until the reader's current chapter is laid out in pages. */
    protected static void waitForText(ReadBookActivity reader) {
        waitFor(() -> reader.pageLoader != null && reader.pageLoader.getChapterStatus() == TxtChapter.Status.FINISH);
    }

    /** A tap on the page's centre: the reader's menu opens. */
    protected static void openMenu(ReadBookActivity reader) {
        ContentPage page = reader.contentPage;
        long t = SystemClock.uptimeMillis();
        float x = page.getWidth() / 2f, y = page.getHeight() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The view shows a cover loaded from the server, not the default one. */
    protected static boolean showsCover(ImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable instanceof BitmapDrawable && shadowOf(drawable).getCreatedFromResId() != R.mipmap.ic_default;
    }

    /** The texts that the screen shows, top to bottom. */
    public static List<String> visibleTexts(Activity activity) {
        List<TextView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        views.sort((a, b) -> {
            int[] pa = new int[2], pb = new int[2];
            a.getLocationOnScreen(pa);
            b.getLocationOnScreen(pb);
            return pa[1] != pb[1] ? pa[1] - pb[1] : pa[0] - pb[0];
        });
        List<String> texts = new ArrayList<>();
        for (TextView v : views) {
            texts.add(v.getText().toString());
        }
        return texts;
    }

    private static void collect(View view, List<TextView> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
