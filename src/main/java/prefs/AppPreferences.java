/*
 * Keeps one lazily created instance over the app's private "app_preferences" file. It gives typed
 * read helpers, the raw preferences, and a single editor made in the constructor that every writer
 * elsewhere shares.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.bririvan.writting.MMApp;

/**
 * The app's settings store. Callers write through the shared editor and commit.
 */
public class AppPreferences {
    private static AppPreferences instance;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the first call reads
     * MMApp.instance, so that must already be set.
     */
    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences(MMApp.instance);
        }
        return instance;
    }

    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }
}
