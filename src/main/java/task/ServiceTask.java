package task;

import android.content.Intent;

import com.bririvan.writting.music.MusicService;
import com.bririvan.writting.music.MusicServiceCallback;
import com.bririvan.writting.music.TtsPlayer;

/**
 * The listening service's work on the main thread. Type 0 starts: builds the service's TtsPlayer
 * the first time, speaks TtsPlayer.sourceText from its start and tells the reader that loading is
 * done. Type 1 quits: the engine stops and the service lets its player go.
 */
public class ServiceTask implements Runnable {
    public final MusicService service;
    public final int type;

    public ServiceTask(MusicService service, int type) {
        this.service = service;
        this.type = type;
    }

    @Override
    public void run() {
        TtsPlayer player = service.getPlayer();
        if (type == 0) {
            if (player == null) {
                player = new TtsPlayer(service);
                player.callback = new MusicServiceCallback(service);
                service.setPlayer(player);
            } else {
                player.stop();
            }
            player.charOffset = 0;
            service.paused = false;
            player.speak();
            service.sendBroadcast(new Intent("music_key_loaddone"));
        } else {
            if (player != null) {
                player.stop();
                service.setPlayer(null);
            }
            TtsPlayer.isPlaying = false;
        }
    }
}
