package com.bririvan.writting.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bririvan.writting.AppTest;
import com.bririvan.writting.activity.ReadBookActivity;
import com.bririvan.writting.page.TxtChapter;
import com.bririvan.writting.view.popupread.MusicPopup;
import com.romangaga.ldccwd.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.dialog.ConfirmDialog;
import app.presenter.ReadingPresenter;
import prefs.AppPreferences;
import tts.TtsModel;

/** Listening from the reader's menu, with the TTS stand-in and the stub server's voice model. */
public class ListeningTest extends AppTest {
    private ServiceController<MusicService> service;
    private int startId;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View view) {
        view.performClick();
        deliver();
    }

    /** Starts the services that the app asked for, as the system would, and runs what they post. */
    private void deliver() {
        Application app = ApplicationProvider.getApplicationContext();
        idle();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; idle()) {
            if (!MusicService.class.getName().equals(intent.getComponent().getClassName())) {
                continue;
            }
            if (service == null || shadowOf(service.get()).isStoppedBySelf()) {
                service = Robolectric.buildService(MusicService.class, intent).create();
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }

    /** Lets the clock run a second at a time, until the condition holds or the time is up; false if it never held. */
    private boolean runUntil(BooleanSupplier condition, Duration time) {
        for (long s = 0; s < time.getSeconds() && !condition.getAsBoolean(); s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            deliver();
        }
        return condition.getAsBoolean();
    }

    /** The paragraph of the page's first line of text: the one highlighted while it is spoken. */
    private static int firstParagraph(ReadBookActivity reader) {
        for (TxtChapter.Line line : reader.pageLoader.getCurrentHolder().chapter.pages.get(reader.pageLoader.pageIndex)) {
            if (line.graph >= 0) {
                return line.graph;
            }
        }
        return -1;
    }

    /** The player's lines are those of the page the reader shows. */
    private static boolean speaksThePage(ReadBookActivity reader) {
        return TtsPlayer.isPlaying && TtsPlayer.textLines.equals(Arrays.asList(reader.pageLoader.getSourceText().split("\n")));
    }

    /** The app's start stores the config, which names the voice model; the reader's menu starts listening. */
    private ReadBookActivity listen() {
        return listen(0);
    }

    /** The app's start, which stores the voice model's address, then the book's reader. */
    private static ReadBookActivity startThenRead() {
        launch();
        waitFor(() -> AppPreferences.getInstance().preferences.getString("KEY_MUSIC_URL", "").startsWith(server.baseUrl()));
        return openReader("b1001");
    }

    /** Listening from the start of the given chapter. */
    private ReadBookActivity listen(int chapter) {
        ReadBookActivity reader = startThenRead();
        reader.pageLoader.skipToChapter(chapter, 0);
        waitForText(reader);
        openMenu(reader);
        click(reader.findViewById(R.id.nightSetting));
        return reader;
    }

    /** The model is fetched first; the service speaks the page line by line, the reader follows, then turns the page and the chapter. */
    @Test
    public void listeningReadsThePageAndTurnsIt() {
        ReadBookActivity reader = listen();
        assertTrue(server.requests.contains("GET /ziyuan/ttsMM.zip"));
        assertTrue(new File(new TtsModel().path, "speech_model.dat").canRead());
        assertTrue(TtsPlayer.isPlaying);
        assertTrue(speaksThePage(reader));
        assertEquals(View.GONE, reader.musicload.getVisibility());
        assertEquals(View.VISIBLE, reader.bottomPopup.musicPopup.getVisibility());

        assertTrue(runUntil(() -> reader.pageLoader.graphValue == firstParagraph(reader), Duration.ofSeconds(1)));
        // past the chapter's last page the next chapter is loaded and spoken; within a chapter the page turns
        assertTrue(runUntil(() -> reader.pageLoader.currentIndex == 1, Duration.ofMinutes(10)));
        assertTrue(runUntil(() -> speaksThePage(reader), Duration.ofSeconds(5)));
        assertEquals(0, reader.pageLoader.pageIndex);
        assertTrue(runUntil(() -> reader.pageLoader.currentIndex == 2 && reader.pageLoader.pageIndex == 1, Duration.ofMinutes(10)));
        assertTrue(speaksThePage(reader));
        assertTrue(runUntil(() -> reader.pageLoader.graphValue == firstParagraph(reader), Duration.ofSeconds(1)));
    }

    /** Past the book's last page listening stops, as the panel's quit stops it; the end list shows and the back key leaves again. */
    @Test
    public void listeningStopsAtTheBooksEnd() {
        ReadBookActivity reader = listen(11);
        assertTrue(TtsPlayer.isPlaying);
        assertTrue(runUntil(() -> !TtsPlayer.isPlaying, Duration.ofMinutes(10)));
        waitFor(() -> reader.endList != null && reader.endList.dialog != null && reader.endList.dialog.isShowing());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
    }

    /** Pause holds the voice where it is; play speaks the page again from its start. */
    @Test
    public void pauseAndResume() {
        ReadBookActivity reader = listen();
        MusicPopup popup = reader.bottomPopup.musicPopup;
        runUntil(() -> false, Duration.ofSeconds(30));
        TtsPlayer player = service.get().getPlayer();
        assertTrue(player.currentIndex > 0);
        click(popup.resumeItem);
        assertTrue(service.get().paused);
        assertEquals(reader.getString(R.string.musicstay), popup.resumeText.getText().toString());
        int line = player.currentIndex, spoken = player.charOffset;
        runUntil(() -> false, Duration.ofSeconds(30));
        assertEquals(line, player.currentIndex);
        assertEquals(spoken, player.charOffset);

        click(popup.resumeItem);
        assertFalse(service.get().paused);
        assertEquals(reader.getString(R.string.musicdoing), popup.resumeText.getText().toString());
        runUntil(() -> false, Duration.ofSeconds(1));
        assertEquals(firstParagraph(reader), reader.pageLoader.graphValue);
        assertEquals(0, reader.pageLoader.pageIndex);
    }

    /** The 15-minute timer counts down on its switch and stops listening when the clock passes it. */
    @Test
    public void timerStopsListening() {
        ReadBookActivity reader = listen();
        MusicPopup popup = reader.bottomPopup.musicPopup;
        click(popup.fifteenSwitch);
        assertTrue(popup.fifteenSwitch.isChecked());
        long start = SystemClock.uptimeMillis();
        runUntil(() -> false, Duration.ofMinutes(1));
        assertEquals("14:00", popup.fifteenSwitch.getText().toString());
        assertTrue(TtsPlayer.isPlaying);
        assertTrue(runUntil(() -> !TtsPlayer.isPlaying, Duration.ofMinutes(15)));
        assertEquals(15, (SystemClock.uptimeMillis() - start) / 60000);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /** A faster speed reaches the player while it speaks, the page is spoken again from its first paragraph, and the next reader keeps the speed. */
    @Test
    public void speedReachesThePlayerAndIsKept() {
        ReadBookActivity reader = listen();
        runUntil(() -> false, Duration.ofSeconds(30));
        assertTrue(reader.pageLoader.graphValue != firstParagraph(reader));
        click(reader.bottomPopup.musicPopup.findViewById(R.id.addVolume));
        assertEquals(6, TtsPlayer.speed);
        assertTrue(TtsPlayer.isPlaying);
        assertTrue(runUntil(() -> reader.pageLoader.graphValue == firstParagraph(reader), Duration.ofSeconds(1)));
        ReadBookActivity again = openReader("b1002");
        assertEquals(again.getString(R.string.book_read_speed) + 6, again.bottomPopup.musicPopup.speedText.getText().toString());
    }

    /** The headset's button, delivered as the media session's button intent, pauses listening. */
    @Test
    public void headsetButtonPauses() {
        ReadBookActivity reader = listen();
        Application app = ApplicationProvider.getApplicationContext();
        Intent button = new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
        app.sendBroadcast(button);
        deliver();
        assertTrue(service.get().paused);
        assertTrue(reader.bottomPopup.musicPopup.paused);
    }

    /** Paused, the headset's next button turns to the next chapter, which waits for play. */
    @Test
    public void headsetNextWhilePausedWaits() {
        ReadBookActivity reader = listen();
        click(reader.bottomPopup.musicPopup.resumeItem);
        assertTrue(service.get().paused);
        Application app = ApplicationProvider.getApplicationContext();
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)));
        assertTrue(runUntil(() -> reader.pageLoader.currentIndex == 1 && speaksThePage(reader), Duration.ofSeconds(5)));
        TtsPlayer player = service.get().getPlayer();
        int line = player.currentIndex;
        runUntil(() -> false, Duration.ofSeconds(30));
        assertEquals(line, player.currentIndex);
        assertTrue(service.get().paused);
    }

    /** Without the model, a download that fails shows the error and nothing starts. */
    @Test
    public void failedModelDownloadShowsTheError() {
        launch();
        waitFor(() -> AppPreferences.getInstance().preferences.contains("KEY_MUSIC_URL"));
        AppPreferences.getInstance().editor.putString("KEY_MUSIC_URL", server.baseUrl() + "/ziyuan/none.zip").commit();
        ReadBookActivity reader = openReader("b1001");
        reader.startListening();
        deliver();
        assertEquals(reader.getString(R.string.musicerror), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(new TtsModel().path).exists());
        assertNull(service);
        assertFalse(TtsPlayer.isPlaying);
    }

    /** Without the model's files and offline, the engine reports its error: it is shown and the service quits. */
    @Test
    public void engineErrorQuitsTheService() {
        new File(new TtsModel().path).mkdirs();
        ReadBookActivity reader = openReader("b1001");
        setOnline(false);
        reader.startListening();
        deliver();
        runUntil(() -> !TtsPlayer.isPlaying, Duration.ofSeconds(2));
        assertFalse(TtsPlayer.isPlaying);
        assertEquals("network unavailable", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /** A voice picked in the popup reaches the engine as its speaker, listening goes on, and the next reader keeps it. */
    @Test
    public void voiceReachesTheEngineAndIsKept() {
        ReadBookActivity reader = listen();
        click(reader.bottomPopup.musicPopup.musicMode2);
        assertTrue(reader.bottomPopup.musicPopup.musicMode2.isSelected());
        assertEquals("0", service.get().getPlayer().getSpeaker());
        assertTrue(runUntil(() -> speaksThePage(reader), Duration.ofSeconds(2)));
        ReadBookActivity again = openReader("b1002");
        assertTrue(again.bottomPopup.musicPopup.musicMode2.isSelected());
        assertFalse(again.bottomPopup.musicPopup.musicMode1.isSelected());
    }

    /** The notification posted once the book's cover has loaded. */
    private View notification(String state) {
        Application app = ApplicationProvider.getApplicationContext();
        waitFor(() -> {
            deliver();
            Notification posted = shadowOf(service.get()).getLastForegroundNotification();
            return posted.contentView != null && state.equals(((TextView) posted.contentView.apply(app, null).findViewById(R.id.tvMusic)).getText().toString());
        });
        return shadowOf(service.get()).getLastForegroundNotification().contentView.apply(app, null);
    }

    /** The playing notification names the book; its button pauses listening and then shows it paused. */
    @Test
    public void notificationButtonPauses() {
        ReadBookActivity reader = listen();
        View shown = notification(reader.getString(R.string.musicdoing));
        assertEquals(reader.pageLoader.book.title, ((TextView) shown.findViewById(R.id.tcMusicDesc)).getText().toString());
        shown.findViewById(R.id.pause).performClick();
        deliver();
        assertTrue(service.get().paused);
        notification(reader.getString(R.string.musicstay));
    }

    /** A book without a cover still gets its notification, with its title. */
    @Test
    public void notificationWithoutACover() {
        ReadBookActivity reader = startThenRead();
        ((ReadingPresenter) reader.presenter).getBook().cover = null;
        openMenu(reader);
        click(reader.findViewById(R.id.nightSetting));
        View shown = notification(reader.getString(R.string.musicdoing));
        assertEquals(reader.pageLoader.book.title, ((TextView) shown.findViewById(R.id.tcMusicDesc)).getText().toString());
    }
}
