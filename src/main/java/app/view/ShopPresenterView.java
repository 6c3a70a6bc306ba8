package app.view;

import app.base.BasePresenter;

public interface ShopPresenterView extends BasePresenter {
    void loadShop();

    /**
     * The timestamp travels as a String alongside the page index.
     */
    void loadShopItems(String timestamp, int page);
}
