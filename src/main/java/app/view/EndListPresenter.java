package app.view;

import androidx.annotation.NonNull;

import com.bririvan.writting.MMApp;
import com.bririvan.writting.model.EndBooKlist;

import java.util.Objects;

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
	 * The last list shown; onComplete and onError reuse it.
	 */
	public EndBooKlist cachedList;
	@Override
	public void loadEndList(final int page) {

		CacheManager instance = CacheManager.getInstance(MMApp.instance);
		// The key is CACHE_LASTPAGE plus the page, so page 2 uses CACHE_LASTPAGE2.
		cachedList = (EndBooKlist)(instance.get("CACHE_LASTPAGE" + page));
		// The cached page is shown first, then replaced when the network result completes.
		if (cachedList != null && view != null) {
			view.showEndList(cachedList);
		}

		new ApiClient()
				.buildRetrofit("https://v4.books.example")
				.create(ApiService.class)
				.fetchEndBookList(page)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
					}

					@Override
					public void onNext(Object bean) {
						EndBooKlist endBooKlist = (EndBooKlist) bean;
						Objects.toString(endBooKlist);
						cachedList = endBooKlist;
					}

					@Override
					public void onComplete() {
						// Only a non-null result with an attached view is shown and cached for
						// this page.
						if (cachedList != null && view != null) {
							view.showEndList(cachedList);
							CacheManager instance = CacheManager.getInstance(MMApp.instance);
							instance.put("CACHE_LASTPAGE" + page, cachedList);
						}
					}

					@Override
					public void onError(Throwable e) {

						// On failure the cached or earlier list stays visible; onError fires only
						// when there is none.
						if (cachedList == null) {
							view.onError();
						} else {
							view.showEndList(cachedList);
						}

						e.getMessage();
					}

				});

	}

	@Override
	public void onDetach() {

	}
}
