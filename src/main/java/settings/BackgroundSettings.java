package settings;

import prefs.AppPreferences;

/**
 * The reader's chosen theme index and the text color kept for each theme, in the settings store.
 */
public class BackgroundSettings {

    public static int getThemeIndex(int def) {
        return AppPreferences.getInstance().getInt("THEMEINDEX", def);
    }

    public static void saveThemeIndex(int index) {
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.editor.putInt("THEMEINDEX", index);
        prefs.editor.commit();
    }

    /** The text color chosen for that theme, or 0 when none was chosen. */
    public static int getWordColor(int themeIdx) {
        return AppPreferences.getInstance().getInt("WORDCOLOR" + themeIdx, 0);
    }
}
