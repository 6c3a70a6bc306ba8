package p;

import android.content.Context;

/**
 * Stand-in for the OM SDK internals (not served): the SDK's activation. The ad SDK activates it
 * once with a Context (a); sessions are refused before that (b).
 */
public final class c_2 {
    public static final c_2 f = new c_2();
    private boolean active;

    public void a(Context context) {
        b0.j_2.activate(context);
        active = true;
    }

    public boolean b() {
        return active;
    }
}
