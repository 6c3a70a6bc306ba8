/*
 * Connects TtsPlayer events back to MusicService. It queues the service's nextSource on
 * AppHandler's handler, broadcasts and toasts error text, and asks the service to quit by sending
 * it an intent with a quit action.
 */
package com.bririvan.writting.music;

import android.content.Intent;

import app.util.AppHandler;
import app.util.ToastUtils;

public class MusicServiceCallback implements TtsPlayer.PlayerCallback {

    public final MusicService service;

    public MusicServiceCallback(MusicService service) {
        this.service = service;
    }

    public void postDelayedAction() {
        // A zero delay still posts nextSource as a queued message, so it runs after the current
        // synthesizer callback returns rather than inside it.
        AppHandler.handler.postDelayed(service::nextSource, 0);
    }

    public void onMusicError(String title, String error) {
        Intent intent = new Intent("music_key_fail");
        intent.putExtra("key_music_error", error);
        service.sendBroadcast(intent);
        ToastUtils.show(error);
    }

    /**
     * Quitting goes through startService, so the service receives it as a command carrying the
     * quit action.
     */
    public void quitMusicService() {
        if (service != null) {
            Intent intent = new Intent(service, MusicService.class);
            intent.setAction("music_keyquit");
            service.startService(intent);
        }
    }

}
