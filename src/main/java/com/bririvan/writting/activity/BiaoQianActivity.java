/*
 * Shows a tag picker above a paged list of books for the chosen tag, with four sort tabs and
 * pull-to-refresh. initViews reads the sex from the intent and wires both lists. initData asks
 * TagPresenter for the tag tree and, when the intent sets FROM_INFO with a TAG_START tag, loads
 * that tag's books at once. Picking a tag, tapping a sort tab or pulling to refresh all go through
 * reloadBooks, which asks for the page at offset 0; scrolling near the end asks for the page at
 * the current offset instead. Results come back through showTagRoot and showTagBooks, and the
 * picked tag lives in the static AppTagAdapter.selectedTag, which this screen writes on start,
 * selection and resume and clears on destroy.
 */
package com.bririvan.writting.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bririvan.writting.base.BaseActivity;
import com.bririvan.writting.list.adapter.AppTagAdapter;
import com.bririvan.writting.list.adapter.BiaoqianBookAdapter;
import com.bririvan.writting.list.adapter.BiaoqianListAdapter;
import com.bririvan.writting.model.BiaoQianBookList;
import com.bririvan.writting.model.CateBook;
import com.bririvan.writting.model.biaoqian.BiaoQianRoot;
import com.bririvan.writting.view.LoadingWedgit;
import com.romangaga.ldccwd.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import analytics.Analytics;

import app.callback.CateBookCallback;
import callback.TagCallback;

import app.view.TagBookView;
import app.view.TagView;

import app.ui.listener.BiaoQianClickListener;

import mvp.BasePresenter;

import app.presenter.TagPresenter;

import app.util.ToastUtils;

import storage.NetworkUtils;

import java.util.ArrayList;
import java.util.List;


/**
 * 标签分类列表
 */
