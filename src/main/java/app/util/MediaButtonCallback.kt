package app.util

import android.content.Context
import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import com.bririvan.writting.service.MediaActionReceiver

class MediaButtonCallback(val context: Context) : MediaSessionCompat.Callback() {
    /** Seeking means nothing while a book is read aloud: the request is ignored. */
    override fun onSeekTo(pos: Long) {}
    /**
     * Button events go to MediaActionReceiver, whose result reports whether the event was handled.
     */
    override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
        return MediaActionReceiver.handleMediaButton(context, mediaButtonEvent, "onMediaButtonEvent")
    }
}
