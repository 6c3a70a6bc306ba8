/*
 * Posts work to the main thread's queue, so it can be called from any thread.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler.
 */
public class AppHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
