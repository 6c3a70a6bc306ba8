/*
 * Callbacks that TalkusPresenter drives: the loaded TalkusRoot or its error, and a post result or
 * its error.
 */
package app.view;

import com.bririvan.writting.model.contact.TalkusResult;
import com.bririvan.writting.model.contact.TalkusRoot;

import app.base.BaseView;

public interface TalkusView extends BaseView {
    void showRootError();

    void showPostError();

    void showPostResult(TalkusResult talkusResult);

    void showTalkusRoot(TalkusRoot talkusRoot);
}
