package tts;

import com.bririvan.writting.MMApp;

import java.io.File;

import prefs.AppPreferences;

/**
 * The offline voice model: the folder its zip is unpacked into (path, in the app's files) and the
 * zip's address, which the app config stores under "KEY_MUSIC_URL".
 */
public class TtsModel {
    public static String modelUrl;
    public final String path;

    public TtsModel() {
        path = new File(MMApp.instance.getFilesDir(), "ttsMM").getPath();
        // Read on each use, so an address that the config sync stored later is taken.
        modelUrl = AppPreferences.getInstance().preferences.getString("KEY_MUSIC_URL", "");
    }
}
