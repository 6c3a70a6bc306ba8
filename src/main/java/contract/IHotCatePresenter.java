package contract;

import app.view.ReadCountView;

/**
 * The hot-category presenter as HotCateFragment sees it; HotCategoryPresenter implements it.
 */
public interface IHotCatePresenter extends ReadCountView {
}
