package text;

import android.icu.text.Transliterator;

import app.config.AppLanguage;
import app.text.TextFormatter;

/**
 * Server text (simplified script) for the reader's script: the display helpers convert through
 * TextFormatter when convert is set; normalize brings text back to the server's script so that
 * shown and server names compare equal.
 */
public class ErrorLogger {
    private static Transliterator toSimplified;

    /** The text in the server's (simplified) script, for comparing with server names. */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        if (!AppLanguage.isTraditional()) {
            return text;
        }
        if (toSimplified == null) {
            toSimplified = Transliterator.getInstance("Hant-Hans");
        }
        return toSimplified.transliterate(text);
    }

    /** Text to show; converted to the reader's script when convert is set. */
    public static String clean(String text, boolean convert) {
        return TextFormatter.formatText(text, convert);
    }

    public static String displayName(String name, boolean convert) {
        return TextFormatter.formatText(name, convert);
    }

    public static String formatKeyword(String keyword, boolean convert) {
        return TextFormatter.formatText(keyword, convert);
    }

    public static String formatTitle(String title, boolean convert) {
        return TextFormatter.formatText(title, convert);
    }

    /** Text to read aloud, in the reader's script. */
    public static String convertText(String text) {
        return TextFormatter.formatText(text, true);
    }
}
