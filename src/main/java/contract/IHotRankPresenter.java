package contract;

import app.view.ShopPresenterView;

/**
 * The rank presenter as HotRankingBooksFragment sees it; HotRankPresenter implements it.
 */
public interface IHotRankPresenter extends ShopPresenterView {
}
