package callbacks;

import com.bririvan.writting.model.SearchHotBook;

/**
 * Called with the search result that was tapped.
 */
public interface SearchResponseCallback {
    void onBookCallback(SearchHotBook book);
}