public class BiaoQianActivity extends BaseActivity
        implements TagView, TagCallback, CateBookCallback {
    @BindView(R.id.biaoqianList)
    public RecyclerView biaoqianList;
    @BindView(R.id.biaoqianBookList)
    public RecyclerView biaoqianBookList;
    @BindView(R.id.loading)
    public LoadingWedgit loading;
    @BindView(R.id.loadingOut)
    public LoadingWedgit loadingOut;
    @BindView(R.id.biaoqianArrow)
    public ImageView biaoqianArrow;
    @BindView(R.id.chooseLayout)
    public View chooseLayout;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_hot)
    public TextView tv_hot;
    @BindView(R.id.tv_new)
    public TextView tv_new;
    @BindView(R.id.tv_love)
    public TextView tv_love;
    @BindView(R.id.tv_txt_end)
    public TextView tv_txt_end;


    /**
     * Gender code sent with every request: 0 (DEFAULT_VALUE) is logged as M, any other value as F.
     */
    public int sex;
    /**
     * Read from TAG_START in initData whether or not that tag's books are loaded there, then
     * replaced in onTagSelected; reloadBooks always asks with this value.
     */
    public String tagStart;

    public BiaoqianListAdapter listAdapter;
    public BiaoqianBookAdapter bookAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * offset counts the books already appended: load-more asks from it and a refresh result resets
     * it, so after two full pages of 20 it is 40.
     */
    public int pageSize = 20;
    public int offset = 0;

    /**
     * Server sort key, one of hot, new, score or end, paired with the tab index that selectSortTab
     * highlights.
     */
    public String sort = "hot";


    /**
     * Order must match the selectSortTab indexes: 0 hot, 1 new, 2 love (score), 3 end.
     */
    public List<TextView> sortViews = new ArrayList<>();
    /**
     * After the first non-empty page the adapter holds this same list, so clearing one clears
     * both.
     */
    public List<CateBook> books = new ArrayList<>();
    public static final int DEFAULT_VALUE = 0;


    /**
     * True while the tag list is hidden; the arrow sits at rotation 0 when hidden and 180 when
     * shown.
     */
    public boolean listCollapsed;


    @Override
    public int getLayoutId() {
        return R.layout.activity_biaoqian;
    }

    @Override
    public BasePresenter createPresenter() {
        return new TagPresenter();
    }

    /**
     * loadTagRoot reads sex, which initViews takes from the intent, so this relies on initViews
     * having run first.
     */
    @Override
    public void initData() {
        ((TagBookView) presenter).loadTagRoot(sex);

        // Read even when FROM_INFO is false, so a later sort tap or pull-to-refresh asks for this
        // tag.
        tagStart = getIntent().getStringExtra("TAG_START");
        // Only a FROM_INFO launch with a non-empty tag starts collapsed and loads books here;
        // otherwise nothing loads books until a tag pick, sort tap or pull calls reloadBooks.
        if (getIntent().getBooleanExtra("FROM_INFO", false) && !TextUtils.isEmpty(tagStart)) {
            listCollapsed = true;
            // Publishes the tag in the static that the chooseLayout check and onTagSelected read.
            AppTagAdapter.selectedTag = tagStart;
            biaoqianArrow.setRotation(0);
            biaoqianList.setVisibility(View.GONE);
            ((TagBookView) presenter).loadTagBooks(sex, tagStart, sort, offset, pageSize, false);
        }
    }

    @Override
    public void initViews() {
        // With no TAG_SEX extra the code is 0 when NetworkUtils.isMale() is true and 1 otherwise.
        sex = getIntent().getIntExtra("TAG_SEX", NetworkUtils.isMale() ? DEFAULT_VALUE : 1);
        sortViews.add(tv_hot);
        sortViews.add(tv_new);
        sortViews.add(tv_love);
        sortViews.add(tv_txt_end);
        // Highlights the hot tab to match the initial sort value.
        selectSortTab(0);

        listAdapter = new BiaoqianListAdapter(this, this);
        biaoqianList.setAdapter(listAdapter);
        biaoqianList.setLayoutManager(new LinearLayoutManager(this));

        // The outer loader and the inner book loader each get their own retry listener, set apart
        // by the second argument.
        loadingOut.retryListener = new BiaoQianClickListener(this, 0);
        loading.retryListener = new BiaoQianClickListener(this, 1);

        bookAdapter = new BiaoqianBookAdapter(this);
        biaoqianBookList.setAdapter(bookAdapter);
        layoutManager = new LinearLayoutManager(this);
        biaoqianBookList.setLayoutManager(layoutManager);
        biaoqianBookList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires once the last visible row is within 5 of the end: with 20 rows loaded,
                // from position 15 on.
                boolean canLoadMore = layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 5;
                // Only on downward scrolls and while the presenter reports no load running, so a
                // burst of scroll events asks for one page.
                if (canLoadMore && dy > DEFAULT_VALUE && !((TagBookView) presenter).isLoading()) {
                    ((TagBookView) presenter).loadTagBooks(sex, tagStart, sort, offset, pageSize, true);
                }
            }
        });
        // Pages load through the scroll listener above, so the layout's own load-more stays off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        // Pull-to-refresh reloads the current tag and sort from offset 0.
        refreshLayout.setOnRefreshListener(layout -> reloadBooks());

        // Logged once here and again each time listShow reopens the tag list.
        Analytics.logEvent("tag_index_show", "data", sex == DEFAULT_VALUE ? "M" : "F");
    }

    @OnClick({R.id.ivBack, R.id.chooseLayout
            , R.id.tv_hot, R.id.tv_new, R.id.tv_love, R.id.tv_txt_end})
    public void click(View v) {

        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.chooseLayout:
                // Folding is allowed only once a tag is picked; before that a toast asks for one.
                if (!TextUtils.isEmpty(AppTagAdapter.selectedTag)) {
                    listCollapsed = !listCollapsed;
                    biaoqianArrow.setRotation(listCollapsed ? 0 : 180);
                    if (listCollapsed) {
                        listHide();
                    } else {
                        listShow();
                    }
                } else {
                    ToastUtils.showToast(R.string.choosfirst);
                }
                break;
            case R.id.tv_hot:
                // Each sort tab sets the key, highlights its index and reloads from offset 0.
                sort = "hot";
                selectSortTab(0);
                reloadBooks();
                break;
            case R.id.tv_new:
                sort = "new";
                selectSortTab(1);
                reloadBooks();
                break;
            case R.id.tv_love:
                sort = "score";
                selectSortTab(2);
                reloadBooks();
                break;
            case R.id.tv_txt_end:
                sort = "end";
                selectSortTab(3);
                reloadBooks();
                break;
        }
    }

    private void listShow() {
        Analytics.logEvent("tag_index_show", "data", sex == DEFAULT_VALUE ? "M" : "F");
        // Slides the list in from one of its own heights above down to its place, over the 400 ms
        // set below.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(400);//设置动画持续时间
        biaoqianList.startAnimation(animation);//放到控件上启动动画
        biaoqianList.setVisibility(View.VISIBLE);
    }

    private void listHide() {
        // Slides the list from its place up by one of its own heights, then it stays gone.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        animation.setDuration(400);//设置动画持续时间
        biaoqianList.startAnimation(animation);//放到控件上启动动画
        biaoqianList.setVisibility(View.GONE);
    }


    @Override
    public void showTagRoot(BiaoQianRoot data) {
        // Replaces the adapter's tag data wholesale, then reveals the picker header and switches
        // the outer loader to its content.
        listAdapter.biaoqians = data.data;
        listAdapter.notifyDataSetChanged();

        chooseLayout.setVisibility(View.VISIBLE);
        loadingOut.setState(loadingOut.STATE_CONTENT);
    }

    @Override
    public void showTagEmpty() {
        loadingOut.setState(loadingOut.STATE_EMPTY);
    }

    @Override
    public void showTagBooks(BiaoQianBookList data, boolean isRefresh) {
        // Stops the pull indicator first so it ends even when the page is null or empty.
        refreshLayout.finishRefresh();
        // A null or empty page changes nothing: books, offset and the inner loader stay as they
        // were.
        if (data == null) return;
        if (data.data == null || data.data.isEmpty()) return;
        // A refresh starts over: offset back to 0 and both lists emptied before the new page is
        // added.
        if (isRefresh) {
            offset = 0;
            books.clear();
            if (bookAdapter.books != null) {
                bookAdapter.books.clear();
            }
            Analytics.logEvent("tag_list_show",
                    "list_" + (sex == DEFAULT_VALUE ? "M" : "F"),
                    sort + "_" + tagStart);
        }
        // Example: a refresh returns 20 books so offset is 20; the next load-more returns 12 and
        // offset becomes 32.
        offset += data.data.size();
        books.addAll(data.data);
        if (books.isEmpty()) {
            loading.setState(loading.STATE_ERROR);
        } else {
            loading.setState(loading.STATE_CONTENT);
            // Hands the shared list to the adapter and redraws it.
            bookAdapter.books = books;
            bookAdapter.notifyDataSetChanged();
            if (isRefresh) {
                // A fresh first page is shown from the top.
                biaoqianBookList.scrollToPosition(DEFAULT_VALUE);
            }
        }
    }

    @Override
    public void hideLoading() {
        // hideLoading puts the book loader in its empty state, not its error state.
        loading.setState(loading.STATE_EMPTY);
    }

    @Override
    public void showTagError() {
        loading.setState(loading.STATE_ERROR);
    }

    /**
     * A tapped tag (AppTagAdapter.selectedTag) becomes the current tag: the tag list folds away
     * and that tag's books load from the top.
     */
    @Override
    public void onTagSelected() {
        tagStart = AppTagAdapter.selectedTag;
        listAdapter.notifyDataSetChanged();
        // Folds the list only when it is open, so the arrow and slide are not rerun on a list that
        // is already hidden.
        if (!listCollapsed) {
            listCollapsed = true;
            biaoqianArrow.setRotation(0);
            listHide();
        }
        reloadBooks();
    }

    @Override
    public void onCateSelected(CateBook book) {
        Analytics.logEvent("tag_list_click",
                "list_" + (sex == DEFAULT_VALUE ? "M" : "F"),
                sort + "_" + tagStart, "book_id", book._id);
        ReadInfoActivity.start(this, book._id);
    }

    public final void reloadBooks() {
        // Shows the inner spinner, then asks for the first page (offset 0) with the current sex,
        // tag and sort; the offset field itself is not touched here.
        loading.setState(loading.STATE_LOADING);
        ((TagBookView) presenter).loadTagBooks(sex, tagStart, sort, DEFAULT_VALUE, pageSize, false);
    }

    public final void selectSortTab(int select) {
        // Selects only the view at index select and clears the rest; an index outside 0 to 3
        // clears all four.
        for (int i = 0; i < sortViews.size(); i++) {
            sortViews.get(i).setSelected(select == i);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tag is shared with any tag screen opened on top of this one, which clears it when it
        // closes: this screen's own tag comes back.
        AppTagAdapter.selectedTag = tagStart;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared tag when this screen is destroyed.
        AppTagAdapter.selectedTag = null;
    }

}
