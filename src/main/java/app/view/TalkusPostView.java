/*
 * Presenter contract that TalkusPresenter implements: post a TalkusPost and load the TalkusRoot.
 */
package app.view;

import com.bririvan.writting.model.contact.TalkusPost;

import app.base.BasePresenter;

public interface TalkusPostView extends BasePresenter {
	void postTalkus(TalkusPost talkusPost);

	void loadTalkus();
}
