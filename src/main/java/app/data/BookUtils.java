/*
 * Keeps each book's current chapter in the settings store, under a key made from the book's id,
 * and turns counts and scores into display text.
 */
package app.data;

import java.util.Locale;

import prefs.AppPreferences;
import progress.ReadProgress;

/**
 * A book's read record (its current chapter, kept per book) and the formats of its numbers.
 */
public class BookUtils {

    public static void saveCurrentChapter(String bookId, int chapter) {
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.editor.putInt("READ_CHAPTER_" + bookId, chapter);
        prefs.editor.commit();
    }

    /**
     * A book whose chapter was never saved reads as chapter 0.
     */
    public static ReadProgress getReadProgress(String bookId) {
        return new ReadProgress(AppPreferences.getInstance().getInt("READ_CHAPTER_" + bookId, 0));
    }

    /** 1234 stays "1234"; 123456 gives "12.3万". */
    public static String formatWordCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Locale.ROOT keeps the decimal point a dot; 15000 gives "1.5万", and 99999 rounds up to
        // "10.0万".
        return String.format(Locale.ROOT, "%.1f万", count / 10000f);
    }

    public static String formatUserCount(int count) {
        return formatWordCount(count);
    }

    /**
     * One decimal place, so 8.66 is shown as "8.7".
     */
    public static String formatScore(double score) {
        return String.format(Locale.ROOT, "%.1f", score);
    }
}
