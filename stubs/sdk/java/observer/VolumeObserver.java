package observer;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Date;

import app.ad.OmidAdSession;
import omid.LastUpdateHolder;
import omid.OmidSessionRegistry;
import omid.OmidSettings;

/**
 * Stand-in for the OM SDK internals (not served): watches the media volume while sessions run, and
 * hands each change on to OmidSettings and the started sessions.
 */
public final class VolumeObserver extends ContentObserver {
    public final Context context;
    /** The volume last read. */
    public float value;

    public VolumeObserver(Context context) {
        super(new Handler(Looper.getMainLooper()));
        this.context = context;
    }

    /** Reads the media volume, 0 to 1. */
    public float readVolume() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max <= 0 ? 0f : audio.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) max;
    }

    /** Hands the volume value on. */
    public void observe() {
        OmidSettings.getInstance().volume = value;
        for (OmidAdSession session : OmidSessionRegistry.instance.getActiveSessions()) {
            session.publisher.b(value);
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        float volume = readVolume();
        if (volume != value) {
            value = volume;
            LastUpdateHolder.instance.lastUpdate = new Date();
            observe();
        }
    }
}
