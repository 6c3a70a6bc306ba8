package presenter;

import app.presenter.SearchPresenter;

/**
 * The search screen's presenter; SearchPresenter holds the logic.
 */
public class SearchPresenterImpl extends SearchPresenter {
}
