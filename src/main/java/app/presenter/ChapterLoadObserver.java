/*
 * Turns the chapter-list response that ReadingPresenter.reload subscribes to into ChapterBodyV4
 * entries and tells the presenter's view what to show. It reads and replaces the presenter's
 * public book and chapters fields directly, so this observer and the presenter share that state.
 * The subscription goes into the presenter's disposables, so onDetach cancels it. A 304 code, a
 * non-zero code, missing data, an empty read list or a failure fall back to the chapters already
 * held, and the error view appears only when there are none.
 */
package app.presenter;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bririvan.writting.MMApp;
import com.bririvan.writting.model.ChapterResponse;
import com.bririvan.writting.model.pagebook.ChapterBodyV4;
import com.romangaga.ldccwd.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import app.util.ChapterHelper;
import app.util.ToastUtils;
import app.common.EmptyObserver;

public class ChapterLoadObserver extends EmptyObserver {

    public final ReadingPresenter presenter;

    public ChapterLoadObserver(ReadingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Adding the subscription to the presenter's group lets ReadingPresenter.onDetach dispose
        // it, so no later callback reaches a released view.
        presenter.disposables.add(d);
    }

    @Override
    public void onNext(Object o) {
        ChapterResponse response = (ChapterResponse) o;

        // Code 304 counts as no change: the chapters the presenter already holds are shown
        // unchanged.
        if (response.getCode() == 304) {
            presenter.view.showChapters(presenter.book, presenter.chapters);
            return;
        }

        if (response.getCode() == 0 && response.getData() != null) {
            ChapterResponse.Data data = response.getData();
            // The raw response is stored in the background before filtering, so it is saved even
            // when no valid reads remain.
            AsyncTask.execute(() -> ChapterHelper.storeRemoteChapter(presenter.book, data));

            List<ChapterResponse.Data.Read> reads = ChapterHelper.filterValidReads(response.getData().getReadList());

            if (reads == null || reads.isEmpty()) {
                if (presenter.chapters.isEmpty()) {
                    presenter.view.showLoadError();
                } else {
                    presenter.view.showChapters(presenter.book, presenter.chapters);
                }
                return;
            }

            List<ChapterBodyV4> tmpList = new ArrayList<>();

            // Each valid read becomes one entry whose index is its position in the filtered list,
            // so the third read gets index 2. All entries share the response's read URL and the
            // book's id.
            for (int i = 0; i < reads.size(); i++) {
                ChapterResponse.Data.Read r = reads.get(i);
                ChapterBodyV4 b = new ChapterBodyV4();
                b.chapterContentHash = r.getCod();
                b.chapterBaseUrl = data.getReadUrl();
                b.bookId = presenter.book._id;
                b.tit = r.getTit();
                b.uniqueId = r.getCId();
                b.setCurrIndex(i);
                tmpList.add(b);
            }

            presenter.chapters = tmpList;

            if (presenter.chapters.isEmpty()) {
                presenter.view.showLoadError();
                return;
            }

            ChapterHelper.syncCurrentChapter(presenter.book, presenter.chapters);
            presenter.book.realSize = presenter.chapters.size();
            presenter.book.hasUp = false;
            // realSize follows the new list, so 120 reads give 120. The list is copied into a
            // local first, so the background store writes this list even if presenter.chapters is
            // replaced before it runs.
            List<ChapterBodyV4> c1 = presenter.chapters;
            AsyncTask.execute(() -> ChapterHelper.storeChaptersV4(presenter.book, c1));

            if (presenter.book != null && !TextUtils.isEmpty(presenter.book.title)) {
                presenter.view.showChapters(presenter.book, presenter.chapters);
            } else {
                presenter.view.showLoadError();
            }
        } else {
            // A non-zero code or missing data: with nothing loaded, the server message is toasted,
            // or a fixed string when it is empty, then the error view is shown.
            if (presenter.chapters.isEmpty()) {
                if (!TextUtils.isEmpty(response.getMsg())) {
                    ToastUtils.show(response.getMsg());
                } else {
                    ToastUtils.show(MMApp.getStringRes(R.string.this_book_need_pair));
                }
                presenter.view.showLoadError();
            } else {
                presenter.view.showChapters(presenter.book, presenter.chapters);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // The held chapters are kept on failure only when the list is non-empty and
        // book.categoryCacheCode is set; otherwise the error view is shown.
        if (presenter.chapters == null || presenter.chapters.isEmpty() || TextUtils.isEmpty(presenter.book.categoryCacheCode)) {
            presenter.view.showLoadError();
        } else {
            presenter.view.showChapters(presenter.book, presenter.chapters);
        }
    }
}
