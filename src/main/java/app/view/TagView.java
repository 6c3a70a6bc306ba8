/*
 * Callbacks that TagPresenter drives: the tag root, tag book pages, and empty, error and
 * loading-hidden states.
 */
package app.view;

import com.bririvan.writting.model.BiaoQianBookList;
import com.bririvan.writting.model.biaoqian.BiaoQianRoot;

import app.base.BaseView;

public interface TagView extends BaseView {
    void showTagRoot(BiaoQianRoot root);

    void showTagEmpty();

    /**
     * TagPresenter passes true only for page zero.
     */
    void showTagBooks(BiaoQianBookList tagBooks, boolean refresh);

    void hideLoading();

    void showTagError();
}
