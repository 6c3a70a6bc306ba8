/*
 * Receives broadcasts and takes no action on any; the becoming-noisy comparison below does not
 * change behaviour.
 */
package com.bririvan.writting.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

class MediaSessionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        //拔出耳机事件，目前不做处理
        AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action

    }
}
