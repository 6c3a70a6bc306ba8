package app.view;

import com.bririvan.writting.model.contact.TalkusResult;
import com.bririvan.writting.model.contact.TalkusRoot;

import app.base.BaseView;

/**
 * View callbacks for a post result, its root data, emptiness or failure.
 */
public interface TalkusResultView extends BaseView {
    void showResultError();

    void showResult(TalkusResult result);

    void showResultEmpty();

    void showResultRoot(TalkusRoot talkusRoot);
}
