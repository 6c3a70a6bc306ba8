package com.baidu.tts.client;

/**
 * Stand-in for Baidu TTS (not served): the engine's modes. ONLINE synthesizes on the server, MIX
 * also uses the offline model files.
 */
public enum TtsMode {
    ONLINE,
    MIX
}
