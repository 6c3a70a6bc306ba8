/*
 * Presenter contract for rankings: load the rank list, and books of one rank and gender.
 */
package app.view;

import app.base.BasePresenter;

public interface ShopPresenterView extends BasePresenter {
    void loadRanks();

    void loadRankBooks(String rankId, int gender);
}
