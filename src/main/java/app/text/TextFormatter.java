package app.text;

import android.icu.text.Transliterator;

import app.config.AppLanguage;

/**
 * Text from the server is in the simplified script; for a reader of the traditional script it is
 * converted before it is shown.
 */
public class TextFormatter {
    private static Transliterator toTraditional;

    /** Converts text to the user's script when convert is set; null becomes "". */
    public static String formatText(String text, boolean convert) {
        if (text == null) {
            return "";
        }
        if (!convert || !AppLanguage.isTraditional()) {
            return text;
        }
        if (toTraditional == null) {
            toTraditional = Transliterator.getInstance("Hans-Hant");
        }
        return toTraditional.transliterate(text);
    }
}
