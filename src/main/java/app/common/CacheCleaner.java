package app.common;

import com.bririvan.writting.dao.ChapterBodyV4Dao;

import java.io.File;

import app.book.BookDatabase;
import app.util.CacheUtils;
import common.AppConstants;

/**
 * Drops what the reader keeps of one book: its chapter texts and its stored chapter list.
 */
public class CacheCleaner {

    /** Deletes the book's folder of chapter files under CacheUtils.cacheDir. */
    public static void clearCache(String bookId) {
        File dir = new File(CacheUtils.cacheDir + AppConstants.bookDirName(bookId));
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
    }

    /** Deletes the book's chapter list from the database. */
    public static void clearChapters(String bookId) {
        BookDatabase.getDaoSession().chapterDao.queryBuilder()
                .where(ChapterBodyV4Dao.Properties.BookId.eq(bookId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
