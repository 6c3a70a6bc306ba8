/*
 * Lists the books of one category, filtered by a row of sub-tags and four sort tabs, with
 * pull-to-refresh and scroll paging. initData reads the category and gender from the intent and
 * asks CatePresenter for the related category tree; showRelate builds the sub-tag labels from it
 * and then requests the first page. Every sort or sub-tag tap resets offset to 0, scrolls to the
 * top and reloads, while CateBookScrollListener and the refresh listener ask for further or fresh
 * pages. Results arrive in showCateBooks, which appends to books, a list shared with the adapter,
 * and advances offset; analytics labels are built from category, sort and tagLabel.
 */
package com.bririvan.writting.activity;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bririvan.writting.base.BaseActivity;
import com.bririvan.writting.list.adapter.CategoryBookAdapter;
import com.bririvan.writting.model.CateBook;
import com.bririvan.writting.model.CateBookList;
import com.bririvan.writting.model.CateRelate;
import com.bririvan.writting.model.Category;
import com.bririvan.writting.view.LoadingWedgit;
import com.romangaga.ldccwd.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import analytics.Analytics;

import app.callback.CateBookCallback;

import text.ErrorLogger;

import app.view.CateBookView;
import app.view.CateView;

import app.ui.listener.CateBookClickListener;
import app.ui.listener.CateBookScrollListener;

import mvp.BasePresenter;

import app.presenter.CatePresenter;

import java.util.ArrayList;
import java.util.List;


/**
 * 显示分类详情列表
 */

