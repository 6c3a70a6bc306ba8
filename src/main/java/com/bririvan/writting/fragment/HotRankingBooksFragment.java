/*
 * Shows rankings for one gender in two lists: rank types on the left and the books of the selected
 * rank on the right, both loaded through a presenter. Loading has two steps: initData asks for
 * rank types, showRankTypes keeps those for the current gender, selects the first and requests its
 * books, and showRank then fills the book list. The rankTypesLoaded, currentRankId and
 * currentRankName fields carry this progress between the callbacks, the retry handler and the
 * visibility analytics.
 */
package com.bririvan.writting.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bririvan.writting.MMApp;
import com.bririvan.writting.base.BaseFragment;
import com.bririvan.writting.list.adapter.HotRankItemAdapter;
import com.bririvan.writting.list.adapter.RankingBookAdapter;
import com.bririvan.writting.activity.ReadInfoActivity;
import com.bririvan.writting.model.HotRankData;
import com.bririvan.writting.model.HotRankingBook;
import com.bririvan.writting.model.RankTypeBean;
import com.bririvan.writting.model.RankTypeSmallBean;
import com.bririvan.writting.view.LoadingWedgit;
import com.romangaga.ldccwd.R;

import mvp.BasePresenter;

import contract.IHotRankPresenter;
import app.view.RankView;
import app.presenter.HotRankPresenter;
import callback.HotRankCallback;
import callback.RankingBookCallback;
import listener.RankTypeItem;

import analytics.Analytics;

import java.util.ArrayList;
import java.util.List;

public class HotRankingBooksFragment extends BaseFragment implements RankView, HotRankCallback, RankingBookCallback {

    @BindView(R.id.hotRankLeftList)
    public RecyclerView hotRankLeftList;
    @BindView(R.id.hotRankBookRecy)
    public RecyclerView hotRankBookRecy;
    @BindView(R.id.loading)
    public LoadingWedgit loading;
    /**
     * 0 selects the male rank types and the "m_" analytics prefix; any other value selects the
     * female ones and "f_".
     */
    public int gender;

    public HotRankItemAdapter rankItemAdapter;
    public RankingBookAdapter rankingBookAdapter;
    /**
     * This same list instance is handed to the rank-type adapter, so clearing or filling it
     * changes what that adapter holds.
     */
    public List<RankTypeItem> rankItems = new ArrayList<>();
    public String currentRankId;
    /**
     * Set by the first showRankTypes call and never reset in this class; from then on, retry asks
     * for books instead of rank types.
     */
    public boolean rankTypesLoaded = false;
    public String currentRankName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking;
    }


    @Override
    public void initData() {
        ((IHotRankPresenter) presenter).loadRanks();
    }

    @Override
    public void initViews(View rootView) {
        hotRankLeftList.setLayoutManager(new LinearLayoutManager(getContext()));
        rankItemAdapter = new HotRankItemAdapter(this);
        hotRankLeftList.setAdapter(rankItemAdapter);

        hotRankBookRecy.setLayoutManager(new LinearLayoutManager(getContext()));
        rankingBookAdapter = new RankingBookAdapter(this);
        hotRankBookRecy.setAdapter(rankingBookAdapter);

        // Retry reloads the rank types until they arrive, then the selected rank's books
        loading.retryListener = view -> {
            if (!rankTypesLoaded) {
                ((IHotRankPresenter) presenter).loadRanks();
            } else {
                ((IHotRankPresenter) presenter).loadRankBooks(currentRankId, gender);
            }
        };
    }

    @Override
    public BasePresenter createPresenter() {
        return new HotRankPresenter();
    }

    @Override
    public void showRankEmpty() {
        loading.setState(loading.STATE_EMPTY);

    }

    @Override
    public void showRank(HotRankData rankWrapper) {
        // A null wrapper, null data or zero books all show the empty state.
        if (rankWrapper != null && rankWrapper.data != null
                && !rankWrapper.data.isEmpty()) {
            rankingBookAdapter.books = rankWrapper.data;
            rankingBookAdapter.notifyDataSetChanged();
            loading.setState(loading.STATE_CONTENT);
        } else {
            loading.setState(loading.STATE_EMPTY);
        }
    }


    @Override
    public void hideRankLoading() {
        loading.setState(loading.STATE_EMPTY);
    }

    @Override
    public void showRankTypes(RankTypeBean rankTypeBean) {
        rankTypesLoaded = true;
        // Cleared before refilling so that a repeated rank-type response does not append duplicate
        // entries.
        rankItems.clear();
        if (gender == 0) {
            for (RankTypeSmallBean male : rankTypeBean.maleRanks) {
                RankTypeItem maleItem = new RankTypeItem(male.id, male.name, false);
                rankItems.add(maleItem);
            }
        } else {
            for (RankTypeSmallBean female : rankTypeBean.femaleRanks) {
                RankTypeItem femaleItem = new RankTypeItem(female.id, female.name, false);
                rankItems.add(femaleItem);
            }
        }
        rankItemAdapter.items = rankItems;
        rankItemAdapter.notifyDataSetChanged();
        // With no ranks for this gender the page shows its empty state.
        if (rankItems.isEmpty()) {
            showRankEmpty();
            return;
        }
        // The first rank becomes the selection and its books are requested.
        rankItems.get(0).selected = true;
        currentRankName = rankItems.get(0).name;
        currentRankId = rankItems.get(0).id;
        ((IHotRankPresenter) presenter).loadRankBooks(currentRankId, gender);
        // The content state is set right after the book request is sent, before any books have
        // arrived.
        loading.setState(loading.STATE_CONTENT);
    }

    @Override
    public void onBookCallback(HotRankingBook book) {
        // The ranked book's _id is the identifier passed to ReadInfoActivity.
        ReadInfoActivity.start(getContext(), book._id);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Before any rank types arrive there is no selected name, so the rankingone string
            // resource is used as the label.
            if (currentRankName == null) {
                currentRankName = MMApp.getStringRes(R.string.rankingone);
            }
            // The tab value is the gender prefix followed by the rank name, so gender 0 with a
            // rank named Top gives m_Top.
            Analytics.logEvent("rank_list_show", "tab", (gender == 0 ? "m_" : "f_") + currentRankName);
        }
    }
}
