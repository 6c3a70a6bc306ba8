/*
 * Presenter contract that CatePresenter implements for relation lists and paged category books.
 */
package app.view;

import app.base.BasePresenter;

public interface CateBookView extends BasePresenter {
    boolean isLoading();

    void loadRelate();

    /**
     * CatePresenter treats the last flag as refresh.
     */
    void loadCateBooks(int gender, String sort, String category, String subTag, int currentPage, int pageSize, boolean loadMore);
}
