/*
 * Checks the store's save, update, delete and pin checks, and the shelf order that loadAll returns
 * under both sort settings. Each book gets only the fields these checks read: its id and its top,
 * read and chapter-update times.
 */
package app.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bririvan.writting.AppTest;
import com.bririvan.writting.model.Book;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import prefs.AppPreferences;

public class BookStoreTest extends AppTest {

    private static Book book(String id, String topTime, String readTime, String chapterUpdateTime) {
        Book book = new Book();
        book._id = id;
        book.topTime = topTime;
        book.readTime = readTime;
        book.chapterUpdateTime = chapterUpdateTime;
        return book;
    }

    private static List<String> shelf() {
        List<String> ids = new ArrayList<>();
        for (Book book : BookStore.loadAll()) {
            ids.add(book._id);
        }
        return ids;
    }

    @Test
    public void savedBookExistsUntilDeleted() {
        Book book = book("b1", "", "1", null);
        BookStore.update(book);
        // Calling update on a book that was never saved does not add it.
        assertFalse(BookStore.exists("b1"));

        BookStore.save(book);
        assertTrue(BookStore.exists("b1"));
        // An empty topTime counts as not pinned, while "9" counts as pinned.
        assertFalse(BookStore.isTopped(book));
        book.topTime = "9";
        BookStore.update(book);
        assertTrue(BookStore.isTopped(book));

        BookStore.delete(book);
        assertFalse(BookStore.exists("b1"));
    }

    @Test
    public void pinnedBooksComeFirstThenTheChosenTime() {
        List<Book> books = new ArrayList<>();
        books.add(book("readLate", "", "3", "1"));
        books.add(book("pinnedEarly", "1", "0", "0"));
        books.add(book("updatedLate", "", "1", "5"));
        books.add(book("pinnedLate", "2", "0", "0"));
        books.add(book("neverUpdated", "", "2", null));
        BookStore.saveAll(books);

        // With no sort setting stored, pinned books come first by topTime descending (2, then 1),
        // and the rest follow by readTime descending: 3, 2, 1.
        assertEquals(List.of("pinnedLate", "pinnedEarly", "readLate", "neverUpdated", "updatedLate"), shelf());
        AppPreferences.getInstance().editor.putInt("KEY_UPDATE_TYPE", 0).commit();
        // With KEY_UPDATE_TYPE set to 0, the unpinned books sort by chapterUpdateTime descending
        // (5, then 1), with the null one last.
        assertEquals(List.of("pinnedLate", "pinnedEarly", "updatedLate", "readLate", "neverUpdated"), shelf());
    }
}
