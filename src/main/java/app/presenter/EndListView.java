/*
 * Receives an EndBooKlist to display, or notice that loading failed.
 */
package app.presenter;

import com.bririvan.writting.model.EndBooKlist;

import app.base.BaseView;

public interface EndListView extends BaseView  {

	void showEndList(EndBooKlist endBooKlist);

	void onError();
}
