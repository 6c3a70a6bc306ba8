package com.baidu.tts.auth;

import com.baidu.tts.client.SpeechError;

/**
 * Stand-in for Baidu TTS (not served): the result of SpeechSynthesizer.auth, with the error when it
 * failed.
 */
public class AuthInfo {
    private final SpeechError ttsError;

    public AuthInfo(SpeechError ttsError) {
        this.ttsError = ttsError;
    }

    public boolean isSuccess() {
        return ttsError == null;
    }

    public SpeechError getTtsError() {
        return ttsError;
    }
}
