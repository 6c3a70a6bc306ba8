/*
 * Keeps the bookshelf screen in step with the local book store and the server. loadBooks only
 * shows what BookStore holds. refreshBooks fetches a recommendation list on first use, handled by
 * RecommendObserver; otherwise it calls syncBooks. syncBooks sends the shelf's book ids and the
 * last saved update time, then merges the returned details into the BookDao rows. It also saves
 * the newest novel update time for the next request and reloads the shelf. reportBooks posts each
 * book's current chapter, flagged as kept or removed. The books field holds the list loaded last,
 * and the view falls back to it on a 304 or an error.
 */
package app.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bririvan.writting.dao.BookDao;
import com.bririvan.writting.model.Book;
import com.bririvan.writting.model.BookChangeVer2;
import com.bririvan.writting.model.RecommendList;
import com.bririvan.writting.model.remote.PostItem;
import com.romangaga.ldccwd.R;

import app.base.BasePresenter2;
import app.book.BookDatabase;
import app.book.BookStore;
import app.common.CacheCleaner;
import app.common.EmptyObserver;
import app.config.AppLanguage;
import app.contract.BookShelfContract;
import app.view.BookShelfView;
import prefs.AppPreferences;
import app.data.BookUtils;
import storage.NetworkUtils;
import app.util.DateUtils;
import app.util.ToastUtils;
import net.ellazo.ApiClient;
import net.ellazo.ApiService;
import net.ellazo.DeviceInfo;
import net.ellazo.RetrofitFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BookShelfPresenter extends BasePresenter2<BookShelfView> implements BookShelfContract {
    public RecommendList recommendList;
    /**
     * Null until loadBooks or syncBooks runs. The sync callbacks check it to choose between
     * showing books and showing an error.
     */
    public List<Book> books;

    @Override
    public void loadBooks() {
        List<Book> list = books = BookStore.loadAll();
        view.showBooks(list);
    }

    public void syncBooks(boolean showToast) {
        List<Book> allBooks = BookStore.loadAll();
        books = allBooks;
        // A non-empty shelf is shown at once from local data, before any reply. An empty shelf is
        // handled by the else branch at the end, which makes no request.
        if (!allBooks.isEmpty()) {
            view.showBooks(allBooks);
        }
        if (!allBooks.isEmpty()) {
            // Comma separated ids of all books on the shelf
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < allBooks.size(); i++) {
                Book book = allBooks.get(i);
                // Clears the check flag on the same Book objects that were just given to the view.
                book.check = false;
                // Only the last id gets no trailing comma, so ids a, b and c become "a,b,c".
                if (i == allBooks.size() - 1) {
                    sb.append(book._id);
                } else {
                    sb.append(book._id);
                    sb.append(",");
                }
            }
            RetrofitFactory factory = new ApiClient();
            String ids = sb.toString();
            // Null on the first sync. Later syncs send the newest xs_up_time that onNext saved
            // under this key.
            String lastMaxTime = AppPreferences.getInstance().preferences.getString("LastMaxTime2041022", null);
            factory.buildRetrofit("https://api.example").create(ApiService.class)
                    .updateBookshelf(ids, AppLanguage.language, lastMaxTime).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                @Override
                public void onNext(@NonNull Object s) {
                    BookChangeVer2 bookChangeVer2 = (BookChangeVer2) s;
                    // A detached view (the screen closed) gets nothing; the next sync asks again.
                    if (BookShelfPresenter.this.view == null) return;
                    // 304: nothing changed on the server side
                    if (bookChangeVer2.getCode() == 304) {
                        BookShelfPresenter.this.view.showBooks(BookShelfPresenter.this.books);
                    } else if (bookChangeVer2.getCode() != 0) {
                        // Any other non-zero code shows an error and does not redraw the shelf.
                        BookShelfPresenter.this.view.showError();
                    } else {
                        List<BookChangeVer2.Data> data = bookChangeVer2.getData();
                        if (data != null) {
                            String maxTime = "";
                            for (int i = 0; i < data.size(); i++) {
                                BookChangeVer2.Data item = data.get(i);
                                // Items that are null or have no id are skipped, and so are ids
                                // with no matching row in BookDao.
                                if (item != null && !TextUtils.isEmpty(item.get_id())) {
                                    Book book = BookDatabase.getInstance().bookDao.queryBuilder()
                                            .where(BookDao.Properties._id.eq(item.get_id())).build().unique();
                                    if (book != null) {
                                        // A book with neither update time set has its cached
                                        // content and chapters cleared, and categoryCacheCode
                                        // reset, before the server details are applied. Any
                                        // failure there is swallowed so the merge goes on.
                                        if (TextUtils.isEmpty(book.novelUpdateTime)
                                                && TextUtils.isEmpty(book.chapterUpdateTime)) {
                                            try {
                                                CacheCleaner.clearCache(book.get_id());
                                                CacheCleaner.clearChapters(book._id);
                                                book.categoryCacheCode = "";
                                            } catch (Exception e) {
                                            }
                                        }
                                        // lastChapter and chapterLast both take the same server
                                        // value.
                                        book.lastChapter = item.getZxzj();
                                        book.chapterLast = item.getZxzj();
                                        book.cover = item.getXs_fm_img();
                                        book.title = item.getXs_title();
                                        book.author = item.getXs_zz_name();
                                        book.novelUpdateTime = item.getXs_up_time();
                                        book.isLocked = item.is_sd();
                                        String chapterUpdateTime = book.chapterUpdateTime;
                                        String zj_up_time = item.getZj_up_time();
                                        // A book without a known chapter time counts as updated
                                        boolean hasUpdate;
                                        try {
                                            // hasUpdate becomes true only when the new zj_up_time
                                            // parses to a strictly later instant than the stored
                                            // one. Equal times, a missing new time or a parse
                                            // failure all give false.
                                            if (!TextUtils.isEmpty(chapterUpdateTime)) {
                                                if (TextUtils.isEmpty(zj_up_time)) {
                                                    hasUpdate = false;
                                                } else {
                                                    Long oldTime = DateUtils.DATE_FORMAT.parse(chapterUpdateTime).getTime();
                                                    hasUpdate = Long.valueOf(DateUtils.DATE_FORMAT.parse(zj_up_time).getTime()) - oldTime > 0L;
                                                }
                                            } else {
                                                hasUpdate = true;
                                            }
                                        } catch (Exception e) {
                                            hasUpdate = false;
                                        }
                                        if (hasUpdate) {
                                            // hasUp is only ever set here, never cleared, so a
                                            // flag raised by an earlier sync survives a sync that
                                            // brings nothing newer.
                                            book.hasUp = true;
                                        }
                                        // The stored chapter time is replaced by the server value
                                        // even when that value is empty. The next comparison then
                                        // treats the book as updated.
                                        book.chapterUpdateTime = item.getZj_up_time();
                                        // chapterCount and realSize both take zj_num.
                                        book.realSize = book.chapterCount = item.getZj_num();
                                        BookDatabase.getInstance().bookDao.insertOrReplace(book);
                                    }
                                }
                                // Keep the latest novel update time seen so far
                                String xs_up_time = item == null ? null : item.getXs_up_time();
                                // While maxTime is empty, the current item's time is taken as is,
                                // and a null time leaves it empty for the next item. After that,
                                // an item replaces maxTime only when its time parses strictly
                                // later. For example, 10:00, then 09:00, then 11:00 ends at 11:00.
                                if (!TextUtils.isEmpty(maxTime)) {
                                    boolean isNewer = true;
                                    if (!TextUtils.isEmpty(xs_up_time) && !TextUtils.isEmpty(maxTime)) {
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        try {
                                            if (simpleDateFormat.parse(xs_up_time).getTime() <= simpleDateFormat.parse(maxTime).getTime()) {
                                                isNewer = false;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // A time that cannot be parsed, or a missing one,
                                            // keeps the current maximum.
                                            isNewer = false;
                                        }
                                    } else {
                                        isNewer = false;
                                    }
                                    if (!isNewer) {
                                        continue;
                                    }
                                }
                                maxTime = xs_up_time;
                            }
                            // Saved only when some time was found, so a reply with no times keeps
                            // the previous LastMaxTime2041022 value.
                            if (!TextUtils.isEmpty(maxTime)) {
                                AppPreferences preferences = AppPreferences.getInstance();
                                preferences.editor.putString("LastMaxTime2041022", maxTime);
                                preferences.editor.commit();
                            }
                            // Reloads from BookStore so the view gets the rows just written
                            // through the DAO.
                            List<Book> reloaded = BookStore.loadAll();
                            BookShelfPresenter.this.books = reloaded;
                            BookShelfPresenter.this.view.showBooks(reloaded);
                            if (showToast) {
                                ToastUtils.showToast(R.string.speed_u_suc_deeps);
                            }
                        } else {
                            // A success code with no data keeps the last loaded list on screen, or
                            // shows an error if there is none.
                            List<Book> list = BookShelfPresenter.this.books;
                            if (list != null) {
                                BookShelfPresenter.this.view.showBooks(list);
                            } else {
                                BookShelfPresenter.this.view.showError();
                            }
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (BookShelfPresenter.this.view == null) return;
                    if (BookShelfPresenter.this.books == null) {
                        BookShelfPresenter.this.view.showError();
                    } else {
                        // Shows allBooks, the local list captured when the request started, not
                        // whatever books holds now.
                        BookShelfPresenter.this.view.showBooks(allBooks);
                    }
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }
            });
        } else {
            // An empty shelf is stored and shown without asking the server.
            books = allBooks;
            view.showBooks(allBooks);
        }
    }

    @Override
    public void reportBooks(List<Book> list, boolean removed) {
        // A null or empty list still sends a request, with an empty item list.
        ArrayList<PostItem> items = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (Book book : list) {
                PostItem postItem = new PostItem();
                // zs_id is assigned from book._id inside the argument. That same id is used to
                // look up the reading progress, whose currentChapter is sent.
                postItem.chapter = BookUtils.getReadProgress(postItem.zs_id = book._id).currentChapter;
                // 1 marks a removed book and 0 a kept one.
                postItem.type = removed ? 1 : 0;
                items.add(postItem);
            }
        }
        // The response and any error are ignored.
        new ApiClient().backupPosts(items).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver() {
            @Override
            public void onNext(@NonNull Object o) {
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }
        });
    }

    @Override
    public void refreshBooks(boolean showToast) {
        // Until KEY_FIRST_LOAD is true, the recommendation list is fetched instead of syncing, and
        // RecommendObserver handles the result.
        if (!AppPreferences.getInstance().preferences.getBoolean("KEY_FIRST_LOAD", false)) {
            RetrofitFactory factory = new ApiClient();
            // Sends 1 for a female reader and 0 for a male one.
            int gender = !NetworkUtils.isMale() ? 1 : 0;
            // The recommendation request also sends the device id and current language. Its result
            // goes to RecommendObserver, which is given this presenter.
            factory.buildRetrofit("https://api.example").create(ApiService.class)
                    .fetchRecommendList(gender, DeviceInfo.getDeviceId(), AppLanguage.language).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new RecommendObserver(this));
        } else {
            syncBooks(showToast);
        }
    }

    /**
     * Does nothing. The sync callbacks check for a null view themselves.
     */
    @Override
    public void onDetach() {
    }
}
