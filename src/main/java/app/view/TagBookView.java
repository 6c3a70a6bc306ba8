/*
 * Presenter contract that TagPresenter implements: paged tag books, a loading check and the tag
 * menu.
 */
package app.view;

import app.base.BasePresenter;

public interface TagBookView extends BasePresenter {

	void loadTagBooks(int gender, String tag, String sort, int currentPage, int pageSize, boolean isRefresh);

	boolean isLoading();
	void loadTagRoot(int type);
}
