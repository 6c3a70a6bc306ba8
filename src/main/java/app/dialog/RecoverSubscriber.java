/*
 * Observer for the recovery request. Each returned book gets its read position restored, the list
 * is saved, the recovered flags are set and a ResumeEvent is posted before the overlay is
 * dismissed. An error only shows a toast and leaves the overlay open.
 */
package app.dialog;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;
import app.book.BookStore;
import app.util.ToastUtils;
import com.bririvan.writting.model.Book;
import com.bririvan.writting.model.RecommendList;
import com.romangaga.ldccwd.R;

import bus.EventBusProvider;
import event.ResumeEvent;
import rx.observer.BaseObserver;
import app.data.BookUtils;
import storage.NetworkUtils;

public class RecoverSubscriber implements BaseObserver {
    private final BookGuideOverlay dialog;

    /**
     * recoverCode is not kept.
     */
    public RecoverSubscriber(BookGuideOverlay dialog, String recoverCode) {
        this.dialog = dialog;
    }

    @Override public void onSubscribe(@NonNull Disposable b) {}

    @Override
    public void onNext(Object obj) {
        RecommendList relBooks = (RecommendList) obj;
        // A null result or a null data list does nothing: no saving and no dismissal.
        if (relBooks != null && relBooks.data != null) {
            for (int i=0; i<relBooks.data.size(); i++){
                Book book = relBooks.data.get(i);
                int maxRead = book.hasRead;

                // Only a read position above 1 marks the book as read and moves currChar. For
                // example, hasRead 5 sets currChar to 5, while hasRead 1 leaves the book
                // unchanged.
                if (maxRead > 1 ) {
                    book.currChar = maxRead;
                    book.readed = true;
                }
                // The saved chapter uses hasRead in every case, even 0 or 1.
                BookUtils.saveCurrentChapter(book._id, maxRead);

            }
            BookStore.saveAll(relBooks.data);
            NetworkUtils.setRecovered(true);
            NetworkUtils.setAppCheckState("-1");
            EventBusProvider.getBus().post(new ResumeEvent());
            dialog.dismiss();
        }

    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(R.string.recover_failed);
    }

    @Override
    public void onComplete() {

    }
}
