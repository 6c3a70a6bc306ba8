/*
 * Shows the store page: a banner carousel, two hot-book lists that do not scroll on their own, and
 * shortcuts to writing, search, tags, categories and rankings. initData asks the presenter for the
 * page with 0 for a male reader and 1 for a female one, and showShop fills both lists from the
 * reply. The gender captured in isMale decides which list comes first and which heading it gets,
 * and the click analytics depend on that same order. The loading widget's retry reruns initData.
 */
package com.bririvan.writting.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bririvan.writting.activity.BiaoQianActivity;
import com.bririvan.writting.activity.HotCatesActivity;
import com.bririvan.writting.activity.HotRankActivity;
import com.bririvan.writting.activity.ReadInfoActivity;
import com.bririvan.writting.activity.SearchHotActivity;
import com.bririvan.writting.base.BaseFragment;
import com.bririvan.writting.list.adapter.ImageAdapter;
import com.bririvan.writting.list.adapter.ShopBookAdapter;
import com.bririvan.writting.model.ShopBanner;
import com.bririvan.writting.model.ShopBook;
import com.bririvan.writting.model.ShopData;
import com.bririvan.writting.model.ShopItemRoot;
import com.bririvan.writting.view.LoadingWedgit;
import com.bririvan.writting.writting.ui.WrittingActivity;
import com.romangaga.ldccwd.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import app.view.ShopPageView;
import app.view.ShopView;

import app.presenter.HotListPresenter;

import app.callback.ShopBookCallback;
import app.callback.ShopBookListener;

import mvp.BasePresenter;

import analytics.Analytics;

import storage.NetworkUtils;

import java.util.List;

public class ShopFragment extends BaseFragment implements ShopView, ShopBookCallback, ShopBookListener {
    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.hotRecycler1) public RecyclerView hotRecycler1;
    @BindView(R.id.hotRecycler2) public RecyclerView hotRecycler2;
    @BindView(R.id.shopBanner) public Banner shopBanner;
    @BindView(R.id.shopLoading) public LoadingWedgit shopLoading;
    @BindView(R.id.hot1) public TextView hot1;
    @BindView(R.id.hot2) public TextView hot2;
    /**
     * Read once when the fragment is built; the search shortcut reads NetworkUtils.isMale() again
     * at click time instead.
     */
    public boolean isMale = NetworkUtils.isMale();
    public List<ShopBook> maleBooks;
    public List<ShopBook> femaleBooks;
    /**
     * The first adapter holds the reader's own gender list and the second holds the other.
     */
    public ShopBookAdapter hotAdapter1, hotAdapter2;

    /**
     * The click ids come from ShopFragment_ViewBinding, which attaches this method to five views;
     * an id not listed in the switch does nothing.
     */
    @OnClick
    public void click(View view) {
        switch (view.getId()) {
            case R.id.itemWritting:
                Analytics.logEvent("index_store_click", "data", "write");
                getContext().startActivity(new Intent(getContext(), WrittingActivity.class));
                break;
            case R.id.searchView:
                //搜索
                Analytics.logEvent("index_store_click", "data", "search");
                Context context = getContext();
                // Search opens with TYPE 1 for a female reader and 0 for a male one.
                int type = !NetworkUtils.isMale() ? 1 : 0;
                Intent intent = new Intent(context, SearchHotActivity.class);
                intent.putExtra("TYPE", type);
                context.startActivity(intent);
                break;
            case R.id.iitemuqing:
                //标签
                Analytics.logEvent("index_store_click", "data", "tag");
                getContext().startActivity(new Intent(getContext(), BiaoQianActivity.class));
                break;
            case R.id.textCategory:
                //分类
                Analytics.logEvent("index_store_click", "data", "sort");
                getContext().startActivity(new Intent(getContext(), HotCatesActivity.class));
                break;
            case R.id.textRank:
                //排行
                Analytics.logEvent("index_store_click", "data", "rank");
                getContext().startActivity(new Intent(getContext(), HotRankActivity.class));
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public BasePresenter createPresenter() {
        return new HotListPresenter();
    }

    @Override
    public void initData() {
        ((ShopPageView) presenter).showShopPage(isMale ? 0 : 1);
    }

    @Override
    public void initViews(View view) {
        // Banner taps log the banner's jump and open the book page with it.
        shopBanner.setOnBannerListener((data, position) -> {
            // The banner's jump is the book id, as in the banner image's own click listener.
            ShopBanner banner = (ShopBanner) data;
            Analytics.logEvent("index_store_click_book", "data", "banner", "book_id", banner.jump);
            ReadInfoActivity.start(getContext(), banner.jump);
        });
        shopLoading.retryListener = v -> initData();
        // Logged on each view creation, before any shop data has arrived.
        Analytics.logEvent("index_store_show");
    }

    @Override
    public void hideLoading() {
        // The presenter's hideLoading callback leaves the widget in its error state, as a
        // malformed reply in showShop does.
        shopLoading.setState(LoadingWedgit.STATE_ERROR);
    }

    @Override
    public void showShop(ShopItemRoot item) {
        ShopData data = item.data;
        // The reply is only used when the female list, banner list and male list are all present
        // and the fragment still has a context; otherwise the error state shows and earlier lists
        // stay as they were.
        if (data != null && data.f != null && data.banner != null && data.m != null && getContext() != null) {
            List<ShopBanner> bannerData = data.banner;
            maleBooks = data.m;
            femaleBooks = data.f;
            ImageAdapter bannerAdapter = new ImageAdapter(bannerData);
            bannerAdapter.bannerListener = this;
            // Ties the banner to this fragment's lifecycle before setting its images and dot
            // indicator.
            shopBanner.addBannerLifecycleObserver(this).setAdapter(bannerAdapter).setIndicator(new CircleIndicator(getContext()));

            // true marks the first list; the adapter hands that flag back as fromFirstList in
            // onShopBookClicked.
            hotAdapter1 = new ShopBookAdapter(this, true);
            hotRecycler1.setAdapter(hotAdapter1);
            // Vertical scrolling is disabled for this list.
            hotRecycler1.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // A male reader gets the boy heading on the first list and the girl heading on the
            // second; a female reader gets the reverse.
            hot1.setText(isMale ? R.string.boyhot : R.string.girlhot);
            hotAdapter1.books = isMale ? maleBooks : femaleBooks;
            hotAdapter1.notifyDataSetChanged();
            hot2.setText(!isMale ? R.string.boyhot : R.string.girlhot);
            hotAdapter2 = new ShopBookAdapter(this, false);
            hotRecycler2.setAdapter(hotAdapter2);
            hotRecycler2.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Opposite of the first list, so each gender's books appear exactly once on the page.
            hotAdapter2.books = isMale ? femaleBooks : maleBooks;
            hotAdapter2.notifyDataSetChanged();
            shopLoading.setState(LoadingWedgit.STATE_CONTENT);
        } else {
            shopLoading.setState(LoadingWedgit.STATE_ERROR);
        }
    }

    @Override
    public void onShopBookClicked(ShopBook book, boolean fromFirstList) {
        ReadInfoActivity.start(getContext(), book._id);
        // fromFirstList is the first list's adapter flag, and the first list holds the user's
        // gender: a book is female ("f_book") when the two differ, else male ("m_book").
        boolean isFemaleBook = isMale != fromFirstList;
        Analytics.logEvent("index_store_click_book", "data", isFemaleBook ? "f_book" : "m_book", "book_id", book._id);
    }
}
