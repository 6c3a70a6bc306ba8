package app.callback;

import com.bririvan.writting.model.ShopBook;

/**
 * Passes the clicked ShopBook together with its adapter's first-list flag.
 */
public interface ShopBookCallback {
    void onShopBookClicked(ShopBook book, boolean fromFirstList);
}
