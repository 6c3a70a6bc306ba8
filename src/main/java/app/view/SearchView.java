package app.view;

import app.base.BasePresenter;

/**
 * search takes the same endStr and gendStr pair as loadTagBooks.
 */
public interface SearchView extends BasePresenter  {
    void loadHotSearch(int keySize);

    void loadRelated(String keywords);

    void search(String endStr, String gendStr);
}
