package app.view;

import com.bririvan.writting.model.RelateSearch;
import com.bririvan.writting.model.SearchBookList;
import com.bririvan.writting.model.SearchHotList;

import app.base.BaseView;

/**
 * Both result callbacks also receive the keyword; the hot list, related words and book search each
 * have their own error callback.
 */
public interface SearchResultView extends BaseView {
    void showRelateSearch(RelateSearch relateSearch, String keyword);

    void showSearchResult(SearchBookList books, String keyword);

    void showRelateError();

    void showHotSearch(SearchHotList hotList);

    void showHotError();

    void showSearchError();
}
