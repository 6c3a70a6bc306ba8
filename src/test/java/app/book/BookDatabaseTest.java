/*
 * Checks the shelf database's schema upgrade. The test writes a version-1 BOOK table at the app's
 * "book_self" path before BookDatabase opens it, then lets getDaoSession open and upgrade that
 * file. One test expects the rows to be kept with the new columns filled; the other expects a
 * failing upgrade to throw and leave the file untouched.
 */
package app.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.bririvan.writting.AppTest;
import com.bririvan.writting.model.Book;

import org.junit.Test;

import java.io.File;

public class BookDatabaseTest extends AppTest {

    @Test
    public void upgradeKeepsTheShelf() {
        // A shelf written by schema version 1, whose BOOK table lacked IS_LOCKED and the cache codes.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                ApplicationProvider.getApplicationContext().getDatabasePath("book_self"), null);
        old.execSQL("CREATE TABLE \"BOOK\" (\"_ID\" TEXT PRIMARY KEY NOT NULL, \"TITLE\" TEXT, \"TOP_TIME\" TEXT,"
                + " \"READ_TIME\" TEXT, \"CURR_CHAR\" INTEGER NOT NULL)");
        old.execSQL("INSERT INTO \"BOOK\" VALUES ('b1', 'Old Title', '7', '3', 12)");
        // setVersion(1) marks the file as the old schema. The handle is closed so that
        // BookDatabase opens the file itself.
        old.setVersion(1);
        old.close();

        Book book = BookDatabase.getDaoSession().bookDao.load("b1");

        assertEquals("Old Title", book.title);
        assertEquals(12, book.currChar);
        // IS_LOCKED, missing from the old table, reads as 0 after the upgrade.
        assertEquals(0, book.isLocked);
        assertEquals(1, BookStore.loadAll().size());
    }

    /** An upgrade that can't copy a row back (a new NOT NULL column held NULL) fails and leaves the old shelf as it was. */
    @Test
    public void failedUpgradeKeepsTheOldShelf() {
        File path = ApplicationProvider.getApplicationContext().getDatabasePath("book_self");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        // The row's NULL SCORE is what makes the copy fail.
        old.execSQL("CREATE TABLE \"BOOK\" (\"_ID\" TEXT PRIMARY KEY NOT NULL, \"TITLE\" TEXT, \"SCORE\" REAL)");
        old.execSQL("INSERT INTO \"BOOK\" VALUES ('b1', 'Old Title', NULL)");
        old.setVersion(1);
        old.close();

        assertThrows(SQLException.class, BookDatabase::getDaoSession);

        old = SQLiteDatabase.openOrCreateDatabase(path, null);
        // The file is reopened to show that the failure rolled everything back: it is still
        // version 1 and the old row can still be read.
        assertEquals(1, old.getVersion());
        Cursor rows = old.rawQuery("SELECT \"TITLE\" FROM \"BOOK\"", null);
        assertTrue(rows.moveToFirst());
        assertEquals("Old Title", rows.getString(0));
        rows.close();
        old.close();
    }
}
