package common;

import com.bririvan.writting.model.Book;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a Book to the reader: ReadBookActivity.start puts it under a key, the key travels as the
 * "BKKEY" extra, and ReadingPresenter looks the book up by it.
 */
public class BookCache {
    public static final Map<String, Book> books = new HashMap<>();
    private static final BookCache instance = new BookCache();

    public static BookCache getInstance() {
        return instance;
    }
}
