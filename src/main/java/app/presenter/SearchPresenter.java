/*
 * Backs the search screen with three requests: hot searches, related keywords and book results,
 * all shown through SearchResultView. Hot searches show the cached list first and then a fresh
 * one, with hotList holding the best list found so far. The other two requests keep no state; each
 * response is shown as it arrives. Both send the trimmed keyword with the current language.
 * Related search passes the keyword back as given, and book search passes source back unchanged.
 */
package app.presenter;

import com.bririvan.writting.MMApp;
import com.bririvan.writting.model.RelateSearch;
import com.bririvan.writting.model.SearchBookList;
import com.bririvan.writting.model.SearchHotList;

import app.base.BasePresenter2;
import app.config.AppLanguage;
import app.view.SearchResultView;
import app.view.SearchView;
import app.cache.CacheManager;
import net.ellazo.ApiClient;
import net.ellazo.ApiService;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SearchPresenter extends BasePresenter2<SearchResultView> implements SearchView {
    /**
     * Holds the cached list or a fresh one that has data. It is overwritten with the cache lookup
     * each time loadHotSearch starts.
     */
    public SearchHotList hotList;

    @Override
    public void loadHotSearch(int type) {
        // Show the cached list first, then refresh it from the server
        SearchHotList searchHotList = (SearchHotList) CacheManager.getInstance(MMApp.instance)
                .get("CACHE_SEARCHHOT");
        // Set even when the cache lookup is null or has no data. Unless a fresh list with data
        // arrives, completion or failure then shows the hot-search error.
        hotList = searchHotList;
        if (searchHotList != null && searchHotList.data != null) {
            view.showHotSearch(searchHotList);
        }
        // type is passed to the server unchanged.
        new ApiClient().buildRetrofit("https://api.example").create(ApiService.class).fetchSearchHot(type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onComplete() {
                // A detached view (the screen closed) gets nothing, here and below.
                if (SearchPresenter.this.view == null) return;
                // onNext keeps only lists that have data, so hotList here is either the fresh list
                // or the cached one. Whichever it is gets written back, under the key that the
                // lookup reads online and offline.
                SearchHotList list = SearchPresenter.this.hotList;
                if (list != null && list.data != null) {
                    CacheManager.getInstance(MMApp.instance).put("CACHE_SEARCHHOT",
                            SearchPresenter.this.hotList);
                    SearchPresenter.this.view.showHotSearch(SearchPresenter.this.hotList);
                    return;
                }
                // Reached only when neither the cache nor the server supplied a list with data.
                SearchPresenter.this.view.showHotError();
            }

            @Override
            public void onError(Throwable e) {
                if (SearchPresenter.this.view == null) return;
                SearchHotList list = SearchPresenter.this.hotList;
                // A network failure still shows the cached list, provided it has data.
                if (list != null && list.data != null) {
                    SearchPresenter.this.view.showHotSearch(list);
                } else {
                    SearchPresenter.this.view.showHotError();
                }
            }

            @Override
            public void onNext(Object s) {
                SearchHotList fresh = (SearchHotList) s;
                // A reply without data is ignored, so it cannot replace a usable cached list.
                if (fresh != null && fresh.data != null) {
                    SearchPresenter.this.hotList = fresh;
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    @Override
    public void loadRelateSearch(String keyword) {
        new ApiClient().buildRetrofit("https://api.example").create(ApiService.class)
                .searchRelated(keyword.trim(), AppLanguage.language).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onError(Throwable e) {
                if (SearchPresenter.this.view == null) return;
                SearchPresenter.this.view.showRelateError();
            }

            @Override
            public void onNext(Object o) {
                if (SearchPresenter.this.view == null) return;
                RelateSearch relateSearch = (RelateSearch) o;
                // A null reply or one without data is shown as a related-search error.
                if (relateSearch != null && relateSearch.data != null) {
                    SearchPresenter.this.view.showRelateSearch(relateSearch, keyword);
                } else {
                    SearchPresenter.this.view.showRelateError();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    @Override
    public void searchBooks(String keyword, String source) {
        new ApiClient().buildRetrofit("https://api.example").create(ApiService.class)
                .searchBooks(keyword.trim(), AppLanguage.language).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onError(Throwable e) {
                if (SearchPresenter.this.view == null) return;
                SearchPresenter.this.view.showSearchError();
            }

            @Override
            public void onNext(Object o) {
                if (SearchPresenter.this.view == null) return;
                SearchBookList searchBookList = (SearchBookList) o;
                if (searchBookList != null && searchBookList.data != null) {
                    SearchPresenter.this.view.showSearchResult(searchBookList, source);
                } else {
                    SearchPresenter.this.view.showSearchError();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    /**
     * Does nothing. The callbacks check the view for null instead.
     */
    @Override
    public void onDetach() {
    }
}
