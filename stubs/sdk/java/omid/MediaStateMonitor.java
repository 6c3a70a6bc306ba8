package omid;

import android.content.Context;
import android.media.AudioManager;

import com.iab.omid.library.mmadbridge.adsession.OutputDeviceStatus;

import app.ad.OmidAdSession;
import app.ads.OutputDeviceState;

/**
 * Stand-in for the OM SDK internals (not served): the device's sound output, read while sessions
 * run (current), kept in app.ads.OutputDeviceState and handed on to the started sessions.
 */
public final class MediaStateMonitor extends MediaStateHolder {
    public static final MediaStateMonitor instance = new MediaStateMonitor();
    public OutputDeviceStatus current = OutputDeviceStatus.UNKNOWN;

    @SuppressWarnings("deprecation")
    public OutputDeviceStatus readState() {
        Context context = settings.volumeObserver.context;
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio.isWiredHeadsetOn() || audio.isBluetoothA2dpOn()
                ? OutputDeviceStatus.HEADPHONES : OutputDeviceStatus.SPEAKER;
    }

    public void notifyState(OutputDeviceStatus status) {
        if (!active) {
            return;
        }
        OutputDeviceState.state = status;
        for (OmidAdSession session : OmidSessionRegistry.instance.getActiveSessions()) {
            OmidJsBridge.instance.fireEvent(session.publisher.l(), "setOutputDevice", status.name(),
                    session.publisher.a);
        }
    }
}
