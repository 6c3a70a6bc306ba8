/*
 * Loads the EndBooKlist for one gender. It first shows the cached copy, then fetches from the API
 * on an IO thread. On the main thread, it shows and caches the reply when the stream completes. A
 * failure falls back on any list already held.
 */
package app.view;

import androidx.annotation.NonNull;

import com.bririvan.writting.MMApp;
import com.bririvan.writting.model.EndBooKlist;

import app.base.BasePresenter2;
import app.cache.CacheManager;
import app.presenter.EndListLoader;
import app.presenter.EndListView;
import net.ellazo.ApiClient;
import net.ellazo.ApiService;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class EndListPresenter extends BasePresenter2<EndListView> implements EndListLoader {

	/**
	 * Shared by loadEndList and its callbacks: first the cached list, then the reply.
	 */
	public EndBooKlist cachedList;
	@Override
	public void loadEndList(final int gender) {

		// The key is CACHE_LASTPAGE plus the gender, so gender 1 uses CACHE_LASTPAGE1.
		cachedList = (EndBooKlist) CacheManager.getInstance(MMApp.instance).get("CACHE_LASTPAGE" + gender);
		// The view check lets a load run while no view is attached.
		if (cachedList != null && view != null) {
			view.showEndList(cachedList);
		}

		new ApiClient()
				.buildRetrofit("https://v4.books.example")
				.create(ApiService.class)
				.fetchEndBookList(gender)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer() {
					// The Disposable is not stored, so the request runs until it ends on its own.
					@Override
					public void onSubscribe(@NonNull Disposable d) {
					}

					@Override
					public void onNext(Object bean) {
						cachedList = (EndBooKlist) bean;
					}

					@Override
					public void onComplete() {
						// Only a non-null result with an attached view is shown and cached for
						// this gender.
						if (cachedList != null && view != null) {
							view.showEndList(cachedList);
							CacheManager.getInstance(MMApp.instance).put("CACHE_LASTPAGE" + gender, cachedList);
						}
					}

					@Override
					public void onError(Throwable e) {

						// cachedList holds the cached list or an earlier reply, so either one is
						// shown instead of the error.
						if (cachedList == null) {
							view.onError();
						} else {
							view.showEndList(cachedList);
						}
					}

				});

	}

	@Override
	public void onDetach() {

	}
}
