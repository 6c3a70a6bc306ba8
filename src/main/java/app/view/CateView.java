/*
 * Callbacks that CatePresenter drives: book pages, relation lists, and empty, error and
 * loading-hidden states.
 */
package app.view;

import com.bririvan.writting.model.CateBookList;
import com.bririvan.writting.model.CateRelate;

import app.base.BaseView;

public interface CateView extends BaseView {
    /**
     * CatePresenter passes true for first only on page zero.
     */
    void showCateBooks(CateBookList books, boolean first);

    void hideLoading();

    void showCateError();

    void showCateEmpty();

    void showRelate(CateRelate relate);
}
