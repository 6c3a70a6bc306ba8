/*
 * Presenter contract with one call that loads categories for a gender.
 */
package app.view;

import app.base.BasePresenter;

public interface ReadCountView extends BasePresenter {
	void loadCategories(int gender);
}
