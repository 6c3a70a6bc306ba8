/*
 * NetPageLoader is a PageLoader that downloads chapter text over the network and refreshes the
 * chapter catalog. Each preload override first calls loadChapter for a window of up to four
 * chapters starting at currentIndex, then lets the base class build pages. loadChapter skips an
 * index that is already in flight, uses pendingIds to cap requests at 20 and to drop duplicates,
 * and fetches on a 20-thread pool. A successful response saves the body and calls
 * dispatchPageUpdate, which rebuilds pages only near the reading position. refreshChapter
 * re-fetches the catalog and hands the rebuilt list to the open ReadBookActivity.
 */
package com.bririvan.writting.page;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import net.ellazo.ApiClient;

import com.bririvan.writting.activity.ReadBookActivity;
import com.bririvan.writting.dao.ChapterBodyV4Dao;
import com.bririvan.writting.model.Book;
import com.bririvan.writting.model.ChapterContentResponse;
import com.bririvan.writting.model.ChapterResponse;
import com.bririvan.writting.model.pagebook.ChapterBodyV4;
import com.bririvan.writting.page.animation.BaseAnimation;
import com.romangaga.ldccwd.R;

import common.AppConstants;
import app.common.EmptyObserver;

import app.book.BookDatabase;
import app.book.BookStore;
import app.presenter.ReadingPresenter;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ExecutorScheduler;

import io.reactivex.Observable;
import rx.observer.BaseObserver;

