package app.view;

import com.bririvan.writting.model.contact.TalkusResult;
import com.bririvan.writting.model.contact.TalkusRoot;

import app.base.BaseView;

/**
 * View callbacks of ContactPresenter: the feedback types or their load failure, a post result or its failure.
 */
public interface TalkusResultView extends BaseView {
    void showFeedbackError();

    void showPostResult(TalkusResult result);

    void showPostError();

    void showFeedbackMenu(TalkusRoot talkusRoot);
}
