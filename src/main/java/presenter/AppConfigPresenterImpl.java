package presenter;

import app.presenter.AppConfigPresenter;

/**
 * The start screen's presenter; AppConfigPresenter holds the logic.
 */
public class AppConfigPresenterImpl extends AppConfigPresenter {
}
