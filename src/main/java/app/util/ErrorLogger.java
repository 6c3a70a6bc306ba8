package app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes the category and tag names that go into request parameters and cache keys.
 */
public class ErrorLogger {
    /** The text URL-encoded as UTF-8; null becomes "". */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
