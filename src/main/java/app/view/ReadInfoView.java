/*
 * View callbacks for reading info: the loaded ReadInfo, or a loading error.
 */
package app.view;

import com.bririvan.writting.model.ReadInfo;

import app.base.BaseView;

public interface ReadInfoView extends BaseView {
	void showReadInfo(ReadInfo readInfo);

	void showLoadingError();
}
