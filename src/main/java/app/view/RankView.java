/*
 * View callbacks for rankings: rank data, rank types, an empty state and hiding loading.
 */
package app.view;

import com.bririvan.writting.model.HotRankData;
import com.bririvan.writting.model.RankTypeBean;

import app.base.BaseView;

public interface RankView extends BaseView {
    void showRankEmpty();

    void hideRankLoading();

    void showRank(HotRankData rank);

    void showRankTypes(RankTypeBean typeBean);
}
