package analytics;

import android.util.Log;

/**
 * The app's event log: each event, with its name/value pairs, goes to the Android log.
 */
public class Analytics {
    public static final String TAG = "Analytics";

    public static void logEvent(String event, String... params) {
        StringBuilder sb = new StringBuilder(event);
        for (int i = 0; i + 1 < params.length; i += 2) {
            sb.append(' ').append(params[i]).append('=').append(params[i + 1]);
        }
        Log.i(TAG, sb.toString());
    }
}
