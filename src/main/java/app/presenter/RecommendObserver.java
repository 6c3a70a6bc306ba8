/*
 * Receives the recommended book list for BookShelfPresenter and keeps any reply with data in
 * presenter.recommendList. On completion it records each book's read progress, saves the books,
 * marks recommendations as loaded, shows them and starts a shelf sync; without data it shows the
 * error. It works only through the presenter's public fields and view.
 */
package app.presenter;

import com.bririvan.writting.model.Book;
import com.bririvan.writting.model.RecommendList;

import app.book.BookStore;
import io.reactivex.disposables.Disposable;
import rx.observer.BaseObserver;
import app.data.BookUtils;
import storage.NetworkUtils;

public class RecommendObserver implements BaseObserver {

    public final BookShelfPresenter presenter;

    public RecommendObserver(BookShelfPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object o) {
        RecommendList recommendList = (RecommendList) o;
        if (recommendList != null && recommendList.data != null) {
            presenter.recommendList = recommendList;
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error appears only if no usable list was received earlier. A detached view (the
        // screen closed) gets nothing, and the next start asks again.
        if (presenter.view == null) return;
        if (presenter.recommendList == null || presenter.recommendList.data == null) {
            presenter.view.showError();
        }
    }

    @Override
    public void onComplete() {
        if (presenter.view == null) return;
        if (presenter.recommendList != null && presenter.recommendList.data != null) {
            presenter.books = presenter.recommendList.data;
            // hasRead above 1 becomes currChar and marks the book read; hasRead 5 sets currChar to
            // 5, while 1 leaves both unchanged. The value is saved as the current chapter in every
            // case.
            for (int ii = 0; ii < presenter.books.size(); ii++) {
                Book b = presenter.books.get(ii);
                int hasRead = b.hasRead;
                if (hasRead > 1) {
                    b.currChar = hasRead;
                    b.readed = true;
                }
                BookUtils.saveCurrentChapter(b._id, hasRead);
            }
            BookStore.saveAll(presenter.books);
            // The loaded flag is set only after all books are saved.
            NetworkUtils.setRecommendLoaded(true);

            // Update shelf UI
            presenter.view.showBooks(presenter.books);

            presenter.syncBooks(false);
        } else {
            presenter.view.showError();
        }
    }
}
