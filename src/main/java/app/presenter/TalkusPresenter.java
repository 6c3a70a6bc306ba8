/*
 * Sends and loads feedback data for a TalkusView. postTalkus submits a TalkusPost and loadTalkus
 * fetches a TalkusRoot, each on an IO thread with callbacks on the main thread. Each reply is
 * stored in a field and reported in onComplete, so the view hears once after the stream ends;
 * failures go to the error callbacks. Subscriptions collect in disposables, which onDetach clears.
 */
package app.presenter;

import androidx.annotation.NonNull;

import com.bririvan.writting.model.contact.TalkusPost;
import com.bririvan.writting.model.contact.TalkusResult;
import com.bririvan.writting.model.contact.TalkusRoot;

import app.base.BasePresenter2;
import app.view.TalkusPostView;
import app.view.TalkusView;
import net.ellazo.ApiClient;
import net.ellazo.ApiService;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class TalkusPresenter extends BasePresenter2<TalkusView> implements TalkusPostView {

	/**
	 * Last post reply, read in onComplete; it keeps its value between calls.
	 */
	public TalkusResult talkusResult;

	public CompositeDisposable disposables = new CompositeDisposable();

	@Override
	public void postTalkus(TalkusPost talkusPost) {
		new ApiClient()
				.submitFeedbackPost(talkusPost)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						disposables.add(d);
					}

					@Override
					public void onNext(Object bean) {
						TalkusPresenter.this.talkusResult = (TalkusResult) bean;
					}

					@Override
					public void onComplete() {

						// Only a non-null reply reaches the view; a stream that ends without one
						// shows nothing.
						if (talkusResult != null) {
							view.showPostResult(talkusResult);
						}

					}

					@Override
					public void onError(Throwable e) {
						// With no attached view, the error is dropped.
						if (view != null) {
							view.showPostError();
						}
					}

				});
	}

	public TalkusRoot talkusRoot;
	@Override
	public void loadTalkus() {
		new ApiClient()
				.buildRetrofit("https://v4.books.example")
				.create(ApiService.class)
				.fetchFeedbackReadMenu()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						disposables.add(d);
					}

					@Override
					public void onNext(Object bean) {
						talkusRoot = (TalkusRoot) bean;
					}

					@Override
					public void onComplete() {

						if (talkusRoot != null) {
							view.showTalkusRoot(talkusRoot);
						}

					}

					@Override
					public void onError(Throwable e) {

						// talkusRoot keeps its value between calls, so a failed load can still
						// show a menu that an earlier call loaded.
						if (talkusRoot != null) {
							view.showTalkusRoot(talkusRoot);
						} else {
							view.showRootError();
						}
					}

				});
	}

	@Override
	public void onDetach() {
		// clear, unlike dispose, leaves the composite usable, so loads started after a detach
		// still subscribe normally.
		disposables.clear();
	}
}
