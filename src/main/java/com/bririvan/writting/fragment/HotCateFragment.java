/*
 * Shows a two-column grid of hot categories for the value held in gender, driven by a presenter.
 * initData switches the loading widget to its loading state and asks the presenter for categories,
 * and the presenter answers through showHotCates or showHotEmpty. The widget's retry button routes
 * back through onClick to repeat the request, and tapping a category opens CateBookActivity for
 * it.
 */
package com.bririvan.writting.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bririvan.writting.activity.CateBookActivity;
import com.bririvan.writting.base.BaseFragment;
import com.bririvan.writting.list.adapter.CateItemAdapter;
import com.bririvan.writting.model.HotCateItem;
import com.bririvan.writting.model.HotCateList;
import com.bririvan.writting.view.LoadingWedgit;
import com.romangaga.ldccwd.R;

import mvp.BasePresenter;

import app.view.HotCateView;
import contract.IHotCatePresenter;
import app.presenter.HotCategoryPresenter;
import callback.CateItemCallback;

import java.util.List;

public class HotCateFragment extends BaseFragment implements HotCateView, View.OnClickListener, CateItemCallback {

    /**
     * Read on each category request and each item tap; nothing in this class assigns it, so it has
     * to be set from outside before initData runs.
     */
    public int gender;
    @BindView(R.id.cateItemList)
    public RecyclerView cateItemList;
    public CateItemAdapter cateItemAdapter;
    @BindView(R.id.loading)
    public LoadingWedgit loading;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hotcate;
    }


    @Override
    public void initData() {
        loading.setState(loading.STATE_LOADING);
        ((IHotCatePresenter) presenter).loadCategories(gender);
    }

    @Override
    public void initViews(View rootView) {
        cateItemAdapter = new CateItemAdapter(this);
        cateItemList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        cateItemList.setAdapter(cateItemAdapter);
        // The fragment handles the retry click itself, so onClick has to keep matching the retry
        // button id.
        loading.retryListener = this;
    }

    @Override
    public BasePresenter createPresenter() {
        return new HotCategoryPresenter();
    }

    @Override
    public void showHotEmpty() {
        loading.setState(loading.STATE_EMPTY);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.retry_button:
                loading.setState(loading.STATE_LOADING);
                ((IHotCatePresenter) presenter).loadCategories(gender);
                break;
        }
    }

    @Override
    public void onItemCallback(HotCateItem item) {
        // Opens the category's books for this fragment's gender.
        Intent intent = new Intent(getContext(), CateBookActivity.class);
        intent.putExtra("KEY_CATE", item.name);
        intent.putExtra("KEY_GENDER", gender);
        startActivity(intent);
    }

    @Override
    public void showHotCates(HotCateList itemListWrapper) {
        // A null wrapper, null data or fewer than six categories all show the empty state; a list
        // of five items, for example, never reaches the grid.
        if (itemListWrapper != null && itemListWrapper.data != null
                && itemListWrapper.data.size() >= 6) {
            List<HotCateItem> items = itemListWrapper.data;
            // The adapter takes the presenter's list object itself, then a full refresh is
            // requested because no per-item changes are known.
            cateItemAdapter.items = items;
            cateItemAdapter.notifyDataSetChanged();
            loading.setState(loading.STATE_CONTENT);
        } else {
            loading.setState(loading.STATE_EMPTY);
        }
    }
}
