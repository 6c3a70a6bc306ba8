/*
 * Loads the feedback menu and submits feedback posts. Both requests follow one pattern: onNext
 * only stores the response in a field, and onComplete hands that field to the view. The fields are
 * never cleared, so a later request that completes without emitting shows the earlier response
 * again. A failed menu load falls back to the last menu received, while a failed post only shows
 * an error.
 */
package app.presenter;

import androidx.annotation.NonNull;

import com.bririvan.writting.model.contact.TalkusPost;
import com.bririvan.writting.model.contact.TalkusResult;
import com.bririvan.writting.model.contact.TalkusRoot;

import app.base.BasePresenter2;
import app.view.TalkusPostResultView;
import app.view.TalkusResultView;
import net.ellazo.ApiClient;
import net.ellazo.ApiService;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ContactPresenter extends BasePresenter2<TalkusResultView> implements TalkusPostResultView {
    /**
     * The last menu received. It survives failed reloads so onError can still show it.
     */
    public TalkusRoot talkusRoot;
    /**
     * The last post result. It is not reset before a new post is submitted.
     */
    public TalkusResult talkusResult;

    @Override
    public void loadFeedback() {
        new ApiClient().buildRetrofit("https://api.example").create(ApiService.class).fetchFeedbackMenu()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onComplete() {
                // While no menu has ever arrived, completion shows nothing at all, neither a menu
                // nor an error.
                TalkusRoot root = ContactPresenter.this.talkusRoot;
                // A detached view (the screen closed) gets nothing, here and below.
                if (root != null && ContactPresenter.this.view != null) {
                    ContactPresenter.this.view.showFeedbackMenu(root);
                }
            }

            @Override
            public void onError(Throwable e) {
                TalkusRoot root = ContactPresenter.this.talkusRoot;
                if (ContactPresenter.this.view == null) {
                    return;
                }
                if (root != null) {
                    ContactPresenter.this.view.showFeedbackMenu(root);
                } else {
                    ContactPresenter.this.view.showFeedbackError();
                }
            }

            @Override
            public void onNext(Object o) {
                TalkusRoot root = (TalkusRoot) o;
                ContactPresenter.this.talkusRoot = root;
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }
        });
    }

    @Override
    public void postFeedback(TalkusPost talkusPost) {
        // Submitted straight through ApiClient, without building a Retrofit service as
        // loadFeedback does.
        new ApiClient().submitFeedbackPost(talkusPost).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
            @Override
            public void onComplete() {
                TalkusResult result = ContactPresenter.this.talkusResult;
                if (result != null && ContactPresenter.this.view != null) {
                    ContactPresenter.this.view.showPostResult(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                TalkusResultView resultView = ContactPresenter.this.view;
                if (resultView != null) {
                    // There is no fallback to an earlier result here, unlike the menu's onError.
                    resultView.showPostError();
                }
            }

            @Override
            public void onNext(Object o) {
                TalkusResult result = (TalkusResult) o;
                ContactPresenter.this.talkusResult = result;
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }
        });
    }

    /**
     * Does nothing. Every callback checks the view for null instead.
     */
    @Override
    public void onDetach() {
    }
}
