/*
 * Presenter contract for login: log in, send a code, check the session.
 */
package app.view;

import app.base.BasePresenter;

public interface LoginView extends BasePresenter {

	void login();

	void sendCode();

	void checkSession();
}
