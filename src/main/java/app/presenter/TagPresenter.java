package app.presenter;

import androidx.annotation.NonNull;

import com.bririvan.writting.MMApp;
import com.bririvan.writting.model.BiaoQianBookList;
import com.bririvan.writting.model.biaoqian.BiaoQianRoot;

import app.base.BasePresenter2;
import app.cache.CacheManager;
import app.config.AppLanguage;
import app.common.EmptyObserver;
import app.util.ErrorLogger;
import app.view.TagBookView;
import app.view.TagView;
import net.ellazo.ApiClient;
import net.ellazo.ApiService;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

public class TagPresenter extends BasePresenter2<TagView> implements TagBookView {

    public BiaoQianBookList tagBooks;
    public boolean loading = false;

	public CompositeDisposable disposables = new CompositeDisposable();

	@Override
	public void loadTagBooks(final int gender, final String tag, final String sort, final int currentPage,
							 final int pageSize, final boolean refresh) {

		// Overlapping calls are dropped; onNext and onError are the places that clear loading.
		if(loading) return ;
		loading = true;

		this.tagBooks = null;
		// Both encoded strings feed the cache key and the request.
		final String encodedSort = ErrorLogger.encode(sort);
		final String encodedTag = ErrorLogger.encode(tag);
		// For example, gender 1 gives CACHE_KINDTAGBOOK1 followed by the encoded tag, then the
		// encoded sort.
		final String cacheKey = "CACHE_KINDTAGBOOK" + gender + encodedTag + encodedSort;
		tagBooks = (BiaoQianBookList) CacheManager.getInstance(MMApp.instance).get(cacheKey);

		// Cached books are shown only on a non-refresh load of page zero, and only when the list
		// is non-empty.
		if (!refresh && currentPage == 0 && tagBooks != null && tagBooks.data != null && !tagBooks.data.isEmpty()) {
			view.showTagBooks(this.tagBooks, true);
		}

		// The request sends encodedSort before encodedTag, the reverse of their order in the cache key.
		new ApiClient()
				.buildRetrofit("https://v4.books.example")
				.create(ApiService.class)
				.fetchTagBooks(gender, encodedSort, encodedTag, currentPage, pageSize, AppLanguage.language)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new EmptyObserver() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						disposables.add(d);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						loading = false;
						// On failure, cached or earlier books stay visible; the error view appears
						// only when there are none. The cache, kept without a page, stands in for
						// the first page only: a later page that fails adds nothing.
						if (isEmpty(tagBooks)) {
							view.showTagError();
						} else if (currentPage == 0) {
							view.showTagBooks(tagBooks, true);
						}
					}

					@Override
					public void onNext(@NonNull Object bean) {
						BiaoQianBookList books = (BiaoQianBookList) bean;

						tagBooks = books;

						// A refresh shows the response even when empty and never caches it.
						if (refresh) {
							view.showTagBooks(books, currentPage == 0);
						} else {
							if (isEmpty(tagBooks)) {
								view.hideLoading();
							} else {
								view.showTagBooks(tagBooks, currentPage == 0);
							}

							// The key has no page number, so only page zero, even an empty one,
							// overwrites the cached entry.
							if (currentPage == 0) {
								CacheManager.getInstance(MMApp.instance).put(cacheKey, tagBooks);
							}
						}

						// Cleared after the view update, so a callback that calls loadTagBooks
						// again is ignored.
						loading = false;
					}
				});

	}

	@Override
	public boolean isLoading() {
		return loading;
	}

	public BiaoQianRoot tagRoot;
	@Override
	public void loadTagRoot(int type) {
		// CACHE_BIAOQIAN does not include type, so every type shares one cached root.
		tagRoot = (BiaoQianRoot) CacheManager.getInstance(MMApp.instance).get("CACHE_BIAOQIAN");

		if (tagRoot != null && tagRoot.data != null) {
			view.showTagRoot(tagRoot);
		}

		new ApiClient()
				.buildRetrofit("https://v4.books.example")
				.create(ApiService.class)
				.fetchTagMenu(type, AppLanguage.language)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new EmptyObserver() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						disposables.add(d);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						if (tagRoot == null) {
							view.showTagEmpty();
						} else {
							view.showTagRoot(tagRoot);
						}
					}

					@Override
					public void onComplete() {
						// After a successful onNext, showTagRoot is called here a second time.
						if (tagRoot == null || tagRoot.data == null) {
							view.showTagEmpty();
						} else {
							view.showTagRoot(tagRoot);
						}
					}

					@Override
					public void onNext(@NonNull Object bean) {
						BiaoQianRoot biaoQianRoot = (BiaoQianRoot) bean;

						// Responses without data are skipped, which keeps any cached root.
						if (biaoQianRoot == null || biaoQianRoot.data == null) {
							return;
						}
						tagRoot = biaoQianRoot;

						view.showTagRoot(tagRoot);

						CacheManager.getInstance(MMApp.instance).put("CACHE_BIAOQIAN", tagRoot);
					}
				});
	}

    @Override
    public void onDetach() {
        disposables.clear();
    }

    /**
     * A null list, null data and an empty data list all count as empty.
     */
    public boolean isEmpty(BiaoQianBookList books) {
        return books == null || books.data == null || books.data.isEmpty();
    }
}
