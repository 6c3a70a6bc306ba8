package app.view;

import com.bririvan.writting.model.contact.TalkusPost;

import app.base.BasePresenter;

/**
 * Presenter contract for submitting a post and refreshing its result.
 */
public interface TalkusPostResultView extends BasePresenter {
	void submitPost(TalkusPost talkusPost);

	void refreshPostResult();
}
