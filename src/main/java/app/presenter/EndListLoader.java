package app.presenter;

import app.base.BasePresenter;

/**
 * Implemented by EndListPresenter; the gender also forms the cache key suffix.
 */
public interface EndListLoader extends BasePresenter {

	void loadEndList(int gender);
}
