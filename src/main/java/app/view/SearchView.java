package app.view;

import app.base.BasePresenter;

/**
 * searchBooks takes the same endStr and gendStr pair as loadTagBooks.
 */
public interface SearchView extends BasePresenter  {
    void loadHotSearch(int keySize);

    void loadRelateSearch(String keywords);

    void searchBooks(String endStr, String gendStr);
}
