/*
 * Drives the book-detail screen. loadBook looks up the Book in BookCache, and reload shows the
 * locally stored chapters at once, then requests the chapter list through ChapterLoadObserver,
 * which replaces this class's public book and chapters fields. The disposables group holds that
 * subscription and is released in onDetach. Chapter downloads, background sync and chapter storage
 * run through AsyncTask.execute, off the main thread. downloadChapters, syncInBackground and
 * checkValidChapter do nothing while book is null.
 */
package app.presenter;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bririvan.writting.MMApp;
import com.bririvan.writting.chaptercache.ChapterDownloadService;

import com.bririvan.writting.model.Book;
import com.bririvan.writting.model.pagebook.ChapterBodyV4;
import com.bririvan.writting.model.pagebook.ChapterDownloadData;
import com.bririvan.writting.model.remote.PostItem;
import com.romangaga.ldccwd.R;

import java.util.ArrayList;
import java.util.List;

import app.book.BookStore;
import io.reactivex.disposables.Disposable;
import app.disposable.DisposableGroup;
import app.task.ReadingTasks;
import app.util.ChapterHelper;
import app.util.DateUtils;
import app.util.ToastUtils;
import app.view.BookDetailView;
import common.AppConstants;
import common.BookCache;
import contract.BookDetailPresenter;
import app.common.EmptyObserver;
import app.base.BasePresenter2;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import net.ellazo.ApiClient;
import app.data.BookUtils;

public class ReadingPresenter extends BasePresenter2<BookDetailView> implements BookDetailPresenter {
    public Book book;
    /**
     * Starts as an empty list so size and isEmpty work before the first load; it is replaced whole
     * by reload, setChapters and ChapterLoadObserver.
     */
    public List<ChapterBodyV4> chapters = new ArrayList<>();

    /**
     * Holds the chapter-request subscription that ChapterLoadObserver.onSubscribe adds.
     */
    public DisposableGroup disposables = new DisposableGroup();

    public interface Callback {
        void run();
    }

    /**
     * Runs the callback directly on the caller's thread; both callers invoke it inside
     * AsyncTask.execute, so callbacks run off the main thread.
     */
    private void initValidChapter(final Callback callback) {
        callback.run();
    }

    @Override
    public void reload() {
        // reload needs book to be set; loadBook calls it only when book is non-null.
        chapters = AppConstants.loadChapters(book.get_id());

        // realSize starts at the local count, so 80 stored chapters give 80, until
        // ChapterLoadObserver sets it from the server list.
        book.realSize = chapters.size();

        boolean inShelf = BookStore.exists(book._id);
        view.showInShelf(inShelf);
        view.showTitle(book.title);

        // Each reload stamps the read time both as formatted text and as milliseconds.
        book.readTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        book.readMills = System.currentTimeMillis();

        if (chapters != null && !chapters.isEmpty()) {
            view.showChapters(book, chapters);
        }

        // An empty hash is sent when nothing is stored locally; otherwise book.categoryCacheCode
        // goes with the request, and a 304 reply keeps the local list.
        String hash = chapters.isEmpty() ? "" : book.categoryCacheCode;

        ApiClient c = new ApiClient();
        // The observer gets this presenter and changes its fields from the main thread when the
        // reply arrives.
        c.fetchChapterResponse(book, hash).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChapterLoadObserver(this));
    }

    @Override
    public void addBooks(List<Book> booksForCheck, boolean onStartOrOnExit) {
        ArrayList<PostItem> items = new ArrayList<>();
        // A null or empty list skips the loop, but a request with zero items is still sent.
        if (booksForCheck != null && !booksForCheck.isEmpty()) {
            for (Book b : booksForCheck) {
                PostItem item = new PostItem();
                item.zs_id = b._id;
                // Each item carries the book's locally recorded current chapter. type is 1 on start
                // and 0 on exit.
                item.chapter = BookUtils.getReadProgress(item.zs_id).currentChapter;
                item.type = onStartOrOnExit ? 1 : 0;
                items.add(item);
            }
        }

        ApiClient c = new ApiClient();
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

    @Override
    public void onDetach() {
        // Disposing the group cancels a pending chapter request, so ChapterLoadObserver gets no
        // further callbacks.
        disposables.dispose();
    }

    @Override
    public void downloadChapters(final int start, final int end) {
        // The toast appears even when book is null and no download is started.
        ToastUtils.show(R.string.download_doing);

        final Callback c = new Callback() {

            @Override
            public void run() {
                // The range goes to ChapterDownloadService, which fetches the chapters not cached yet.
                Intent intent = new Intent(MMApp.instance, ChapterDownloadService.class);
                intent.setAction("DOWNLOADTASKADD");
                // The extra carries the book's id and title with start and end exactly as passed
                // in.
                intent.putExtra("DOWNLOADONE", new ChapterDownloadData(book._id, book.title, start, end));
                // ContextCompat calls startForegroundService on platform versions that have it and
                // startService on older ones.
                ContextCompat.startForegroundService(MMApp.instance, intent);
            }
        };
        if (book != null)
            AsyncTask.execute(() -> {
                initValidChapter(c);
            });
    }

    @Override
    public List<ChapterBodyV4> getChapters() {
        return this.chapters;
    }

    @Override
    public void setChapters(final List<ChapterBodyV4> result) {
        // The field changes at once on the caller's thread, while storing runs in the background
        // on the list passed in.
        this.chapters = result;
        AsyncTask.execute(() -> {
            ChapterHelper.storeChaptersV4(book, result);
        });
    }

    @Override
    public Book getBook() {
        return this.book;
    }

    @Override
    public int getChapterCount() {
        // chapters can be null after setChapters(null); the count is then 0.
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public void setBook(Book book) {
        this.book = book;
    }

    @Override
    public void loadBook(Intent intent) {
        // The extra is a key into BookCache's map; the book is looked up there, not read from the
        // intent.
        String bookKey = intent.getStringExtra("BKKEY");
        // Without a key, book keeps whatever setBook stored, and reload still runs if that is
        // non-null.
        if (!TextUtils.isEmpty(bookKey)) {
            book = BookCache.getInstance().books.get(bookKey);
            view.showBook(book);
        }

        if (book != null)
            reload();
    }

    @Override
    public void syncInBackground() {
        if (book != null)
            AsyncTask.execute(ReadingTasks.syncTask);
    }

    @Override
    public void checkValidChapter(final Callback callback) {
        if (book == null) return;
        AsyncTask.execute(() -> {
            initValidChapter(callback);
        });
    }
}
