package app.presenter;

import androidx.annotation.NonNull;

import com.bririvan.writting.model.contact.TalkusPost;
import com.bririvan.writting.model.contact.TalkusResult;
import com.bririvan.writting.model.contact.TalkusRoot;

import app.base.BasePresenter2;
import app.base.BaseView;
import app.view.TalkusPostResultView;
import app.view.TalkusResultView;
import net.ellazo.ApiClient;
import net.ellazo.ApiService;

import java.util.Objects;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Presenter for the feedback screen. It keeps the last menu and post result so the completion and
 * error handlers can use them.
 */
public class ContactPresenter extends BasePresenter2<TalkusResultView> implements TalkusPostResultView {
    public TalkusRoot talkusRoot;
    public TalkusResult talkusResult;

    @Override
    public void loadFeedback() {
        // The menu is shown from the stored field in onComplete, not in onNext. On error, a menu
        // loaded by an earlier call is still shown.
        new ApiClient().buildRetrofit("https://api.example").create(ApiService.class).fetchFeedbackMenu()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onComplete() {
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
                e.getMessage();
            }

            @Override
            public void onNext(Object o) {
                TalkusRoot here = (TalkusRoot) o;
                Objects.toString(here);
                // This overwrites any menu kept from an earlier call.
                ContactPresenter.this.talkusRoot = here;
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }
        });
    }

    @Override
    public void postFeedback(TalkusPost talkusPost) {
        // The result reaches the view only in onComplete, and only if onNext stored one.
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
                BaseView baseView = ContactPresenter.this.view;
                // showPostError is skipped when no view is attached.
                if (baseView != null) {
                    ((TalkusResultView) baseView).showPostError();
                }
                e.getMessage();
            }

            @Override
            public void onNext(Object o) {
                TalkusResult here = (TalkusResult) o;
                Objects.toString(here);
                ContactPresenter.this.talkusResult = here;
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }
        });
    }

    @Override
    public void onDetach() {
    }
}
