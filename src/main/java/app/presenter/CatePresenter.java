/*
 * Loads category data with a cache-then-network pattern. Each load first shows what CacheManager
 * holds for its key, then fetches from the books API on an IO thread and reports to the CateView
 * on the main thread. loadRelate uses one fixed key for the relation lists. loadCateBooks pages
 * books under a key built from gender, sort, category and sub-tag. Every subscription joins
 * disposables, which onDetach disposes.
 */
package app.presenter;

import androidx.annotation.NonNull;

import com.bririvan.writting.MMApp;
import com.bririvan.writting.model.CateBookList;
import com.bririvan.writting.model.CateRelate;
import com.bririvan.writting.model.CateTypeList;

import app.base.BasePresenter2;
import app.cache.CacheManager;
import app.config.AppLanguage;
import app.common.EmptyObserver;
import app.util.ErrorLogger;
import app.view.CateBookView;
import app.view.CateView;
import net.ellazo.ApiClient;
import net.ellazo.ApiService;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

public class CatePresenter extends BasePresenter2<CateView> implements CateBookView {

    /**
     * Latest book page: the cached entry for the current key, replaced by a fetched reply only
     * when that reply has a non-null data list.
     */
    public CateBookList cateBooks;
    /**
     * Set when loadCateBooks starts and cleared in onError or at the end of onNext; while it is
     * set, further loadCateBooks calls return at once.
     */
    public boolean loading = false;
    /**
     * Shared by loadRelate and its callbacks: it starts as the cached value and is replaced only
     * by a reply whose two gender lists are both non-null.
     */
    public CateRelate cateRelate;

	public CompositeDisposable disposables = new CompositeDisposable();

	@Override
    public void loadRelate() {
        // Cached relation data counts only when both gender lists are non-null.
        cateRelate = (CateRelate) CacheManager.getInstance(MMApp.instance).get("CACHE_CATE");

        // Showing the cache first fills the screen before the network answers; after a successful
        // fetch, showRelate runs again from onComplete.
        if (cateRelate != null && cateRelate.femaleCategories != null && cateRelate.maleCategories != null) {
            view.showRelate(cateRelate);
        }

        new ApiClient()
                .buildRetrofit("https://v4.books.example")
                .create(ApiService.class)
                .fetchCategoryCompare(AppLanguage.language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						disposables.add(d);
					}

					@Override
                    public void onError(@NonNull Throwable e) {
                        // Falls back on cateRelate, which is the cached value unless an earlier
                        // onNext replaced it, so cached relations stay visible after a failure.
                        if (cateRelate != null && cateRelate.femaleCategories != null && cateRelate.maleCategories != null) {
                            view.showRelate(cateRelate);
                        } else {
                            view.showCateEmpty();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows onNext, so a valid reply is shown here rather than in
                        // onNext; a rejected reply leaves the cached value to be shown.
                        if (cateRelate != null && cateRelate.femaleCategories != null && cateRelate.maleCategories != null) {
                            view.showRelate(cateRelate);
                        } else {
                            view.showCateEmpty();
                        }
                    }

                    @Override
                    public void onNext(@NonNull Object bean) {
                        CateTypeList cateTypeList = (CateTypeList) bean;
                        
                        // A reply missing either gender list is dropped, so neither the field nor
                        // the cache is overwritten with partial data.
                        if (cateTypeList.data != null && cateTypeList.data.femaleCategories != null && cateTypeList.data.maleCategories != null) {
                            cateRelate = cateTypeList.data;
							CacheManager.getInstance(MMApp.instance).put("CACHE_CATE", cateRelate);
                        }
                    }
                });
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void loadCateBooks(
            final int gender,
            final String sort,
            final String category,
            final String subTag,
            final int currentPage,
            final int pageSize,
            final boolean refresh) {
        // Overlapping page loads are refused, not queued, so a caller must check isLoading or
        // accept that the call is ignored.
        if(loading) return ;

        loading = true;

        this.cateBooks = null;
        // The encoded strings go into both the cache key and the request, so the two always agree.
        final String encodedSort = ErrorLogger.encode(sort);
        final String encodedCategory = ErrorLogger.encode(category);
        final String encodedSubTag = ErrorLogger.encode(subTag);
        // With gender 1 and encoded parts A, B and C, the key is CACHE_CATEBOOK_1_A_B_C.
        final String cacheKey = "CACHE_CATEBOOK_" + gender + "_" + encodedSort + "_" + encodedCategory + "_" + encodedSubTag;
        cateBooks = (CateBookList) CacheManager.getInstance(MMApp.instance).get(cacheKey);

        // Cached books are shown only for a first-page load that is not a refresh: a refresh waits
        // for the network, and later pages never use the first-page cache.
        if (!refresh && currentPage == 0 && cateBooks != null && cateBooks.data != null && !cateBooks.data.isEmpty()) {
            view.showCateBooks(this.cateBooks, true);
        }

        new ApiClient()
                .buildRetrofit("https://v4.books.example")
                .create(ApiService.class)
                .fetchCategoryBooks(gender, encodedSort, encodedCategory, encodedSubTag, currentPage, pageSize, AppLanguage.language)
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
                        // cateBooks still holds the cached first page unless a reply arrived, so
                        // the error view appears only when there is nothing to show.
                        if (isEmpty(cateBooks)) {
                            view.showCateError();
                        } else if (currentPage == 0) {
                            // The cache, kept without a page, stands in for the first page only: a
                            // later page that fails adds nothing.
                            view.showCateBooks(cateBooks, true);
                        }
                    }

                    @Override
                    public void onNext(@NonNull Object bean) {
                        CateBookList books = (CateBookList) bean;
                        // A null reply or one with null data leaves cateBooks at its cached value.
                        if(books != null && books.data != null) {
                            cateBooks = books;
                        }

                        // A refresh shows the result even when it is empty; a normal load with
                        // nothing to show only hides loading. For example, a refresh of page 0
                        // calls showCateBooks(books, true), while page 2 passes false.
                        if (refresh) {
                            view.showCateBooks(cateBooks, currentPage == 0);
                        } else {
                            if (isEmpty(cateBooks)) {
                                view.hideLoading();
                            } else {
                                view.showCateBooks(cateBooks, currentPage == 0);
                            }
                        }

                        // Only the first page of a non-refresh load is cached.
                        if (!refresh && currentPage == 0) {
                            // An empty first page is not cached, so an earlier non-empty entry
                            // under the same key survives.
                            if (!isEmpty(cateBooks)) {
                                CacheManager.getInstance(MMApp.instance).put(cacheKey, cateBooks);
                            }
                        }

                        loading = false;
                    }
                });
    }

    @Override
    public void onDetach() {
		// Unlike clear, dispose makes the composite dispose any subscription added later at once,
		// so loads started after a detach end immediately.
		disposables.dispose();
    }

    /**
     * A null list object, a null data list and an empty list all count as empty.
     */
    public boolean isEmpty(CateBookList books) {
        return books == null || books.data == null || books.data.isEmpty();
    }
}
