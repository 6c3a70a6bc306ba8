package app.view;

import com.bririvan.writting.model.contact.TalkusPost;

import app.base.BasePresenter;

/**
 * Presenter contract of the general feedback screen: load the feedback types, post one.
 */
public interface TalkusPostResultView extends BasePresenter {
	void postFeedback(TalkusPost talkusPost);

	void loadFeedback();
}
