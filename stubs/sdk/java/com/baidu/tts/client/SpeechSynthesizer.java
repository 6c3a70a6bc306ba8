package com.baidu.tts.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;

import java.io.File;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Baidu TTS (not served). It speaks nothing: each queued utterance is reported to the
 * listener on the main thread, in order, as synthesize start, data and finish, speech start, one
 * progress step per character and speech finish, paced by the text's length at PARAM_SPEED. In MIX
 * mode the offline model files that setParam or loadModel gave must be readable (auth checks the
 * ones given so far, initTts needs both). Speaking before a successful initTts, or in ONLINE mode
 * without a network, reports SpeechError.CANNOT_SPEAK and drops the queue.
 */
public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "speaker";
    public static final String PARAM_VOLUME = "volume";
    public static final String PARAM_SPEED = "speed";
    public static final String PARAM_PITCH = "pitch";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "speech_model_file";
    public static final String MIX_MODE_HIGH_SPEED_NETWORK = "high_speed_network";

    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final ArrayDeque<SpeechSynthesizeBag> queue = new ArrayDeque<>();
    private final Runnable step = this::advance;
    private Context context;
    private SpeechSynthesizerListener listener;
    private String appId;
    private String apiKey;
    private String secretKey;
    private int audioStreamType;
    private TtsMode mode;
    private boolean initialized;
    private boolean paused;
    /** The utterance being spoken, and how many of its characters have been spoken. */
    private SpeechSynthesizeBag current;
    private int spoken;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
    }

    public void setAudioStreamType(int audioStreamType) {
        this.audioStreamType = audioStreamType;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    /** Starts a new initialization: nothing is spoken until initTts succeeds. */
    public AuthInfo auth(TtsMode mode) {
        initialized = false;
        return new AuthInfo(mode == TtsMode.MIX ? modelError(false) : null);
    }

    /** Makes the engine ready, with nothing queued or paused. */
    public int initTts(TtsMode mode) {
        stop();
        SpeechError error = mode == TtsMode.MIX ? modelError(true) : null;
        this.mode = mode;
        initialized = error == null;
        if (error != null) {
            LoggerProxy.log("initTts: " + error);
            return error.code;
        }
        return 0;
    }

    /** Makes the two files the offline models; both must be readable, or nothing changes. */
    public int loadModel(String speechModelPath, String textModelPath) {
        for (String path : new String[]{speechModelPath, textModelPath}) {
            if (path == null || !new File(path).canRead()) {
                return SpeechError.MODEL_UNREADABLE;
            }
        }
        params.put(PARAM_TTS_SPEECH_MODEL_FILE, speechModelPath);
        params.put(PARAM_TTS_TEXT_MODEL_FILE, textModelPath);
        return 0;
    }

    /** Queues the utterances after those not yet spoken. */
    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        if (!initialized) {
            String id = bags.isEmpty() ? null : bags.get(0).getUtteranceId();
            handler.post(() -> listener.onError(id, new SpeechError(SpeechError.CANNOT_SPEAK, "engine not initialized")));
            return SpeechError.CANNOT_SPEAK;
        }
        queue.addAll(bags);
        if (current == null && !paused) {
            schedule(0);
        }
        return 0;
    }

    public int pause() {
        paused = true;
        handler.removeCallbacks(step);
        return 0;
    }

    public int resume() {
        paused = false;
        schedule(0);
        return 0;
    }

    /** Drops the utterance being spoken and all queued ones; a pause ends with them. */
    public int stop() {
        queue.clear();
        current = null;
        paused = false;
        handler.removeCallbacks(step);
        return 0;
    }

    /** The first model file that is not readable, as an error; a path not given counts only if required. */
    private SpeechError modelError(boolean required) {
        for (String key : new String[]{PARAM_TTS_TEXT_MODEL_FILE, PARAM_TTS_SPEECH_MODEL_FILE}) {
            String path = params.get(key);
            if (path == null ? required : !new File(path).canRead()) {
                return new SpeechError(SpeechError.MODEL_UNREADABLE, "model file not readable: " + path);
            }
        }
        return null;
    }

    /** Milliseconds a character takes: 200 at speed 5, 100 at the top speed 15. */
    private long charMillis() {
        int speed;
        try {
            speed = Integer.parseInt(params.get(PARAM_SPEED));
        } catch (NumberFormatException e) {
            speed = 5;
        }
        return 2000L / (Math.max(0, speed) + 5);
    }

    private boolean online() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    private void schedule(long delay) {
        handler.removeCallbacks(step);
        handler.postDelayed(step, delay);
    }

    /** One step: starts the next utterance, speaks one more character, or finishes the utterance. */
    private void advance() {
        if (paused) {
            return;
        }
        SpeechSynthesizeBag bag = current;
        if (bag == null) {
            bag = queue.poll();
            if (bag == null) {
                return;
            }
            String id = bag.getUtteranceId();
            String text = bag.getText();
            if (mode == TtsMode.ONLINE && !online()) {
                queue.clear();
                listener.onError(id, new SpeechError(SpeechError.CANNOT_SPEAK, "network unavailable"));
                return;
            }
            if (TextUtils.isEmpty(text)) {
                schedule(0);
                listener.onError(id, new SpeechError(SpeechError.EMPTY_TEXT, "empty text"));
                return;
            }
            current = bag;
            spoken = 0;
            schedule(charMillis());
            listener.onSynthesizeStart(id);
            listener.onSynthesizeDataArrived(id, new byte[0], text.length(), 0);
            listener.onSynthesizeFinish(id);
            listener.onSpeechStart(id);
        } else if (++spoken < bag.getText().length()) {
            schedule(charMillis());
            listener.onSpeechProgressChanged(bag.getUtteranceId(), spoken);
        } else {
            current = null;
            schedule(0);
            listener.onSpeechFinish(bag.getUtteranceId());
        }
    }
}
