package omid;

import android.content.Context;

import observer.VolumeObserver;

/**
 * Stand-in for the OM SDK internals (not served): the device settings that sessions report, the
 * media volume (0 to 1) kept by volumeObserver. The ad SDK activates it once with a Context.
 */
public final class OmidSettings {
    private static OmidSettings instance;
    public float volume;
    public final VolumeObserver volumeObserver;

    private OmidSettings(Context context) {
        volumeObserver = new VolumeObserver(context);
    }

    public static OmidSettings getInstance() {
        return instance;
    }

    public static void activate(Context context) {
        if (instance == null) {
            instance = new OmidSettings(context.getApplicationContext());
        }
    }
}
