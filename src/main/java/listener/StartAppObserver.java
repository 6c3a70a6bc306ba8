package listener;

import com.bririvan.writting.activity.SplashActivity;
import com.bririvan.writting.model.Book;
import com.bririvan.writting.model.RecommendList;

import app.book.BookStore;
import app.common.EmptyObserver;
import app.data.BookUtils;
import storage.NetworkUtils;

/**
 * The start with a shelf code: the books fetched for the code go onto the shelf at the chapter
 * read, the code is marked used ("-1") and the shelf recovered, and the main screen opens
 * whatever the answer.
 */
public class StartAppObserver extends EmptyObserver {
    private final SplashActivity activity;

    public StartAppObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        RecommendList list = (RecommendList) o;
        if (list == null || list.data == null) {
            return;
        }
        for (Book book : list.data) {
            if (book.hasRead > 1) {
                book.currChar = book.hasRead;
                book.readed = true;
            }
            BookUtils.saveCurrentChapter(book._id, book.hasRead);
        }
        BookStore.saveAll(list.data);
        NetworkUtils.cacheId("-1");
        // The shelf is the recovered one: no first-run recommendation, marked as a recovery is.
        NetworkUtils.setRecommendLoaded(true);
        NetworkUtils.setRecovered(true);
        NetworkUtils.setAppCheckState("-1");
    }

    @Override
    public void onError(Throwable e) {
        activity.goToMain();
    }

    @Override
    public void onComplete() {
        activity.goToMain();
    }
}
