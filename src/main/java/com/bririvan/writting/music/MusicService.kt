/*
 * Runs a foreground service that speaks the current book through a text-to-speech player, keeps a
 * playback notification current and answers media keys. Commands arrive as intents through
 * onStartCommand, and the companion helpers build some of them. The service reports back with
 * broadcasts such as "music_key_over", "music_key_notifi_up" and "music_key_timeover". Two
 * runnables on a main-looper handler count seconds while playback is not paused: one drives the
 * sleep timer, and the other asks for preloading. onCreate posts a placeholder notification and
 * sets up the media session kept in MediaSessionHolder, and onDestroy tears it down.
 */
package com.bririvan.writting.music

import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.RemoteControlClient
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import android.widget.RemoteViews

import androidx.annotation.IdRes
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bririvan.writting.activity.ReadBookActivity
import com.bririvan.writting.model.Book
import com.bririvan.writting.service.MediaActionReceiver
import com.bririvan.writting.utils.MediaSessionReceiver
import com.romangaga.ldccwd.R

import app.reader.ReaderSettings
import app.util.AppHandler
import app.util.MediaButtonCallback
import app.util.MediaSessionHolder
import app.util.ToastUtils
import task.ServiceTask
import org.greenrobot.eventbus.Subscribe
import bus.EventBusProvider
import event.MediaButtonEvent
import analytics.Analytics
import prefs.AppPreferences

import org.greenrobot.eventbus.ThreadMode

class MusicService : Service() {
    companion object {
        @JvmStatic
        fun sendUpdate(
            context: Context,
            soundType: Int,
            type: String?,
        ) {
            val intent = Intent(context, MusicService::class.java)
            intent.action = "music_key_update"
            intent.putExtra("key_musicname", soundType)
            intent.putExtra("key_music_type", type)
            // The sound type is written to the shared settings and committed to preferences
            // synchronously before the service is started, so the choice is already saved when the
            // command runs.
            ReaderSettings.getInstance().soundType = soundType
            val preferences = AppPreferences.getInstance()
            preferences.editor.putInt("TYPESOUND", soundType)
            preferences.editor.commit()
            context.startService(intent)
        }

        @JvmStatic
        fun sendPause(
            context: Context,
            pause: Boolean,
        ) {
            // Handled by the "music_keypause" branch, which pauses or resumes the player and, on
            // resume, restarts the preload count.
            val intent = Intent(context, MusicService::class.java)
            intent.action = "music_keypause"
            intent.putExtra("key_musicpause", pause)
            context.startService(intent)
        }

        @JvmStatic
        fun sendTimer(
            context: Context,
            millis: Long,
        ) {
            // Handled by the "music_keytimer" branch, which passes millis to setTimer, so a value
            // of -1 cancels the countdown.
            val intent = Intent(context, MusicService::class.java)
            intent.action = "music_keytimer"
            intent.putExtra("key_music_seletime", millis)
            context.startService(intent)
        }
    }

    /**
     * Returns null, so the service can only be started and never bound, and every command reaches
     * it through onStartCommand.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * onCreate registers this receiver once, and onDestroy unregisters it and sets it back to
     * null.
     */
    var buttonReceiver: MusicButtonReceicer? = null
    /**
     * Bound to the main looper, so both tickers run on the main thread. onDestroy sets it to null,
     * and after that every later post made through ?. does nothing.
     */
    var handler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Both tickers read this flag to skip counting while paused, and updateNotification reads it
     * to choose the status text and the play or pause icon.
     */
    @JvmField var paused = false
    var book: Book? = null
    var notificationViews: RemoteViews? = null
    /**
     * Every command that uses the player is skipped while this is null, and setPaused then returns
     * without changing paused.
     */
    var player: TtsPlayer? = null
    /**
     * Milliseconds counted by timeoutTicker since setTimer last started the countdown. Each tick
     * that is not paused adds 1000.
     */
    var elapsedMillis = 0
    var config: ReaderSettings = ReaderSettings.getInstance()

