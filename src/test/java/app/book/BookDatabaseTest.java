package app.book;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.bririvan.writting.AppTest;
import com.bririvan.writting.model.Book;

import org.junit.Test;

public class BookDatabaseTest extends AppTest {

    @Test
    public void upgradeKeepsTheShelf() {
        // A shelf written by schema version 1, whose BOOK table lacked IS_LOCKED and the cache codes.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                ApplicationProvider.getApplicationContext().getDatabasePath("book_self"), null);
        old.execSQL("CREATE TABLE \"BOOK\" (\"_ID\" TEXT PRIMARY KEY NOT NULL, \"TITLE\" TEXT, \"TOP_TIME\" TEXT,"
                + " \"READ_TIME\" TEXT, \"CURR_CHAR\" INTEGER NOT NULL)");
        old.execSQL("INSERT INTO \"BOOK\" VALUES ('b1', 'Old Title', '7', '3', 12)");
        old.setVersion(1);
        old.close();

        Book book = BookDatabase.getDaoSession().bookDao.load("b1");

        assertEquals("Old Title", book.title);
        assertEquals(12, book.currChar);
        assertEquals(0, book.isLocked);
        assertEquals(1, BookStore.loadAll().size());
    }
}
