package b0;

import android.content.Context;

/**
 * Stand-in for the OM SDK internals (not served): the device settings that sessions report, a: the
 * media volume (0 to 1), kept by the observer d. Made when the SDK is activated (p.c_2).
 */
public final class j_2 {
    private static j_2 instance;
    public float a;
    public final a0.b_2 d;

    private j_2(Context context) {
        d = new a0.b_2(context);
    }

    public static j_2 b() {
        return instance;
    }

    public static void activate(Context context) {
        if (instance == null) {
            instance = new j_2(context.getApplicationContext());
        }
    }
}
