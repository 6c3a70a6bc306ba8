/*
 * Presenter contract with one call that shows the shop page for a gender.
 */
package app.view;

import app.base.BasePresenter;

public interface ShopPageView extends BasePresenter {
	void showShopPage(int gender);
}
