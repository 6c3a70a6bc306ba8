/*
 * Reads text aloud with the Baidu speech synthesizer and reports progress to MusicService through
 * the callback. The constructor picks mixed mode when both offline model files are readable, and
 * online mode otherwise. It then authorizes, sets voice parameters and initializes the engine.
 * speak splits sourceText into lines, strips symbols and whitespace, and batch-speaks one bag per
 * remaining line, using the line index as the utterance id. The listener turns utterance starts
 * into a running character offset that it broadcasts, moves to the next source after the last bag
 * finishes, and reports errors. The text, lines and flags are static and shared across instances.
 */
package com.bririvan.writting.music;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.text.TextUtils;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.bririvan.writting.MMApp;
import com.romangaga.ldccwd.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import a1.ModelFiles;
import app.reader.ReaderSettings;
import text.ErrorLogger;
import app.util.ToastUtils;
import storage.NetworkUtils;
import prefs.AppPreferences;
import app.config.AppLanguage;

public class TtsPlayer {
    public static String sourceText;
    public static boolean isPlaying;
    public static int speed = 5;
    public static boolean synthesizing;
    /**
     * Raw lines of sourceText, indexed by the same number used as utterance id, so listener
     * callbacks can look up each line's original length.
     */
    public static List<String> textLines = new ArrayList<>();
    /**
     * Blank lines that come after the first queued bag; their lengths are added when the line
     * before them finishes speaking.
     */
    public static List<Integer> emptyLineIndexes = new ArrayList<>();
    public SpeechSynthesizer synthesizer;
    public ModelFiles modelFiles;
    public TtsMode ttsMode = TtsMode.MIX;
    public Context context;
    public ReaderSettings settings = ReaderSettings.getInstance();
    /**
     * Running count of sourceText characters reached so far; speak does not reset it, so it keeps
     * growing across calls.
     */
    public int charOffset;
    public int currentIndex;
    public PlayerCallback callback;
    public boolean authFailed;
    public List<SpeechSynthesizeBag> pendingBags = new ArrayList<>();
    public List<SpeechSynthesizeBag> allBags = new ArrayList<>();

