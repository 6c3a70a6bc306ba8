/*
 * View callbacks for the shop: a ShopItemRoot to display, and hiding loading.
 */
package app.view;

import com.bririvan.writting.model.ShopItemRoot;

import app.base.BaseView;

public interface ShopView extends BaseView {
    void showShop(ShopItemRoot shopItemRoot);

    void hideLoading();
}