    // Sleep timer: ticks once a second and stops playback when the chosen time has passed.
    val timeoutTicker: Runnable =
        object : Runnable {
            override fun run() {
                // The runnable posts itself again before anything else, so the tick keeps running
                // while paused without counting. Only the removeCallbacks further down ends it.
                handler?.postDelayed(this, 1000L)
                if (paused) {
                    return
                }
                // For a 60000 ms timer, the 60th tick that is not paused brings this to 60000, and
                // the check below then stops playback.
                elapsedMillis += 1000
                sendBroadcast(
                    Intent("music_key_timeover").also {
                        it.putExtra("key_music_timeover", formatRemainingTime())
                        it.putExtra("music_current_time", currentTime)
                    },
                )
                updateNotification(book)
                // timerDuration is assigned in setTimer before this runnable is first posted.
                if (elapsedMillis < timerDuration!!) {
                    return
                }
                // This removal is needed because the tick has already posted itself again at the
                // top of run.
                handler?.removeCallbacks(this)
                player?.let {
                    it.skipByVoice()
                    config.setSkipTouch(true)
                }
                // The reader is told that the timer ran out, and stopSelf leads to onDestroy,
                // which clears the handler.
                this@MusicService.sendBroadcast(Intent("music_keybottom_out"))
                stopSelf()
            }
        }

    /**
     * Length of the running countdown. It stays null until setTimer is called with a value other
     * than -1.
     */
    var timerDuration: Long? = null

    /**
     * The chosen timer length, or -1 when no timer is set. With -1, formatRemainingTime returns an
     * empty string.
     */
    var currentTime = -1L

    /**
     * Milliseconds of playback that was not paused, counted by preloadTicker since it was last
     * restarted in onCreate or on resume.
     */
    var preloadElapsed = 0

    var preloadThreshold = 30 * 1000L

    // Asks for preloading once playback has run for the threshold time.
    val preloadTicker: Runnable =
        object : Runnable {
            override fun run() {
                // Uses the same repost-first pattern as the timer. Once the threshold is reached
                // it removes itself, so "action_preload_data" is sent once per restart.
                handler?.postDelayed(this, 1000L)
                if (paused) {
                    return
                }
                preloadElapsed += 1000
                // After 30 ticks that are not paused, preloadElapsed is 30000, which meets the
                // threshold.
                if (preloadElapsed >= preloadThreshold) {
                    handler?.removeCallbacks(this)
                    sendBroadcast(Intent("action_preload_data"))
                }
            }
        }

    /**
     * Returns the remaining time as minutes and seconds, each padded to two digits. For
     * currentTime 600000 and elapsedMillis 125000, 475000 ms is 475 s, which gives "07:55".
     * Minutes are not wrapped into hours, so 90 minutes shows as "90:00".
     */
    fun formatRemainingTime(): String {
        if (currentTime == -1L) {
            return ""
        } else {
            val millis = currentTime - elapsedMillis
            val totalSeconds = millis / 1000L
            val minutes = totalSeconds / 60L
            val minuteText = minutes.toString()
            val paddedMinutes = if (minutes < 10L) "0$minuteText" else minuteText
            val seconds = totalSeconds % 60L
            val secondText = seconds.toString()
            return paddedMinutes + ":" + (if (seconds < 10L) "0$secondText" else secondText)
        }
    }

    /**
     * Returns early when there is no player, and paused then keeps its old value. Otherwise it
     * sets the synthesizer and the static synthesizing flag to match, refreshes the notification
     * and broadcasts the new state.
     */
    fun setPaused(pause: Boolean) {
        val player = this.player ?: return
        paused = pause
        if (pause) {
            player.synthesizer.pause()
            TtsPlayer.synthesizing = false
        } else {
            player.synthesizer.resume()
            TtsPlayer.synthesizing = true
        }
        updateNotification(book)
        sendBroadcast(
            Intent("music_key_notifi_up").also {
                it.putExtra("key_musicpause", pause)
            },
        )
    }