    public TtsPlayer(Context context) {
        this.context = context;
        modelFiles = new ModelFiles();
        LoggerProxy.printable(false);
        boolean hasModelFiles = hasModelFiles();
        // 有离线模型文件时用混合模式，否则只用在线模式
        ttsMode = hasModelFiles ? TtsMode.MIX : TtsMode.ONLINE;
        synthesizer = SpeechSynthesizer.getInstance();
        synthesizer.setContext(this.context);
        synthesizer.setSpeechSynthesizerListener(new SynthesizerListener());
        synthesizer.setAppId(AppPreferences.getInstance().preferences.getString("KEY_MUSIC_ID", "YOUR_APP_ID"));
        synthesizer.setApiKey(AppPreferences.getInstance().preferences.getString("KEY_MUSIC_KEY", "YOUR_API_KEY"),
                AppPreferences.getInstance().preferences.getString("KEY_MUSIC_SECRECT", "YOUR_SECRET_KEY"));
        if (hasModelFiles) {
            AuthInfo authInfo = synthesizer.auth(ttsMode);
            boolean authorized;
            if (!authInfo.isSuccess()) {
                authInfo.getTtsError().getDetailMessage();
                authFailed = true;
                authorized = false;
            } else {
                authorized = true;
                authFailed = false;
            }
            // A failed authorization returns before any parameters are set and before initTts,
            // leaving authFailed true for onError to check.
            if (!authorized) return;

            synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, modelFiles.textModelFile);
            synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, modelFiles.speechModelFile);
        }
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, getSpeaker());
        synthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, speed + "");
        synthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
        synthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_NETWORK);
        synthesizer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        synthesizer.initTts(ttsMode);
    }

    /**
     * True only for non-blank text containing a Latin letter (a-z, A-Z) or a CJK ideograph U+4E00
     * to U+9FA5.
     */
    public final boolean isSpeakable(String content) {
        Matcher m;
        Pattern p;
        boolean blank = content == null || content.trim().isEmpty();
        if (blank) return false;
        // The (?s) flag lets the dot match newlines, so a Latin letter on any line counts.
        boolean hasLatin = content.matches("(?s).*[a-zA-Z].*");
        boolean singleHan = content.matches("[\\u4e00-\\u9fa5]");
        // find succeeds on an ideograph anywhere in the text; for example, "12你" is speakable
        // while "12 !" is not.
        p = Pattern.compile("[\u4e00-\u9fa5]");
        m = p.matcher(content);
        return !blank && (hasLatin || singleHan || m.find());
    }

    public final boolean hasModelFiles() {
        String[] filenames = new String[2];
        filenames[0] = modelFiles.textModelFile;
        filenames[1] = modelFiles.speechModelFile;
        // Both paths must be readable; the first unreadable one ends the check with false.
        for (String path : filenames) {
            File f = new File(path);
            if (!f.canRead()) {
                f.getName();
                return false;
            }
        }
        return true;
    }

    public void skipByVoice() {
        isPlaying = false;
        this.settings.skipByVoice = true;
        // The skip flag is set both in the in-memory settings and in stored preferences before
        // synthesis stops.
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.editor.putBoolean("SKIPBYVOICE", true);
        preferences.editor.commit();
        synthesizer.stop();
        synthesizer.pause();
    }

    public void speak() {
        // Empty text leaves nothing to read, so the service is told to quit; callback is cast
        // directly to MusicServiceCallback.
        if (TextUtils.isEmpty(sourceText)) {
            ((MusicServiceCallback) callback).quitMusicService();
            return;
        }
        // The conversion replaces sourceText itself, so textLines and the offsets use the
        // converted text.
        if (AppLanguage.shouldConvert()) {
            sourceText = ErrorLogger.convertText(sourceText);
        }
        int i;
        isPlaying = true;
        currentIndex = 0;
        pendingBags.clear();
        textLines.clear();
        emptyLineIndexes.clear();
        String[] ss = sourceText.split("\n");
        for (i = 0; i < ss.length; i++) {
            String line = ss[i];
            // The raw line is stored before cleaning, so offsets count its full original length,
            // symbols included.
            textLines.add(line);
            line = Pattern.compile("[`~@#$%^&*()|{}\\[\\].<>/~@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014|{}\u3010\u3011]").matcher(line).replaceAll("").trim();
            if (line != null) {
                // Together with replaceAll, this removes all whitespace inside the line; for
                // example, "a b\t" becomes "ab".
                Matcher m = Pattern.compile("\\s*|\t|\r|\n").matcher(line);
                line = m.replaceAll("");
            } else line = "";
            if (TextUtils.isEmpty(line)) {
                // Blank lines before the first bag are counted at once because no finish callback
                // comes before them. For example, a leading line "  " adds 2 to charOffset here,
                // while a blank line after a spoken line is deferred.
                if (pendingBags.isEmpty()) {
                    charOffset += ss[i].length();
                } else emptyLineIndexes.add(i);
                continue;
            }
            SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
            bag.setText(line);
            // The line index doubles as the utterance id, and the listener parses it back to find
            // the line.
            bag.setUtteranceId(i + "");
            pendingBags.add(bag);
        }

        // The whole text is checked after the bags are built; if it has no Latin letter or
        // ideograph, the service moves on without speaking.
        if (!isSpeakable(sourceText)) {
            if (callback != null) ((MusicServiceCallback) callback).postDelayedAction();
            return;
        }
        // Speaker and speed are reapplied before each batch, so preference changes take effect on
        // the next speak call.
        loadModelAndSetSpeed();
        synthesizer.batchSpeak(pendingBags);
    }

    public void stop() {
        synthesizer.stop();
        synthesizing = false;
    }

    /**
     * Maps soundType 0 to 3 to the speaker ids "1", "0", "3" and "4"; any other value gets "3".
     */
    public final String getSpeaker() {
        String speaker;
        switch (ReaderSettings.getInstance().soundType) {
            case 0:
                speaker = "1";
                break;
            case 1: {
                speaker = "0";
                break;
            }
            case 2: {
                speaker = "3";
                break;
            }
            case 3:
                speaker = "4";
                break;
            default:
                speaker = "3";
        }
        return speaker;
    }

    public void loadModelAndSetSpeed() {
        // The stored speed replaces the static speed, defaulting to 5 when no value is saved.
        speed = AppPreferences.getInstance().preferences.getInt("KEY_MUSIC_SPEED", 5);
        String speaker = getSpeaker();
        String sp = String.valueOf(speed);
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, speaker);
        synthesizer.loadModel(modelFiles.speechModelFile, modelFiles.textModelFile);
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, sp);
    }

    /**
     * Declares no methods; the listener casts the callback to MusicServiceCallback to reach the
     * service.
     */
    public interface PlayerCallback {
    }

    /**
     * 合成回调监听
     */
    public class SynthesizerListener implements SpeechSynthesizerListener {

        /**
         * synthesizing becomes true on the first synthesis start and is cleared only by stop.
         */
        @Override
        public void onSynthesizeStart(String utteranceId) {
            synthesizing = true;
        }

        @Override
        public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress, int engineType) {}

        @Override
        public void onSynthesizeFinish(String utteranceId) {}

        /**
         * Adding the line's length at its start makes the offset point past the line being spoken.
         * For example, with charOffset 0 and first line "Hello", the offset becomes 5 and 6 is
         * broadcast.
         */
        @Override
        public void onSpeechStart(String utteranceId) {
            try {
                currentIndex = Integer.parseInt(utteranceId);
                if (currentIndex >= 0 && currentIndex < textLines.size()) {
                    charOffset += textLines.get(currentIndex).length();
                }
                if (callback != null) {
                    MusicService service = ((MusicServiceCallback) callback).service;
                    Intent intent = new Intent("action_grapha_music");
                    intent.putExtra("key_music_graph", charOffset + 1);
                    service.sendBroadcast(intent);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onSpeechProgressChanged(String utteranceId, int progress) {
        }

        /**
         * Only the finish of the last queued bag, matched by utterance id, advances the service to
         * the next source.
         */
        @Override
        public void onSpeechFinish(String utteranceId) {
            try {
                int id = Integer.parseInt(utteranceId);
                // Each empty line right after the finished one is counted here, then removed so it
                // is added once.
                for (int next = id + 1; emptyLineIndexes.contains(next); next++) {
                    if (next >= 0 && next < textLines.size())
                        charOffset += textLines.get(next).length();
                    emptyLineIndexes.remove(Integer.valueOf(next));
                }
                if (id == Integer.parseInt(pendingBags.get(pendingBags.size() - 1).getUtteranceId())) {
                    if (callback != null) ((MusicServiceCallback) callback).postDelayedAction();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

        /**
         * The message asking for the network is used only when there is no network, authorization
         * failed and no synthesis has started; other errors pass the SDK's description.
         */
        @Override
        public void onError(String utteranceId, SpeechError error) {
            try {
                error.toString();
                if (!NetworkUtils.isNetworkAvailable() && authFailed && !synthesizing && callback != null) {
                    ((MusicServiceCallback) callback).onMusicError(MMApp.getStringRes(R.string.musicerror), MMApp.getStringRes(R.string.musicnetfrist));
                } else {
                    if (callback != null)
                        ((MusicServiceCallback) callback).onMusicError(MMApp.getStringRes(R.string.musicerror), error.description);
                }
                // Error code -400 also asks the service to quit after the error is reported.
                if (callback != null && error.code == -400) ((MusicServiceCallback) callback).quitMusicService();
            } catch (Exception e) {
            }
        }
    }

}