public class CateBookActivity extends BaseActivity implements CateView, CateBookCallback {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.recyclerBooks)
    public RecyclerView recyclerBooks;
    @BindView(R.id.loading)
    public LoadingWedgit loading;
    @BindView(R.id.cateLoading)
    public LoadingWedgit cateLoading;

    @BindView(R.id.mll_show)
    public LinearLayout mllShow;
    @BindView(R.id.iv_will_show_more)
    public ImageView willShowMore;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_zero)
    public TextView tvZero;
    @BindView(R.id.tv_one)
    public TextView tvOne;
    @BindView(R.id.tv_two)
    public TextView tvTwo;
    @BindView(R.id.tv_three)
    public TextView tvThree;
    @BindView(R.id.tv_four)
    public TextView tvFour;
    @BindView(R.id.tv_five)
    public TextView tvFive;
    @BindView(R.id.tv_six)
    public TextView tvSix;
    @BindView(R.id.tv_seven)
    public TextView tvSeven;
    @BindView(R.id.tv_eight)
    public TextView tvEight;
    @BindView(R.id.tv_hot)
    public TextView tvHot;
    @BindView(R.id.tv_new)
    public TextView tvNew;
    @BindView(R.id.tv_love)
    public TextView tvLove;
    @BindView(R.id.tv_txt_end)
    public TextView tvEnd;


    /**
     * Category name from KEY_CATE: shown as the title, matched against each Category.major after
     * ErrorLogger.normalize, and sent with every book request.
     */
    public String category;
    /**
     * Sub-tags as (request value, shown label); index 0 is the all entry, and index i labels
     * subTagViews[i].
     */
    public List<Pair<String, String>> subTags = new ArrayList<>();

    /**
     * 0 (DEFAULT_VALUE) picks the male categories and logs M; any other value picks the female
     * ones and logs F.
     */
    public int gender;
    public String sort = "hot";
    /**
     * Empty until a tab past index 0 is picked; index 0 resets it to empty.
     */
    public String subTag = "";
    /**
     * Sub-tag part of the analytics labels: it starts as the same literal that the first tab
     * restores and otherwise takes the chosen sub-tag's request value.
     */
    public String tagLabel = "\u5168\u90e8";

    public CategoryBookAdapter categoryAdapter;
    public List<CateBook> books = new ArrayList<>();
    public int pageSize = 20;
    /**
     * Books already appended; for example, pages of 20 and then 7 leave offset at 27.
     */
    public int offset = 0;
    public LinearLayoutManager layoutManager;

    /**
     * Index order must match selectSortTab and selectSubTag: tv_hot to tv_txt_end are 0 to 3, and
     * tv_zero to tv_eight are 0 to 8.
     */
    public List<TextView> sortViews = new ArrayList<>();
    public List<TextView> subTagViews = new ArrayList<>();

    public static final int DEFAULT_VALUE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_catebooks;
    }

    @Override
    public BasePresenter createPresenter() {
        return new CatePresenter();
    }

    @Override
    public void initData() {
        // A missing KEY_GENDER defaults to 0, the male side.
        category = getIntent().getStringExtra("KEY_CATE");
        gender = getIntent().getIntExtra("KEY_GENDER", DEFAULT_VALUE);

        // The category loader spins until showRelate or showCateEmpty answers; the first book
        // request is made in showRelate.
        cateLoading.setState(cateLoading.STATE_LOADING);
       ((CateBookView) presenter).loadRelate();

        title.setText(category);
        // Logged with the initial sort and label before any books arrive.
        trackListShow();
    }

    @Override
    public void initViews() {
        // The book loader and the category loader each get a retry listener, set apart by the
        // second argument.
        loading.retryListener = new CateBookClickListener(this, DEFAULT_VALUE);
        cateLoading.retryListener = new CateBookClickListener(this, 1);

        // Guard so the adapter and scroll listener are attached once, even if initViews runs again.
        if (categoryAdapter == null) {
            categoryAdapter = new CategoryBookAdapter(this);
            recyclerBooks.setAdapter(categoryAdapter);
            layoutManager = new LinearLayoutManager(this);
            recyclerBooks.setLayoutManager(layoutManager);
            recyclerBooks.addOnScrollListener(new CateBookScrollListener(this));
        }
        // Pages load through CateBookScrollListener, so the layout's own load-more stays off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        // Pull-to-refresh asks for offset 0 with the current filters; unlike click, it leaves the
        // loader state and offset untouched here.
        refreshLayout.setOnRefreshListener(layout -> ((CateBookView) presenter).loadCateBooks(gender, sort, category, subTag, 0, pageSize, false));
        sortViews.add(tvHot);
        sortViews.add(tvNew);
        sortViews.add(tvLove);
        sortViews.add(tvEnd);
        selectSortTab(0);
        subTagViews.add(tvZero);
        subTagViews.add(tvOne);
        subTagViews.add(tvTwo);
        subTagViews.add(tvThree);
        subTagViews.add(tvFour);
        subTagViews.add(tvFive);
        subTagViews.add(tvSix);
        subTagViews.add(tvSeven);
        subTagViews.add(tvEight);
        // Starts on the first sub-tag view with an empty subTag.
        selectSubTag(DEFAULT_VALUE);
    }

    @OnClick({R.id.tv_hot, R.id.tv_new, R.id.tv_love, R.id.tv_txt_end
            , R.id.tv_zero, R.id.tv_one, R.id.tv_two
            , R.id.tv_three, R.id.tv_four, R.id.tv_five
            , R.id.tv_six, R.id.tv_seven, R.id.tv_eight})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_hot:
                // Sort taps only set the key and the highlight; the shared reload after the switch
                // makes the request.
                sort = "hot";
                selectSortTab(0);
                break;
            case R.id.tv_new:
                sort = "new";
                selectSortTab(1);
                break;
            case R.id.tv_love:
                sort = "score";
                selectSortTab(2);
                break;
            case R.id.tv_txt_end:
                sort = "end";
                selectSortTab(3);
                break;
            case R.id.tv_zero:
                // The first tab clears the filter and restores the initial label.
                subTag = "";
                selectSubTag(0);
                tagLabel = "\u5168\u90e8";
                break;
            case R.id.tv_one:
                // Other tabs pick subTags[i] once loaded; before showRelate, or past the end of
                // the list, the previous subTag stays.
                selectSubTag(1);
                break;
            case R.id.tv_two:
                selectSubTag(2);
                break;
            case R.id.tv_three:
                selectSubTag(3);
                break;
            case R.id.tv_four:
                selectSubTag(4);
                break;
            case R.id.tv_five:
                selectSubTag(5);
                break;
            case R.id.tv_six:
                selectSubTag(6);
                break;
            case R.id.tv_seven:
                selectSubTag(7);
                break;
            case R.id.tv_eight:
                selectSubTag(8);
                break;
        }
        // Every handled tap reaches here: spinner on, back to the top, offset 0, and the first
        // page with the new filters.
        loading.setState(loading.STATE_LOADING);
        recyclerBooks.scrollToPosition(DEFAULT_VALUE);
        offset = 0;
        ((CateBookView) presenter).loadCateBooks(gender, sort, category, subTag, offset, pageSize, false);

        // The label follows a non-empty sub-tag; for example, tapping tv_one with subTags [all, a,
        // b] sets both subTag and tagLabel to a.
        if (!TextUtils.isEmpty(subTag)) tagLabel = subTag;
        trackListShow();
    }

    @OnClick({R.id.back, R.id.iv_will_show_more})
    public void clickBack(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_will_show_more:
                // Toggles the expanded sub-tag rows; the arrow turns to 180 when they are shown
                // and back to 0 when hidden.
                if (mllShow.getVisibility() == View.VISIBLE) {
                    mllShow.setVisibility(View.GONE);
                    willShowMore.setRotation(0);
                } else {
                    mllShow.setVisibility(View.VISIBLE);
                    willShowMore.setRotation(180);
                }
                break;
        }
    }

    public final void trackListShow() {
        // Label example: for gender 0, category C, sort new and sub-tag a, this logs list_M with
        // C_new_a.
        Analytics.logEvent("sort_list_show",
                "list_" + (gender == DEFAULT_VALUE ? "M" : "F"),
                category + "_" + sort + "_" + tagLabel);

    }

    @Override
    public void showCateError() {
        // A book-list error shows the book loader's empty state.
        loading.setState(loading.STATE_EMPTY);
    }

    @Override
    public void showCateEmpty() {
        cateLoading.setState(cateLoading.STATE_EMPTY);

    }

    @Override
    public void onCateSelected(CateBook book) {
        // Same key and label as trackListShow, logged together with the book id.
        String key = "list_" + (gender == DEFAULT_VALUE ? "M" : "F");
        String value = category + "_" + sort + "_" + tagLabel;
        Analytics.logEvent("sort_list_click", "book_id", book._id, key, value);
        ReadInfoActivity.start(this, book._id);
    }


    public final void selectSortTab(int select) {
        for (int i = 0; i < sortViews.size(); i++) {
            sortViews.get(i).setSelected(select == i);
        }
    }

    public final void selectSubTag(int select) {
        // Index 0 always clears the filter. Other indexes take subTags[select].first only when it
        // exists; otherwise subTag is kept while the tapped view is still highlighted, as with
        // select 5 and 3 entries.
        if (select == DEFAULT_VALUE) {
            subTag = "";
        } else {
            if (select < subTags.size()) {
                subTag = subTags.get(select).first;
            }
        }

        for (int i = 0; i < subTagViews.size(); i++) {
            subTagViews.get(i).setSelected(select == i);
        }
    }

    @Override
    public void showRelate(CateRelate relate) {
        // The category loader is dismissed before the null check, so it stops even when no books
        // are requested.
        cateLoading.setState(cateLoading.STATE_CONTENT);

        // Without both gender lists the method stops here: subTags stays as it was and no first
        // page is loaded.
        if (relate.maleCategories == null || relate.femaleCategories == null) return;

        subTags.clear();
        // Rebuilt on each call, starting with the all entry, whose value and label are the same
        // string.
        subTags.add(Pair.create(getString(R.string.mastertagsall), getString(R.string.mastertagsall)));
        if (gender == DEFAULT_VALUE) {
            for (Category category : relate.maleCategories) {
                // The first major equal to the normalized category wins, and its mins become
                // entries labeled by ErrorLogger.displayName; with no match only the all entry
                // remains.
                if (ErrorLogger.normalize(this.category).equals(category.major)) {
                    for (String min : category.mins) {
                        subTags.add(Pair.create(min, ErrorLogger.displayName(min, true)));
                    }
                    break;
                }
            }
        } else {
            for (Category category : relate.femaleCategories) {
                if (ErrorLogger.normalize(this.category).equals(category.major)) {
                    for (String min : category.mins) {
                        subTags.add(Pair.create(min, ErrorLogger.displayName(min, true)));
                    }
                    break;
                }
            }
        }
        // The more button shows when there are over five entries, for example the all entry plus
        // five sub-tags.
        willShowMore.setVisibility(subTags.size() > 5 ? View.VISIBLE : View.GONE);
        if ((subTags != null) && (!subTags.isEmpty())) {
            // Views are labeled by index. Views past subTags.size() keep their layout text, and
            // sub-tags past the last view get none.
            for (int i = DEFAULT_VALUE; i < subTags.size() && i < subTagViews.size(); i++) {
                subTagViews.get(i).setText(subTags.get(i).second);
            }
        }

        // First page for the current filters; subTag is whatever selectSubTag last set, empty
        // unless a tab was picked.
        loading.setState(loading.STATE_LOADING);
        ((CateBookView) presenter).loadCateBooks(gender, sort, category, subTag, 0, pageSize, false);

    }

    @Override
    public void hideLoading() {
        // In this class hideLoading shows the error state and empties the list: books cleared,
        // offset set to 0, and the adapter pointed at the empty list.
        loading.setState(loading.STATE_ERROR);

        books.clear();
        offset = 0;
        if (categoryAdapter.books != null) {
            categoryAdapter.books.clear();
        }
        categoryAdapter.books = books;
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCateBooks(CateBookList data, boolean isRefresh) {
        // Stops the pull indicator even when the page is null or empty.
        refreshLayout.finishRefresh();
        // Null or empty pages return early, leaving books, offset and the loader unchanged.
        if (data == null) return;
        if (data.data == null || data.data.isEmpty()) return;

        // A refresh drops all loaded books and restarts offset before the new page is appended.
        if (isRefresh) {
            offset = 0;
            books.clear();
            if (categoryAdapter.books != null) {
                categoryAdapter.books.clear();
            }
        }
        // offset then equals the number of books held, for example 20 after a refresh that returns
        // 20.
        offset += data.data.size();
        books.addAll(data.data);
        if (books.isEmpty()) {
            loading.setState(loading.STATE_ERROR);
        } else {
            loading.setState(loading.STATE_CONTENT);
            // The adapter shares this same list, so later clears reach both.
            categoryAdapter.books = books;
            categoryAdapter.notifyDataSetChanged();

            if (isRefresh) {
                recyclerBooks.scrollToPosition(DEFAULT_VALUE);
            }
        }
    }
}
