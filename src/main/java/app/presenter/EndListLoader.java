package app.presenter;

import app.base.BasePresenter;

/**
 * Implemented by EndListPresenter; the page number also forms the cache key suffix.
 */
public interface EndListLoader extends BasePresenter {

	void loadEndList(int page);
}
