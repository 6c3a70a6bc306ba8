package com.baidu.tts.chainofresponsibility.logger;

import android.util.Log;

/**
 * Stand-in for Baidu TTS (not served): the engine's log switch.
 */
public class LoggerProxy {
    private static boolean printable;

    public static void printable(boolean value) {
        printable = value;
    }

    public static void log(String message) {
        if (printable) {
            Log.d("SpeechSynthesizer", message);
        }
    }
}
