package com.baidu.tts.client;

/**
 * Stand-in for Baidu TTS (not served): an engine error, its code and its description.
 */
public class SpeechError {
    /** Nothing can be spoken: initTts did not succeed, or ONLINE mode has no network. */
    public static final int CANNOT_SPEAK = -400;
    /** An utterance without text. */
    public static final int EMPTY_TEXT = -401;
    /** A model file that is missing or unreadable. */
    public static final int MODEL_UNREADABLE = -402;

    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getDetailMessage() {
        return "(" + code + ")" + description;
    }

    @Override
    public String toString() {
        return getDetailMessage();
    }
}
