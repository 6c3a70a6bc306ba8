/*
 * View callbacks for hot categories: a list to show, or an empty state.
 */
package app.view;

import com.bririvan.writting.model.HotCateList;

import app.base.BaseView;

public interface HotCateView extends BaseView {

    void showHotCates(HotCateList cateList);

    void showHotEmpty();
}
