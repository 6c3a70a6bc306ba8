package app.presenter;

import androidx.annotation.NonNull;

import com.bririvan.writting.MMApp;
import com.bririvan.writting.model.HotCateList;

import app.view.HotCateView;
import contract.IHotCatePresenter;
import app.common.EmptyObserver;
import app.base.BasePresenter2;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import net.ellazo.ApiClient;
import net.ellazo.ApiService;
import app.config.AppLanguage;
import app.cache.CacheManager;

/**
 * Shows the cached hot categories for a gender at once, then refreshes them from the network and
 * updates the cache.
 */
public class HotCategoryPresenter extends BasePresenter2<HotCateView> implements IHotCatePresenter {

    public HotCateList cateList;

    @Override
    public void loadCategories(final int gender) {
        // The cache key is "CACHE_KIND" plus the gender; for example, gender 1 reads
        // "CACHE_KIND1". The cached copy is shown before the request is sent.
        cateList = (HotCateList) CacheManager.getInstance(MMApp.instance).get("CACHE_KIND" + gender);
        if(cateList != null && cateList.data != null) {
            view.showHotCates(cateList);
        }

        ApiClient c = new ApiClient();
        ApiService requestService = c.buildRetrofit("https://api.bookapp.example").create(ApiService.class);
        requestService.fetchCategoryMenu(gender, AppLanguage.language).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver(){
            @Override
            public void onError(@NonNull Throwable e) {
                // On failure, any cached list stays on screen. The empty state appears only when
                // neither the cache nor the network gave data. A detached view gets nothing.
                if (view == null) return;
                if(cateList != null && cateList.data != null) {
                    view.showHotCates(cateList);
                }else{
                    view.showHotEmpty();
                }
            }


            @Override
            public void onComplete() {
                if (view == null) return;
                if(cateList != null && cateList.data != null) {
                    view.showHotCates(cateList);
                }else{
                    view.showHotEmpty();
                }
            }

            @Override
            public void onNext(@NonNull Object o) {
                HotCateList hotCateList = (HotCateList) o;
                // A response without data is ignored, so it neither replaces the shown list nor
                // overwrites the cache.
                if(hotCateList != null && hotCateList.data != null){
                    cateList = hotCateList;
                    if (view != null) view.showHotCates(cateList);
                    CacheManager.getInstance(MMApp.instance).put("CACHE_KIND" + gender, cateList);
                }
            }
        });
    }

    @Override
    public void onDetach() {

    }
}