import app.util.CacheUtils;
import app.util.ChapterHelper;
import app.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class NetPageLoader extends PageLoader {

    /**
     * Backs the scheduler that loadChapter subscribes on, so at most 20 content requests run at
     * once.
     */
    public ExecutorService executor;
    public Scheduler scheduler;
    /**
     * Unique ids of chapters whose content request has been issued and not yet released;
     * loadChapter refuses new requests while 20 are held. All access goes through updatePending,
     * which holds the loader's lock.
     */
    public List<String> pendingIds = new ArrayList<>();
    /**
     * Holds each chapter index with a request in flight; entries are dropped on response or error,
     * and all are cleared when the catalog changes.
     */
    public List<Integer> loadingIndexes = new ArrayList<>();  // 预加载列表

    /**
     * Selects the updatePending action: ADD and REMOVE change pendingIds, and CHECK only tests
     * whether an id is in it.
     */
    public enum listHandle {
        ADD, REMOVE, CHECK
    }

    /**
     * The fixed pool and its scheduler are created per loader and serve every loadChapter call
     * made on it.
     */
    public NetPageLoader(ContentPage pageView, Book target, Callback callback) {
        super(pageView, target, callback);
        executor = Executors.newFixedThreadPool(20);
        scheduler = new ExecutorScheduler(executor, false);
    }

    /**
     * Rebuilds pages only when the loaded chapter is the current, previous or next one. It calls
     * the super methods so no new network loads start. For example, with currentIndex 5 a response
     * for index 6 runs the base preloadNextPages, and one for index 9 changes nothing.
     */
    private void dispatchPageUpdate(int index) {
        if (index == currentIndex) {
            super.preloadCurrentPages();
        }
        if (index == currentIndex - 1) {
            super.preloadPrevPage();
        }
        if (index == currentIndex + 1) {
            super.preloadNextPages();
        }
    }

    @Override
    public void preloadNextPages() {
        // The window is currentIndex up to min(currentIndex + 4, realSize), exclusive. With
        // currentIndex 10 and realSize 12, only chapters 10 and 11 are requested.
        for (int i = currentIndex; i < Math.min(currentIndex + 4, book.realSize); i ++) {
            loadChapter(i);
        }
        super.preloadNextPages();
    }

    @Override
    public void preloadPrevPage() {
        // Keeps the first chapter from requesting index -1.
        if (currentIndex >= 1) {
            loadChapter(currentIndex - 1);
        }
        super.preloadPrevPage();
    }

    @Override
    public void preloadPagesFrom() {
        // Requests the same four-chapter window, but builds the current pages instead of the next
        // ones.
        for (int i = currentIndex; i < Math.min(currentIndex + 4, book.realSize); i ++) {
            loadChapter(i);
        }
        super.preloadCurrentPages();
    }

    @Override
    public void refreshChapter(final boolean userAsked) {
        if (userAsked) {
            ToastUtils.show(R.string.updatezhang);
        }
        // While the reader has no chapters yet, the request carries an empty cache code instead of
        // the book's stored one.
        String categoryCacheCode = ((ReadBookActivity) activity).getChapters().isEmpty() ? "" : book.categoryCacheCode;
        new ApiClient().fetchChapterResponse(book, categoryCacheCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(Throwable throwable) {
                        // On failure, the current chapter is created if it is missing, then marked
                        // ERROR with the message, unless it has already finished loading.
                        final String message = throwable.getMessage();
                        PageLoader pageLoader = NetPageLoader.this;
                        if (pageLoader.getCurrentHolder().chapter == null) {
                            pageLoader.getCurrentHolder().chapter = new TxtChapter(pageLoader.currentIndex);
                        }
                        if (pageLoader.getCurrentHolder().chapter.status != TxtChapter.Status.FINISH) {
                            pageLoader.getCurrentHolder().chapter.setStatus(TxtChapter.Status.ERROR);
                            pageLoader.getCurrentHolder().chapter.errorMessage = message;

                            // Scroll mode resets the scroll offset to 0 instead of rebuilding
                            // pages; both modes then redraw.
                            if (pageMode != BaseAnimation.Mode.SCROLL) {
                                pageLoader.updatePage();
                            } else {
                                contentPage.scrollTo(0);
                            }
                            contentPage.invalidate();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registering the subscription lets the base class's preloadDisposable
                        // dispose of this request.
                        preloadDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(Object response1) {
                        final ChapterResponse response = (ChapterResponse) response1;
                        // Set before the code is checked, so a 304 or an empty list still counts
                        // as fetched.
                        isFetched = true;
                        String.valueOf(response);
                        // Code 304 leaves the catalog as it is and tells the user only when they
                        // asked for the refresh.
                        if (response.getCode() == 304) {
                            if (userAsked) {
                                ToastUtils.show(R.string.nozhang);
                            }
                        } else if (response.getCode() == 0 && response.getData() != null) {
                            final ChapterResponse.Data data = response.getData();
                            final List<ChapterResponse.Data.Read> chapters = ChapterHelper.filterValidReads(response.getData().getReadList());
                            // When filtering leaves no chapters, the existing catalog and book
                            // counts stay untouched.
                            if (chapters == null || chapters.isEmpty()) {
                                return;
                            }
                            AsyncTask.execute(() -> ChapterHelper.storeRemoteChapter(book, data));
                            List<ChapterBodyV4> chapterBodies = new ArrayList<>();
                            // Each list position becomes the chapter's currIndex, which
                            // loadChapter's success path later passes to dispatchPageUpdate.
                            for (int i = 0; i < chapters.size(); i++) {
                                ChapterResponse.Data.Read apiChapter = chapters.get(i);
                                ChapterBodyV4 ch = new ChapterBodyV4();
                                ch.chapterContentHash = apiChapter.getCod();
                                ch.chapterBaseUrl = data.getReadUrl();
                                ch.bookId = book._id;
                                ch.tit = apiChapter.getTit();
                                ch.uniqueId = apiChapter.getCId();
                                ch.setCurrIndex(i);

                                chapterBodies.add(ch);
                            }
                            // chapterCount comes from the server and realSize from the filtered
                            // list. For example, 120 from the server and 118 after filtering gives
                            // chapterCount 120 and realSize 118. Unless the user asked, the
                            // background task below lowers chapterCount to 118 and stores the
                            // book.
                            book.chapterCount = data.getChapterCount();
                            book.realSize = chapters.size();
                            book.hasUp = false;
                            // The current chapter is synced against the new list before the reader
                            // receives it.
                            ChapterHelper.syncCurrentChapter(book, chapterBodies);
                            // The open reader takes the new list as it took the first one: the
                            // presenter's list, the catalog and the seek bar, at the page being read.
                            ReadBookActivity reader = (ReadBookActivity) activity;
                            ((ReadingPresenter) reader.presenter).chapters = chapterBodies;
                            reader.showChapters(book, chapterBodies);
                            AsyncTask.execute(() -> {
                                ChapterHelper.storeChaptersV4(book, chapterBodies);
                                if (book.chapterCount > book.realSize && !userAsked) {
                                    book.chapterCount = book.realSize;
                                    BookStore.update(book);
                                }
                            });
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * ADD appends without checking for duplicates, REMOVE drops only the first match, and both
     * return true; CHECK returns whether the id is present. The method is synchronized on the same
     * lock as loadChapter.
     */
    public final synchronized boolean updatePending(listHandle handle, String uniqueId) {
        String.valueOf(handle);
        if (handle == listHandle.ADD) {
            pendingIds.add(uniqueId);
            return true;
        } else if (handle == listHandle.REMOVE) {
            pendingIds.remove(uniqueId);
            return true;
        }

        return pendingIds.indexOf(uniqueId) != -1;
    }

    @SuppressLint("DefaultLocale")
    public final synchronized void loadChapter(final int index) {
        // The checks run in order: index already in flight, 20 ids pending, index past the end of
        // the catalog, id already pending, then no book or empty catalog. Each one returns without
        // issuing a request.
        if (loadingIndexes.contains(index)) {
            return;
        }
        if (pendingIds.size() >= 20) {
            pendingIds.size();
            return;
        }
        // 已经被获取了
        if (index >= ((ReadBookActivity) activity).getChapters().size()) {
            return;
        }
        // An id already pending means another request for this chapter is outstanding, so this
        // index is skipped.
        if (updatePending(listHandle.CHECK, ((ReadBookActivity) activity).getChapters().get(index).getUniqueId())) {
            updatePending(listHandle.CHECK, ((ReadBookActivity) activity).getChapters().get(index).getRequestUrl());
            return;
        } else if (book == null || ((ReadBookActivity) activity).getChapters().size() <= 0) {
            return;
        }
        // Added only once a request is issued, so an index skipped above can be loaded later.
        loadingIndexes.add(index);
        // The chapter object is captured now, so the callbacks update this object even if
        // refreshChapter replaces the activity's list meanwhile.
        final ChapterBodyV4 chapter = ((ReadBookActivity) activity).getChapters().get(index);
        // The ADD runs when the observable is subscribed on the pool thread, just before the URL
        // is emitted.
        Observable.<String>create(emitter -> {
                    // The id stays pending until the response or an error releases it.
                    updatePending(listHandle.ADD, chapter.getUniqueId());
                    emitter.onNext(chapter.getRequestUrl());
                    emitter.onComplete();
                })
                .flatMap(url -> new ApiClient().fetchSignedChapterContent(url))
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onNext(Object response1) {
                        ChapterContentResponse response = (ChapterContentResponse) response1;
                        response.toString();
                        // Only codes 0 and 409 with a non-empty body are stored. Any other result
                        // releases the pending id and redraws nearby pages so they show their
                        // current state.
                        if (response.getData() != null && (response.getCode() == 0 || response.getCode() == 409) && !response.getData().getBody().isEmpty()) {
                            updateDataOnResponse(response);
                        } else {
                            if (((ReadBookActivity) activity).getChapters() != null && index < ((ReadBookActivity) activity).getChapters().size()) {
                                updatePending(listHandle.REMOVE, chapter.getUniqueId());
                            }
                            dispatchPageUpdate(index);
                        }
                        // Runs after either branch, so the index can be requested again later.
                        loadingIndexes.remove(Integer.valueOf(index));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.getMessage();
                        // Releases the index first. The id released next is read from the
                        // activity's current list at this index, not from the captured chapter.
                        loadingIndexes.remove(Integer.valueOf(index));
                        if (((ReadBookActivity) activity).getChapters() != null && index < ((ReadBookActivity) activity).getChapters().size()) {
                            updatePending(listHandle.REMOVE, ((ReadBookActivity) activity).getChapters().get(index).getUniqueId());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        chapterDisposable.add(disposable);
                    }

                    private void updateDataOnResponse(ChapterContentResponse response) {
                        final String zj_code = response.getData().getZj_code();
                        String ml_code = response.getData().getMl_code();
                        String currentChapterHash = chapter.chapterContentHash; // 缓存中保存的章节哈希
                        String bookCacheCode = book.categoryCacheCode;
                        // A code-0 response whose catalog code differs from the book's and is not
                        // "0" means the catalog changed. All in-flight tracking is cleared and the
                        // catalog is re-fetched without a toast.
                        if (response.getCode() == 0 && !ml_code.equals(book.categoryCacheCode) && !"0".equals(ml_code)) {
                            // 说明目录另有变化 ： 重新更新目录
                            loadingIndexes.clear();
                            pendingIds.clear();
                            refreshChapter(false);
                        }
                        // A new content hash is stored on the chapter. The database row is updated
                        // only if it already exists with the same id and uniqueId.
                        if (!chapter.chapterContentHash.equals(zj_code)) {
                            chapter.chapterContentHash = zj_code;
                            // Only update chapters that are already stored
                            if (chapter.id != null && BookDatabase.getInstance().chapterDao.queryBuilder()
                                    .where(ChapterBodyV4Dao.Properties.Id.eq(chapter.id),
                                            ChapterBodyV4Dao.Properties.UniqueId.eq(chapter.uniqueId)).unique() != null) {
                                BookDatabase.getInstance().chapterDao.updateInTx(chapter);
                            }
                        }
                        // The body is saved under zj_code, the same value now in
                        // chapterContentHash, which readCachedContent uses in its file name.
                        AppConstants.saveChapterContent(chapter.getBookId(), zj_code, chapter.getTit(), response.getData().getBody());
                        NetPageLoader.this.updatePending(listHandle.REMOVE, chapter.getUniqueId());
                        // Uses the chapter's own currIndex, set when the catalog was built, rather
                        // than the requested index.
                        NetPageLoader.this.dispatchPageUpdate(chapter.getCurrIndex());
                    }
                });

    }

    @Override
    public String readCachedContent(ChapterBodyV4 chapter) {
        // The path is cacheDir plus the book directory plus the content hash with ".nb". A missing
        // file, or an IO error while reading, returns null.
        File file = new File(CacheUtils.cacheDir + AppConstants.bookDirName(chapter.getBookId()) + File.separator + chapter.getChapterContentHash() + ".nb");
        String fileText = null;
        if (file.exists()) {
            try {
                FileInputStream inputStream = new FileInputStream(file);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1000);
                // The file is read in 1000-byte chunks and decoded with AppConstants.charset.
                byte[] buffer = new byte[1000];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                inputStream.close();
                outputStream.close();
                byte[] content = outputStream.toByteArray();
                fileText = new String(content, AppConstants.charset);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fileText;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public boolean needsFetch(ChapterBodyV4 chapter) {
        // A chapter needs fetching exactly when AppConstants.isCached reports it is not cached.
        boolean isCached = AppConstants.isCached(chapter);
        chapter.getTit();
        chapter.getChapterContentHash();
        return !isCached;
    }


    @Override
    public void preloadCurrentPages() {
        // Requests the same window as preloadNextPages before the base class builds the current
        // pages.
        for (int i = currentIndex; i < Math.min(currentIndex + 4, book.realSize); i ++) {
            loadChapter(i);
        }
        super.preloadCurrentPages();
    }

}
