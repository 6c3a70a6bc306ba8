/*
 * Runs two independent requests. loadRanks fetches the rank catalog and passes its data to the
 * view, or shows the empty state. loadRankBooks hands a cache read for the rank and gender to
 * AppHandler.post, then fetches fresh rank books. The rankData field is shared by that cache read,
 * onNext and the end callbacks, which show whatever it holds when the request finishes.
 */
package app.presenter;

import com.bririvan.writting.MMApp;
import com.bririvan.writting.model.HotRankData;
import com.bririvan.writting.model.RankBaseBean;

import app.cache.CacheManager;
import io.reactivex.disposables.Disposable;
import app.util.AppHandler;
import app.view.RankView;
import contract.IHotRankPresenter;
import app.base.BasePresenter2;
import rx.observer.BaseObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import net.ellazo.ApiClient;
import net.ellazo.ApiService;
import app.config.AppLanguage;

/**
 * Loads the rank types, and the ranked books for each rank and gender.
 */
public class HotRankPresenter extends BasePresenter2<RankView> implements IHotRankPresenter {

	@Override
	public void loadRanks() {
		ApiClient c = new ApiClient();
		ApiService requestService = c.buildRetrofit("https://api.bookapp.example").create(ApiService.class);
		requestService.fetchRankCatalog().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {

			@Override
			public void onError(Throwable e) {
				if (view != null) {
					view.showRankEmpty();
				}
			}

			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onComplete() {

			}

			@Override
			public void onNext(Object o) {
				RankBaseBean rankTypes = (RankBaseBean) o;
				// A reply without data is treated like a failure and shows the empty state.
				if (rankTypes != null && rankTypes.data != null && view != null) {
					view.showRankTypes(rankTypes.data);
				} else if (view != null) {
					view.showRankEmpty();
				}
			}
		});

	}


	/**
	 * Holds the last rank books read from cache or received for the most recent loadRankBooks
	 * call; the end callbacks show it.
	 */
	public HotRankData rankData;

	@Override
	public void loadRankBooks(final String rankId, final int gender) {
		// The cache read is handed to AppHandler.post, and the request below starts right after
		// the post call returns.
		AppHandler.post(new Runnable() {
			@Override
			public void run() {
				// The key joins prefix, rank id and gender; for example, rank "week" and gender 1
				// give "HOTRANK_CACHEweek1".
				rankData = (HotRankData) CacheManager.getInstance(MMApp.instance).get("HOTRANK_CACHE" + rankId + gender);
				if(view != null && rankData != null && rankData.data != null) {
					view.showRank(rankData);
				}
			}
		});

		ApiClient c = new ApiClient();
		ApiService requestService = c.buildRetrofit("https://api.bookapp.example").create(ApiService.class);
		requestService.fetchHotRankList(rankId, gender, AppLanguage.language).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver(){
			@Override
			public void onError(Throwable e) {
				if(rankData != null && rankData.data != null && view != null) {
					view.showRank(rankData);
				}else if(view != null){
					view.hideRankLoading();
				}
			}


			@Override
			public void onComplete() {
				// Shows rankData when it holds data, whether the fresh reply or the cached copy;
				// otherwise only the rank loading indicator is hidden.
				if(rankData != null && rankData.data != null && view != null) {
					view.showRank(rankData);
				}else if(view != null){
					view.hideRankLoading();
				}
			}

			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(Object o) {
				HotRankData rankData1 = (HotRankData) o;
				// A reply with null data is ignored, leaving rankData and the cache entry
				// unchanged.
				if(rankData1 != null && rankData1.data != null){
					rankData = rankData1;
					AppHandler.post(new Runnable() {
						@Override
						public void run() {
							// The key is built from the same rankId and gender as the read, so the
							// fresh data replaces the entry read earlier.
							CacheManager.getInstance(MMApp.instance).put("HOTRANK_CACHE" + rankId + gender, rankData);
						}
					});
				}
			}
		});
	}

	@Override
	public void onDetach() {

	}
}
