package app.view;

import app.base.BasePresenter;

/**
 * searchBooks takes the keyword and the text that the result reports back.
 */
public interface SearchView extends BasePresenter  {
    void loadHotSearch(int type);

    void loadRelateSearch(String keyword);

    void searchBooks(String keyword, String source);
}