    /**
     * The player has spoken its whole source (or found nothing to speak in it): the reader turns to
     * the next page or chapter ("music_key_over"), whose text it hands back to be spoken.
     */
    fun nextSource() {
        sendBroadcast(Intent("music_key_over"))
    }

    /**
     * A null book returns without touching the notification. Until a book is set, which
     * "action_startmusic" does, only the placeholder from onCreate is shown.
     */
    @Synchronized
    fun updateNotification(book: Book?) {
        if (book == null) {
            return
        }
        val intent = Intent(this, ReadBookActivity::class.java)
        intent.putExtra("KEY_NOTIFI", true)
        // From Android S on, the platform requires a mutability flag, so FLAG_IMMUTABLE is added
        // there.
        val contentIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
        val statusText = if (this.paused) getString(R.string.musicstay) else getString(R.string.musicdoing)
        val title = book.title
        val remainingTime = formatRemainingTime()
        val remoteViews = RemoteViews(packageName, R.layout.music_notifi)
        setViewText(remoteViews, R.id.tvMusic, statusText)
        setViewText(remoteViews, R.id.tcMusicDesc, title)
        setViewText(remoteViews, R.id.tvMusicTime, remainingTime)
        // The views are kept in a field so that the Glide callback can set the cover on the
        // RemoteViews the builder already holds.
        this.notificationViews = remoteViews
        // Shows the play icon while paused and the pause icon while playing.
        remoteViews.setImageViewResource(
            R.id.pause,
            if (this.paused) R.mipmap.ic_musicplay_notifi else R.mipmap.ic_musicpause_notifi,
        )
        val builder =
            NotificationCompat.Builder(this, "music_play")
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(null)
                .setVibrate(null)
                .setContent(remoteViews)
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setContentIntent(contentIntent)
        // MusicButtonReceicer acts only on this action together with the extra 1020. Request code
        // 1020 keeps this PendingIntent apart from the content intent, which uses 0.
        val action = Intent("action_notifi_pause")
        action.putExtra("click_button", 1020)
        val broadcast =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(this, 1020, action, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getBroadcast(this, 1020, action, PendingIntent.FLAG_UPDATE_CURRENT)
            }
        remoteViews.setOnClickPendingIntent(R.id.pause, broadcast)
        // The rebuilt notification is posted once the cover bitmap has loaded, or without it when
        // the book has no cover or it fails to load. It reuses id 10021, so it replaces whatever
        // onCreate or an earlier update showed.
        val target = object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                notificationViews?.setImageViewBitmap(R.id.musiccover, resource)
                startForeground(10021, builder.build())
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                startForeground(10021, builder.build())
            }
        }
        // The cover is center-cropped and given 4 dp rounded corners. Both callbacks post the
        // notification, so it appears whether or not the image loads.
        Glide.with(this).asBitmap().transform(CenterCrop(), RoundedCorners(ToastUtils.dpToPx(4))).load(book.cover).into(target)
    }

    fun setViewText(
        remoteViews: RemoteViews,
        @IdRes id: Int,
        text: String?,
    ) {
        remoteViews.setTextViewText(id, text)
    }

    /**
     * Delivered on the main thread by the event bus, which onCreate registers and onDestroy
     * unregisters. Events with other actions or key codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun headsetEvent(event: MediaButtonEvent) {
        if ("media_bt_change" == event.action) {
            // media key codes: stop, next, previous
            when (event.keyCode) {
                KeyEvent.KEYCODE_MEDIA_STOP -> {
                    // The flag is set before setPaused, so it is true even when setPaused returns
                    // early for lack of a player.
                    this.paused = true
                    setPaused(true)
                }

                KeyEvent.KEYCODE_MEDIA_NEXT -> {
                    // Asks the reader to change chapter: p1 is 1 for the next chapter and 0 for
                    // the previous one.
                    sendBroadcast(Intent("action_chapter_go").also { it.putExtra("p1", 1) })
                }

                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                    sendBroadcast(Intent("action_chapter_go").also { it.putExtra("p1", 0) })
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        EventBusProvider.getBus().register(this)
        // The low-importance "music_play" channel is created before any notification on it is
        // posted.
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder("music_play", NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(getString(R.string.musictitle)).build(),
        )
        // A placeholder notification is posted at once with id 10021. updateNotification later
        // replaces it under the same id.
        startForeground(
            10021,
            NotificationCompat.Builder(this, "music_play").setSmallIcon(R.mipmap.ic_launcher).setLargeIcon(
                BitmapFactory.decodeResource(
                    resources,
                    R.mipmap.ic_launcher,
                ),
            ).setOngoing(false).setContentTitle(getString(R.string.musictitle)).setContentText(
                getString(
                    R.string.musictitle,
                ),
            ).build(),
        )
        if (this.buttonReceiver == null) {
            this.buttonReceiver = MusicButtonReceicer()
            val intentFilter = IntentFilter("action_notifi_pause")
            registerReceiver(this.buttonReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        }

        val context = this.applicationContext
        // Clears any session, receiver or registration left in the holder by an earlier instance
        // before new ones are made. Exceptions are swallowed, so unregistering a receiver that is
        // no longer registered, which throws, does not stop setup.
        try {
            if (MediaSessionHolder.mediaSession != null) {
                MediaSessionHolder.mediaSession?.release()
            }
            if (MediaSessionHolder.mediaButtonReceiver != null) {
                context.unregisterReceiver(MediaSessionHolder.mediaButtonReceiver)
            }
            if (MediaSessionHolder.mediaButtonComponent != null && MediaSessionHolder.audioManager != null) {
                MediaSessionHolder.audioManager?.unregisterMediaButtonEventReceiver(MediaSessionHolder.mediaButtonComponent)
            }
            if (MediaSessionHolder.remoteControlClient != null) {
                MediaSessionHolder.audioManager?.unregisterRemoteControlClient(MediaSessionHolder.remoteControlClient)
            }
        } catch (e: Exception) {
            e.message
        }

        // The component is created once and reused by later instances through the holder.
        if (MediaSessionHolder.mediaButtonComponent == null) {
            MediaSessionHolder.mediaButtonComponent = ComponentName(context, MediaActionReceiver::class.java.name)
        }
        val mediaButtonIntent = Intent(context, MediaActionReceiver::class.java)
        mediaButtonIntent.action = Intent.ACTION_MEDIA_BUTTON
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(
                context,
                0,
                mediaButtonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                context,
                0,
                mediaButtonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        // The session gets the MediaActionReceiver component and the broadcast PendingIntent, so
        // media button presses are routed to that receiver.
        val session = MediaSessionCompat(
            context,
            "com.romangaga.ldccwd",
            MediaSessionHolder.mediaButtonComponent!!,
            pendingIntent
        )
        MediaSessionHolder.mediaSession = session
        val mediaSessionCallback = MediaButtonCallback(context)
        // Handler() takes the current thread's looper, which is the main one in onCreate, so the
        // callback runs there.
        session.setCallback(mediaSessionCallback, Handler())
        MediaSessionHolder.mediaSession?.setMediaButtonReceiver(pendingIntent)
        val mediaSession = MediaSessionHolder.mediaSession
        mediaSession?.isActive = true

        // A new receiver is created on each onCreate and registered further down for
        // AUDIO_BECOMING_NOISY.
        MediaSessionHolder.mediaButtonReceiver = MediaSessionReceiver()
        // Before Android O, the older AudioManager media-button registration and a
        // RemoteControlClient with transport flags are also set up.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (MediaSessionHolder.audioManager == null) {
                MediaSessionHolder.audioManager =
                    context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            }

            MediaSessionHolder.audioManager?.registerMediaButtonEventReceiver(MediaSessionHolder.mediaButtonComponent)
            val remoteControlClient = RemoteControlClient(pendingIntent)
            remoteControlClient.setTransportControlFlags(
                RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS or RemoteControlClient.FLAG_KEY_MEDIA_PLAY or
                    RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE or RemoteControlClient.FLAG_KEY_MEDIA_PAUSE or
                    RemoteControlClient.FLAG_KEY_MEDIA_NEXT or RemoteControlClient.FLAG_KEY_MEDIA_RATING
            )
            MediaSessionHolder.audioManager?.registerRemoteControlClient(remoteControlClient)
            MediaSessionHolder.remoteControlClient = remoteControlClient
        }

        context.registerReceiver(
            MediaSessionHolder.mediaButtonReceiver,
            IntentFilter("android.media.AUDIO_BECOMING_NOISY"),
            Context.RECEIVER_EXPORTED,
        )

        // The preload count starts fresh for each new service instance.
        preloadElapsed = 0
        handler?.removeCallbacks(preloadTicker)
        handler?.postDelayed(preloadTicker, 1000L)
    }

    override fun onDestroy() {
        val receiver = buttonReceiver
        if (receiver != null) {
            unregisterReceiver(receiver)
            buttonReceiver = null
        }
        // removeCallbacksAndMessages(null) also drops preloadTicker and anything else still
        // queued. Setting the handler to null means no tick can post itself again afterwards.
        handler?.removeCallbacks(timeoutTicker)
        handler?.removeCallbacksAndMessages(null)
        handler = null
        try {
            if (MediaSessionHolder.mediaSession != null) {
                MediaSessionHolder.mediaSession!!.release()
            }
            if (MediaSessionHolder.mediaButtonReceiver != null) {
                applicationContext.unregisterReceiver(MediaSessionHolder.mediaButtonReceiver)
            }
            if (MediaSessionHolder.mediaButtonComponent != null && MediaSessionHolder.audioManager != null) {
                MediaSessionHolder.audioManager!!.unregisterMediaButtonEventReceiver(
                    MediaSessionHolder.mediaButtonComponent!!
                )
            }
        } catch (e: java.lang.Exception) {
            e.message
        }

        // The service leaves the event bus before super.onDestroy, so no media-button event
        // reaches it after teardown.
        EventBusProvider.getBus().unregister(this)
        super.onDestroy()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        // A null intent is ignored, an intent without an action stops the service, and unknown
        // actions do nothing. The result always comes from super.onStartCommand.
        if (intent != null) {
            val action = intent.action
            if (action == null) {
                stopSelf()
            } else {
                when (action) {
                    "music_key_update" -> {
                        intent.getIntExtra("key_musicname", 2)
                        val stringExtra = intent.getStringExtra("key_music_type")
                        // The player is stopped, given the new model type and speed, and told to
                        // speak again from the start of the page, with speak posted through
                        // AppHandler.
                        player?.let {
                            it.stop()
                            // The page is spoken again from its first line, so the count starts over.
                            it.charOffset = 0
                            TtsPlayer.isPlaying
                            it.modelFiles.setType(stringExtra)
                            it.loadModelAndSetSpeed()
                            AppHandler.post { it.speak() }
                        }
                        sendBroadcast(Intent("music_key_dopause"))
                        // paused is taken from TtsPlayer.isPlaying at this moment, and the
                        // refreshed notification follows it.
                        paused = !TtsPlayer.isPlaying
                        updateNotification(book)
                    }

                    "action_startmusic" -> {
                        val parcelableExtra =
                            intent.getParcelableExtra<Book>("key_music_book")
                        // Without a book extra, nothing happens. With one, the book is stored, the
                        // notification is built, skip-touch is cleared and ServiceTask(this, 0) is
                        // posted.
                        if (parcelableExtra != null) {
                            this.book = parcelableExtra
                            updateNotification(parcelableExtra)
                            config.setSkipTouch(false)
                            AppHandler.post(ServiceTask(this, 0))
                        }
                    }

                    "music_keyquit" -> {
                        AppHandler.post(ServiceTask(this, 1))
                        stopSelf()
                    }

                    "music_key_resettime" -> {
                        // The timer is cancelled first, which also refreshes the notification
                        // before the service stops.
                        setTimer(-1L)
                        AppHandler.post(ServiceTask(this, 1))
                        stopSelf()
                    }

                    "music_keyonce_more" -> {
                        // The page is spoken from its start: what a pause left queued is dropped. While
                        // paused (a chapter loaded meanwhile, the headset's next) it waits for play.
                        player?.let {
                            it.stop()
                            it.speak()
                            if (paused) it.synthesizer.pause()
                        }
                    }

                    "music_keypause" -> {
                        // A missing extra counts as false, so it resumes. Resuming also restarts
                        // the preload count at zero.
                        val booleanExtra = intent.getBooleanExtra("key_musicpause", false)
                        setPaused(booleanExtra)
                        if (!booleanExtra) {
                            preloadElapsed = 0
                            handler?.removeCallbacks(preloadTicker)
                            handler?.postDelayed(preloadTicker, 1000L)
                        }
                    }

                    "music_keyreset" -> {
                        // Without a player there is nothing to reset, and the service stops
                        // itself.
                        val player = this.player
                        if (player != null) {
                            player.charOffset = 0
                        } else {
                            stopSelf()
                        }
                    }

                    "music_keyspeed" -> {
                        // Restarts speech from the start of the page, then reports and records the
                        // playing state the same way "music_key_update" does.
                        intent.getIntExtra("key_music_speed", TtsPlayer.speed)
                        player?.let {
                            it.stop()
                            it.charOffset = 0
                            AppHandler.post { it.speak() }
                        }
                        sendBroadcast(Intent("music_key_dopause"))
                        paused = !TtsPlayer.isPlaying
                        updateNotification(book)
                    }

                    "music_keytimer" -> {
                        // A missing extra gives -1, which cancels the timer.
                        val longExtra = intent.getLongExtra("key_music_seletime", -1L)
                        setTimer(longExtra)
                    }

                    "action_stop" -> {
                        player?.stop()
                    }
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Receives the notification's pause button clicks, registered in onCreate under
     * "action_notifi_pause".
     */
    inner class MusicButtonReceicer : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent,
        ) {
            if ("action_notifi_pause" == intent.action && intent.getIntExtra("click_button", 0) == 1020) {
                // The flag is flipped here, then setPaused applies it to the player. Without a
                // player the flag still flips. An analytics event records the resulting state.
                paused = !paused
                setPaused(paused)
                this@MusicService.updateNotification(book)
                Analytics.logEvent("infobar_radio_click", "data", if (this@MusicService.paused) "pause" else "play")
            }
        }
    }

    /**
     * millis is in milliseconds, and -1 cancels the timer. Any other value starts the countdown at zero
     * and ticks once a second, replacing a running countdown.
     */
    fun setTimer(
        millis: Long,
    ) {
        // currentTime follows millis, so -1 makes formatRemainingTime return an empty string and
        // the refreshed notification shows no time.
        currentTime = millis
        if (millis == -1L) {
            handler?.removeCallbacks(timeoutTicker)
            updateNotification(book)
        } else {
            // The count is reset and any queued tick is removed before posting again, so only one
            // countdown runs at a time.
            elapsedMillis = 0
            timerDuration = millis
            handler?.removeCallbacks(timeoutTicker)
            handler?.postDelayed(timeoutTicker, 1000L)
        }
    }
}
