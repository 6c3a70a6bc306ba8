package a0;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Date;

import ad.session.AdSessionImpl;

/**
 * Stand-in for the OM SDK internals (not served): watches the media volume while sessions run, and
 * hands each change on to b0.j_2 and the started sessions.
 */
public final class b_2 extends ContentObserver {
    public final Context a;
    /** The volume last read. */
    public float e;

    public b_2(Context context) {
        super(new Handler(Looper.getMainLooper()));
        a = context;
    }

    /** Reads the media volume, 0 to 1. */
    public float a() {
        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max <= 0 ? 0f : audio.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) max;
    }

    /** Hands the volume e on. */
    public void b() {
        b0.j_2.b().a = e;
        for (AdSessionImpl session : b0.c_2.c.b()) {
            session.publisher.b(e);
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        float volume = a();
        if (volume != e) {
            e = volume;
            b0.a_2.f.b = new Date();
            b();
        }
    }
}
