package app.view;

import com.bririvan.writting.model.RelateSearch;
import com.bririvan.writting.model.SearchBookList;
import com.bririvan.writting.model.SearchHotList;

import app.base.BaseView;

/**
 * Both result callbacks also receive endStr; empty, error and loading each have their own
 * callback.
 */
public interface SearchResultView extends BaseView {
    void showRelated(RelateSearch relateSearch, String endStr);

    void showSearchBooks(SearchBookList books, String endStr);

    void showSearchEmpty();

    void showSearchHot(SearchHotList hotList);

    void hideSearchLoading();

    void showSearchError();
}
