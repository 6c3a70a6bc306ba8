/*
 * Serves the read-info screen: requestBookInfo fetches a ReadInfo for a book id and shows it when
 * the request ends, and updateShelf reports shelf additions or removals. onNext only stores the
 * reply in readInfo; onComplete and onError decide what the view sees. Because the field outlives
 * a request, an earlier successful reply is shown again when a later request fails.
 */
package app.presenter;

import androidx.annotation.NonNull;

import com.bririvan.writting.model.Book;
import com.bririvan.writting.model.ReadInfo;
import com.bririvan.writting.model.remote.PostItem;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import app.view.BookSearchListView;
import app.view.ReadInfoView;
import app.base.BasePresenter2;
import app.common.EmptyObserver;
import rx.observer.BaseObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import net.ellazo.ApiClient;
import net.ellazo.ApiService;
import app.config.AppLanguage;
import app.data.BookUtils;

public class ReadInfoPresenter extends BasePresenter2<ReadInfoView> implements BookSearchListView {

    /**
     * The last ReadInfo received; kept across calls, so it stays null only until the first reply
     * arrives.
     */
    public ReadInfo readInfo;

    @Override
    public void requestBookInfo(String bookId) {
        ApiClient c = new ApiClient();
        ApiService requestService = c.buildRetrofit("https://api.bookapp.example").create(ApiService.class);
        requestService.fetchBookInfo(bookId, AppLanguage.language).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {

            @Override
            public void onError(Throwable e) {
                // The error view appears only when no info was ever loaded. A detached view gets
                // nothing.
                if (view == null) return;
                if (readInfo == null) {
                    view.showLoadingError();
                } else {
                    view.showReadInfo(readInfo);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {
                // A stream that completes without onNext leaves readInfo null, and then nothing is
                // shown, not even the error view.
                if (readInfo != null && view != null) {
                    view.showReadInfo(readInfo);
                }
            }

            @Override
            public void onNext(Object o) {
                // Each reply replaces the field outright; the cast fails if the stream emits
                // another type.
                readInfo = (ReadInfo) o;
            }
        });
    }

    @Override
    public void onDetach() {

    }

    @Override
    public void updateShelf(List<Book> showed, boolean removed) {
        ArrayList<PostItem> items = new ArrayList<>();
        // An empty list skips the loop, but a request with zero items is still sent.
        if (!showed.isEmpty()) {
            for (Book b : showed) {
                PostItem item = new PostItem();
                item.zs_id = b._id;

                // Each item carries the locally recorded chapter. type is 1 for a removal from
                // the shelf and 0 for an addition.
                item.chapter = BookUtils.getReadProgress(item.zs_id).currentChapter;
                item.type = removed ? 1 : 0;
                items.add(item);
            }
        }

        ApiClient c = new ApiClient();
        // Subscribing starts the request; every callback is empty, so neither its result nor a
        // failure reaches the view.
        c.backupPosts(items).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Object o) {
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }
        });
    }
}
