/*
 * Fills a shop page for one gender by reading a ShopItemRoot from CacheManager, sending the
 * shop-home request and keeping the newest list with data in hotList. onNext only replaces the
 * field and the cache entry. The view is updated in onComplete or onError, and both show hotList
 * when it has data and otherwise only hide loading.
 */
package app.presenter;

import com.bririvan.writting.MMApp;
import com.bririvan.writting.model.ShopItemRoot;

import io.reactivex.disposables.Disposable;
import app.view.ShopPageView;
import app.view.ShopView;
import app.base.BasePresenter2;
import rx.observer.BaseObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import net.ellazo.ApiClient;
import net.ellazo.ApiService;
import app.config.AppLanguage;
import app.cache.CacheManager;

/**
 * Shows the cached hot list for a gender at once, then refreshes it from the network.
 */
public class HotListPresenter extends BasePresenter2<ShopView> implements ShopPageView {

    /**
     * Holds the cached list first, then any network reply with data; the request callbacks read it
     * to decide what to show.
     */
    public ShopItemRoot hotList;

    @Override
    public void showShopPage(final int gender) {
        // The cache key is "CACHE_HOTLIST" plus the gender; for example, gender 1 reads
        // "CACHE_HOTLIST1".
        hotList = (ShopItemRoot) CacheManager.getInstance(MMApp.instance).get("CACHE_HOTLIST" + gender);
        if(hotList != null && hotList.data != null) {
            // The cached list is shown before the request is sent. view is used here without a
            // null check, so showShopPage expects an attached view.
            view.showShop(hotList);
        }

        ApiClient c = new ApiClient();
        ApiService requestService = c.buildRetrofit("https://api.bookapp.example").create(ApiService.class);
        requestService.fetchShopHome(gender, AppLanguage.language).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver(){
            @Override
            public void onError(Throwable e) {
                // On failure, any cached list stays; otherwise only the loading indicator is
                // hidden. A detached view gets nothing.
                if(hotList != null && hotList.data != null && view != null) {
                    view.showShop(hotList);
                }else if(view != null){
                    view.hideLoading();
                }
            }


            @Override
            public void onComplete() {
                if(hotList != null && hotList.data != null && view != null) {
                    // Shows whatever hotList holds at the end: the fresh reply if one arrived with
                    // data, otherwise the cached list again.
                    view.showShop(hotList);
                }else if(view != null){
                    view.hideLoading();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                ShopItemRoot shopList = (ShopItemRoot) o;
                // A reply with null data is ignored, so the cached list and its cache entry stay
                // as they were.
                if(shopList != null && shopList.data != null){
                    hotList = shopList;
                    CacheManager.getInstance(MMApp.instance).put("CACHE_HOTLIST" + gender, hotList);
                }
            }
        });
    }

    @Override
    public void onDetach() {

    }
}
