package app.view;

import app.base.BasePresenter;

/**
 * Implemented by CatePresenter; loadCateBooks ignores calls while isLoading returns true.
 */
public interface CateBookView extends BasePresenter {
    boolean isLoading();

    void loadRelate();

    void loadCateBooks(int type, String firstCate, String secondCate, String thirdCate, int currentPage, int pageSize, boolean loadMore);
}
