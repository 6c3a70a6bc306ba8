package common;

import android.app.Activity;
import android.content.Context;
import android.os.BatteryManager;

import com.bririvan.writting.dao.ChapterBodyV4Dao;
import com.bririvan.writting.model.pagebook.ChapterBodyV4;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.book.BookDatabase;
import app.util.CacheUtils;

/**
 * The reader's chapter store: the chapter lists kept in the database, and each chapter's text kept
 * as a file "<content hash>.nb" in the book's folder under CacheUtils.cacheDir.
 */
public class AppConstants {
    /** The charset chapter files are written and read in. */
    public static final Charset charset = StandardCharsets.UTF_8;

    /** The folder name of a book's chapter files under CacheUtils.cacheDir. */
    public static String bookDirName(String bookId) {
        return bookId;
    }

    private static File chapterFile(String bookId, String contentHash) {
        return new File(CacheUtils.cacheDir + bookDirName(bookId) + File.separator + contentHash + ".nb");
    }

    /** Whether the chapter's text under its current content hash is kept. */
    public static boolean isCached(ChapterBodyV4 chapter) {
        return chapter.getChapterContentHash() != null
                && chapterFile(chapter.getBookId(), chapter.getChapterContentHash()).exists();
    }

    /** Keeps a chapter's text under its content hash; a null body keeps nothing. */
    public static void saveChapterContent(String bookId, String contentHash, String title, String body) {
        if (body == null) {
            return;
        }
        File file = chapterFile(bookId, contentHash);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(body.getBytes(charset));
        } catch (IOException e) {
            file.delete();
        }
    }

    /** The book's chapter list kept in the database, in reading order; empty when none is kept. */
    public static List<ChapterBodyV4> loadChapters(String bookId) {
        return BookDatabase.getDaoSession().chapterDao.queryBuilder()
                .where(ChapterBodyV4Dao.Properties.BookId.eq(bookId))
                .orderAsc(ChapterBodyV4Dao.Properties.CurrIndex)
                .list();
    }

    /** The battery charge in percent. */
    public static int getBatteryLevel(Activity activity) {
        BatteryManager manager = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
        int level = manager == null ? 0 : manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        return Math.max(0, Math.min(100, level));
    }
}
