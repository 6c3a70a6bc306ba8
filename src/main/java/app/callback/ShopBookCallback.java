package app.callback;

import com.bririvan.writting.model.ShopBook;

/**
 * Passes the clicked ShopBook together with its selection flag.
 */
public interface ShopBookCallback {
    void onShopBookClicked(ShopBook book, boolean selected);
}
