package app.util;

import com.bririvan.writting.MMApp;

import java.io.File;

/**
 * The reader's chapter cache folder, under the app's files folder; it ends with a separator, and
 * each book has its own folder in it.
 */
public class CacheUtils {
    public static String cacheDir = MMApp.instance.getFilesDir().getAbsolutePath() + File.separator + "chapters" + File.separator;
}
