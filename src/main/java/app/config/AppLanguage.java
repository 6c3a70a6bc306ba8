package app.config;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import prefs.AppPreferences;

/**
 * The script the user reads in: "zh_cn" (simplified) or "zh_tw" (traditional). language is sent
 * with the API calls.
 */
public class AppLanguage {
    public static String language = "zh_tw";

    /** Keeps the choice and applies its locale to the context's resources. */
    public static void setLanguage(Context context, String lang) {
        language = lang;
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.editor.putString("KEY_LANGUAGE", lang);
        prefs.editor.commit();
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(isTraditional() ? Locale.TRADITIONAL_CHINESE : Locale.SIMPLIFIED_CHINESE);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static boolean isTraditional() {
        return "zh_tw".equals(language);
    }

    /** Whether text from the server is converted to the traditional script before it is used. */
    public static boolean shouldConvert() {
        return isTraditional();
    }
}
