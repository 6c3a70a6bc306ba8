/*
 * Handles headset media-button broadcasts. onReceive passes each intent to the static
 * handleMediaButton, which acts on a key press in one of three ways: it launches SplashActivity,
 * or it posts a MediaButtonEvent over EventBus carrying one of two different tags. The choice
 * depends on whether TtsPlayer is playing and whether a MainActivity is tracked. A true result
 * makes onReceive abort an ordered broadcast, so lower-priority receivers never see it.
 */
package com.bririvan.writting.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import com.bririvan.writting.MainActivity
import com.bririvan.writting.activity.SplashActivity
import com.bririvan.writting.music.TtsPlayer
import org.greenrobot.eventbus.EventBus
import event.MediaButtonEvent
import app.util.ActivityTracker

/**
 * 监听耳机按键事件
 */
class MediaActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        val handled = handleMediaButton(context, intent, "onReceive")
        if (!handled) return
        if (isOrderedBroadcast) {
            abortBroadcast()
        }
    }

    companion object {
        /**
         * 处理 MEDIA_BUTTON 事件：
         * - ACTION_DOWN 时根据 MainActivity 是否打开、音乐是否播放，分别发 EventBus 或启动 SplashActivity。
         * - 返回是否已“消费”该事件（通常用于 Receiver 中 abortBroadcast）。
         * - MEDIA_BUTTON 无 keyEvent 时返回 false，其余情况返回 true。
         */
        @JvmStatic
        fun handleMediaButton(context: Context, intent: Intent, from: String): Boolean {
            // Any action other than MEDIA_BUTTON counts as handled, so onReceive aborts it too
            // when the broadcast is ordered.
            if (Intent.ACTION_MEDIA_BUTTON != intent.action) return true
            val keyEvent = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT) ?: return false

            val keyCode = keyEvent.keyCode
            // Only the press acts; the matching ACTION_UP also returns true, so a press and
            // release are both consumed but post one event.
            if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                val isPlay = TtsPlayer.isPlaying
                // A tracker entry whose get() returns null does not count as an open MainActivity.
                val isActivityOpen = ActivityTracker.activities.any {
                    it.get()?.javaClass == MainActivity::class.java
                }

                if (!isActivityOpen && !isPlay) {
                    //页面没打开且没有播放，拉起应用
                    val splashIntent = Intent(context, SplashActivity::class.java)
                    // The context here comes from a receiver rather than an Activity, so starting
                    // an activity needs FLAG_ACTIVITY_NEW_TASK.
                    splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(splashIntent)
                } else if (!isPlay) {
                    //页面已打开，但没有播放
                    EventBus.getDefault().post(
                        MediaButtonEvent("media_bt_change_no_service", keyCode)
                    )
                } else {
                    //正在播放，传递给页面
                    EventBus.getDefault().post(
                        MediaButtonEvent("media_bt_change", keyCode)
                    )
                }
            }
            return true
        }
    }

}
