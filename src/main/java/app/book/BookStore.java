/*
 * Static helpers that read and write Book rows through the shared session's bookDao. They cover
 * saving by insert-or-replace, existence and pin checks by _id, deleting, updating existing rows,
 * and loading the shelf in sorted order. loadAll chooses one of two comparators from the
 * KEY_UPDATE_TYPE preference. Both comparators place pinned books (non-empty topTime) first, with
 * the newest pin first.
 */
package app.book;

import android.text.TextUtils;

import com.bririvan.writting.dao.BookDao;
import com.bririvan.writting.model.Book;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import prefs.AppPreferences;

/**
 * 书籍本地缓存
 */
public class BookStore {
    /**
     * Inserts a new row or overwrites the row with the same key; a null book is ignored.
     */
    public static void save(Book book) {
        if (book != null) {
            BookDatabase.getDaoSession().bookDao.insertOrReplace(book);
        }
    }

    /**
     * 保存全部
     */
    public static void saveAll(List<Book> list) {
        // The list must not be null. Each book is written on its own, not in one transaction, and
        // null entries are skipped by save.
        for (int i = 0; i < list.size(); i++) {
            Book book = list.get(i);
            save(book);
        }
    }

    public static boolean isTopped(Book book) {
        if (book == null || book._id == null) {
            return false;
        }
        BookDao bookDao = BookDatabase.getDaoSession().bookDao;
        // Re-reads the stored row by _id, so the pin state comes from the database rather than
        // from the passed object.
        book = bookDao.queryBuilder().where(BookDao.Properties._id.eq(book._id)).build().unique();
        if (book == null) {
            return false;
        }
        return !TextUtils.isEmpty(book.topTime);
    }

    public static List<Book> loadAll() {
        // The default of 1 sorts by read time; 0 sorts by chapter update time.
        int type = AppPreferences.getInstance().preferences.getInt("KEY_UPDATE_TYPE", 1);
        List<Book> list = BookDatabase.getDaoSession().bookDao.queryBuilder().orderDesc(BookDao.Properties.TopTime).list();
        if (type == 0) {
            // Collections.sort is stable, so books the comparator ranks equal keep the
            // topTime-descending order from the query.
            Collections.sort(list, new TopTimeUpdateComparator());
        } else {
            Collections.sort(list, new ReadTimeComparator());
        }
        return list;
    }

    public static class ReadTimeComparator implements Comparator<Book> {
        @Override
        public int compare(Book book1, Book book2) {
            if (TextUtils.isEmpty(book1.topTime) && TextUtils.isEmpty(book2.topTime)) {
                // With neither book pinned, the later readTime string sorts first, because the
                // arguments are swapped for descending order.
                return book2.readTime.compareTo(book1.readTime);
            } else if (!TextUtils.isEmpty(book1.topTime) && !TextUtils.isEmpty(book2.topTime)) {
                return book2.topTime.compareTo(book1.topTime);
            } else if (!TextUtils.isEmpty(book1.topTime)) {
                // A pinned book always sorts before an unpinned one. For example, compare(pinned,
                // unpinned) gives -1 and compare(unpinned, pinned) gives 1.
                return -1;
            }
            return 1;
        }
    }

    public static class TopTimeUpdateComparator implements Comparator<Book> {
        @Override
        public int compare(Book book1, Book book2) {

            if (TextUtils.isEmpty(book1.topTime) && TextUtils.isEmpty(book2.topTime)) {
                // A null update time is replaced with "" on the Book object itself, so it sorts
                // last in descending order and the caller's objects are changed.
                if (book1.chapterUpdateTime == null) {
                    book1.chapterUpdateTime = "";
                }
                if (book2.chapterUpdateTime == null) {
                    book2.chapterUpdateTime = "";
                }
                return book2.chapterUpdateTime.compareTo(book1.chapterUpdateTime);
            } else if (!TextUtils.isEmpty(book1.topTime) && !TextUtils.isEmpty(book2.topTime)) {
                return book2.topTime.compareTo(book1.topTime);
            } else if (!TextUtils.isEmpty(book1.topTime)) {
                return -1;
            }
            return 1;
        }
    }

    public static boolean exists(String bookId) {
        // A null or empty id counts as absent without querying.
        if (TextUtils.isEmpty(bookId)) {
            return false;
        }
        Book book = BookDatabase.getDaoSession().bookDao.queryBuilder().where(BookDao.Properties._id.eq(bookId)).build().unique();
        return book != null;
    }

    public static void delete(Book book) {
        if (book != null) {
            BookDatabase.getDaoSession().bookDao.delete(book);
        }
    }

    public static void update(Book book) {
        boolean isExists = false;
        // Writes only when a row with this _id already exists; unlike save, a missing row is not
        // inserted.
        if (book != null && !TextUtils.isEmpty(book._id)) {
            if (!TextUtils.isEmpty(book._id)) {
                BookDao bookDao = BookDatabase.getDaoSession().bookDao;
                Book unique = bookDao.queryBuilder().where(BookDao.Properties._id.eq(book._id)).build().unique();
                if (unique != null) {
                    isExists = true;
                }
                if (isExists) {
                    BookDatabase.getDaoSession().bookDao.update(book);
                }
            }
        }

    }
}
