package b0;

import android.content.Context;
import android.media.AudioManager;

import ad.session.AdSessionImpl;

/**
 * Stand-in for the OM SDK internals (not served): the device's sound output ("speaker" or
 * "headphones"), read while sessions run (c: the last one read) and handed on to the started
 * sessions.
 */
public final class b_2 extends d_2 {
    public static final b_2 f = new b_2();
    public String c;

    @SuppressWarnings("deprecation")
    public String a() {
        AudioManager audio = (AudioManager) d.d.a.getSystemService(Context.AUDIO_SERVICE);
        return audio.isWiredHeadsetOn() || audio.isBluetoothA2dpOn() ? "headphones" : "speaker";
    }

    public void b(String output) {
        if (!b) {
            return;
        }
        for (AdSessionImpl session : c_2.c.b()) {
            i_2.a.a(session.publisher.l(), "setOutputDevice", output, session.publisher.a);
        }
    }
}
