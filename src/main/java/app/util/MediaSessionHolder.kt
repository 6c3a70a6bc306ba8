/*
 * Global mutable slots for the media session, media-button receiver, audio manager, receiver
 * component and remote control client; each starts null until other code sets it.
 */
package app.util

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.media.AudioManager
import android.media.RemoteControlClient
import android.support.v4.media.session.MediaSessionCompat

object MediaSessionHolder {
    @JvmField
    var mediaSession: MediaSessionCompat? = null
    @JvmField
    var mediaButtonReceiver: BroadcastReceiver? = null
    @JvmField
    var audioManager: AudioManager? = null
    @JvmField
    var mediaButtonComponent: ComponentName? = null
    @JvmField
    var remoteControlClient: RemoteControlClient? = null
}
