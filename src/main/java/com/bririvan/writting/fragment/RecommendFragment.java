/*
 * Shows the user's shelf of saved books in a vertical list, with pull-to-refresh, a widget for the
 * loading, empty and error states, and a per-book menu for pinning, info, managing and deleting.
 * Loading goes through the presenter: initData, ResumeEvent and pull-to-refresh call refreshBooks,
 * while shelf changes, pinning and deletes call loadBooks, and results come back through showBooks
 * or showError. The fragment is on the event bus from onCreate to onDestroy, and string-typed
 * EventMessage values drive edit mode, select-all and batch delete. editMode is mirrored into the
 * adapter and blocks pull-to-refresh while checkboxes are shown.
 */
package com.bririvan.writting.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bririvan.writting.MainActivity;
import com.bririvan.writting.activity.ReadInfoActivity;
import com.bririvan.writting.base.BaseFragment;
import com.bririvan.writting.dao.BookDao;
import com.bririvan.writting.list.adapter.RecommendAdapter;
import com.bririvan.writting.model.Book;
import com.bririvan.writting.view.LoadingWedgit;
import com.romangaga.ldccwd.R;

import org.greenrobot.eventbus.Subscribe;
import bus.EventBusProvider;

import app.view.BookRecommendView;
import app.view.BookShelfView;

import app.presenter.BookShelfPresenter;

import event.BookShelfChangedEvent;
import event.EventMessage;
import event.RefreshAnimationEvent;
import event.ResumeEvent;

import analytics.Analytics;

import app.util.AppHandler;
import app.util.DateUtils;
import app.util.ToastUtils;

import app.dialog.BookGuideOverlay;
import app.dialog.BookOperateDialog;
import app.dialog.ConfirmDialog;

import app.book.BookDatabase;
import app.book.BookStore;

import app.callback.ShelfCounter;

import mvp.BasePresenter;

import callback.DeleteBooksCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends BaseFragment
        implements BookShelfView, ShelfCounter, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BookOperateDialog.BookOperateCallback {
    public static final int DEFAULT_POSITION = 0;
    /**
     * These three fields are filled by RecommendFragment_ViewBinding once the layout is inflated,
     * so they are null for bus events that arrive before then.
     */
    @BindView(R.id.booksRecycler) public RecyclerView booksRecycler;
    @BindView(R.id.refreshLayout) public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.loading) public LoadingWedgit loading;

    /**
     * Created in initViews, so it is null for bus events delivered between onCreate and view
     * creation, which is why update checks it first.
     */
    public RecommendAdapter adapter;
    /**
     * Set only by a SHOWCB message; onRefresh reads it to refuse a swipe refresh while books are
     * being selected.
     */
    public boolean editMode;
    /**
     * Created on first use and kept, so later calls to initViews show the same overlay again
     * instead of building a new one.
     */
    public BookGuideOverlay guideView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
            Analytics.logEvent("index_shelf_show", "data", String.valueOf(BookDatabase.getInstance().bookDao.queryBuilder().orderDesc(BookDao.Properties.TopTime).list().size()));
    }

    @Override
    public BasePresenter createPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering before super.onCreate means events can reach the handlers before any view
        // exists, so each handler guards its own state.
        EventBusProvider.getBus().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initData() {
        ((BookRecommendView) presenter).refreshBooks(false);
    }

    @Override
    public void initViews(View view) {
        refreshLayout.setOnRefreshListener(this);
        adapter = new RecommendAdapter(requireContext(), this);

        LinearLayoutManager bookLayout = new LinearLayoutManager(getContext());
        booksRecycler.setLayoutManager(bookLayout);
        booksRecycler.setAdapter(adapter);

        // After 200 ms the fragment may have left its host, so the guide is only shown while it is
        // still added and has a context.
        booksRecycler.postDelayed(() -> {
            if (isAdded() && !isDetached() && getContext() != null) {
                if (guideView == null) guideView = new BookGuideOverlay(requireContext());
                guideView.show(requireContext());
            }
        }, 200);
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemMenuClick(int operationType, Book book) {
        // Menu codes: 0 toggles the pin, 1 opens book info, 2 turns on shelf edit mode in
        // MainActivity, 3 asks before deleting; any other value does nothing.
        switch (operationType) {
            case 0:
                // Example: for a book that is already pinned this logs fixed_off and passes false,
                // so updateTopped clears its topTime.
                boolean isTopped = BookStore.isTopped(book);
                Analytics.logEvent("index_shelf_click_expand", "data", isTopped ? "fixed_off" : "fixed_on");
                updateTopped(book, !isTopped);
                break;
            case 1:
                Analytics.logEvent("index_shelf_click_expand", "data", "info");
                // A book with isLocked equal to 1 only gets a toast and never opens the info
                // screen.
                if (book.isLocked == 1) {
                    ToastUtils.showToast(R.string.book_is_block);
                    return;
                }
                ReadInfoActivity.start(getContext(), book._id);
                break;
            case 2:
                Analytics.logEvent("index_shelf_click_expand", "data", "manage");
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.setEditMode(true);
                }
                break;
            case 3:
                Analytics.logEvent("index_shelf_click_expand", "data", "del");
                ConfirmDialog dialog = new ConfirmDialog(getActivity());
                dialog.setTitleResId(R.string.cancel_like);
                dialog.contentText.setText(R.string.dialog_delete);
                dialog.setCallback(new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // The book is removed locally first, then reported to the presenter as a
                        // one-item list, then the shelf is reloaded so the list drops it.
                        BookStore.delete(book);
                        List<Book> items = new ArrayList<>();
                        items.add(book);
                        ((BookRecommendView) presenter).reportBooks(items, true);
                        ((BookRecommendView) presenter).loadBooks();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                dialog.show();
                break;
        }
    }

    public final void notifyShelfSizeChanged() {
        // Posts the number of checked books as UPDATESIZE; this fragment's own update handler also
        // receives it and, matching no type, only redraws the list.
        int size = adapter.getCheckedCount();
        EventBusProvider.getBus().post(new EventMessage("UPDATESIZE", true, size));
    }

    @Override
    public void showError() {
        refreshLayout.setRefreshing(false);
        loading.setState(LoadingWedgit.STATE_ERROR);
        // Retry reruns initData, which asks the presenter for a fresh refresh.
        loading.retryListener = v -> initData();
    }

    @Override
    public void showBooks(List<Book> books) {
        refreshLayout.setRefreshing(false);
        // On a null or empty result the widget shows its empty state and the adapter keeps
        // whatever list it held before.
        if (books == null || books.size() == 0) {
            loading.setState(LoadingWedgit.STATE_EMPTY);
            return;
        }
        adapter.books = books;
        adapter.notifyDataSetChanged();
        loading.setState(LoadingWedgit.STATE_CONTENT);
    }

    @Override
    public void onRefresh() {
        if (!editMode) {
            ((BookRecommendView) presenter).refreshBooks(true);
        } else {
            // In edit mode the swipe spinner is stopped at once and no load is made.
            refreshLayout.setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(BookShelfChangedEvent event) {
        // The presenter is created by the base class, so until then shelf changes are ignored.
        if (presenter != null) {
            ((BookRecommendView) presenter).loadBooks();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWithAnima(RefreshAnimationEvent event) {
        // The spinner is shown at once, and the task runs 1000 ms later on the shared handler. The
        // views are unbound before onCreateView, but the bus delivers from onCreate.
        if (refreshLayout == null) return;
        refreshLayout.setRefreshing(true);
        // After 1000 ms onRefresh still checks editMode, so a delayed refresh in edit mode only
        // stops the spinner.
        Runnable refreshTask = () -> onRefresh();
        AppHandler.handler.postDelayed(refreshTask, 1000L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resume(ResumeEvent event) {
        if (presenter != null) {
            ((BookRecommendView) presenter).refreshBooks(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessage msg) {
        if (adapter != null) {
            // SELECTBOOKS sets every non-null book's check to the message flag: true selects all,
            // false clears all, then the new count is posted.
            if ("SELECTBOOKS".equals(msg.type)) {
                if (adapter.books != null) {
                    for (int i = 0; i < adapter.books.size(); i++) {
                        Book book = adapter.books.get(i);
                        if (book != null) {
                            book.check = msg.flag;
                        }
                    }
                }
                notifyShelfSizeChanged();
            } else if ("SHOWCB".equals(msg.type)) {
                // SHOWCB switches checkbox mode for both the fragment and the adapter so the two
                // always agree.
                editMode = msg.flag;
                adapter.editMode = editMode;
                notifyShelfSizeChanged();
            } else if ("DELETEBOOKS".equals(msg.type)) {
                if (adapter != null) {
                    // Deletion is only offered when at least one book is checked; the delete
                    // callback gets this fragment to act on the checked books.
                    if (adapter.getCheckedCount() > 0) {
                        ConfirmDialog dialog = new ConfirmDialog(getActivity());
                        dialog.setTitleResId(R.string.cancel_like);
                        dialog.contentText.setText(R.string.dialog_delete);
                        dialog.setCallback(new DeleteBooksCallback(this));
                        dialog.show();
                    } else {
                        ToastUtils.showToast(R.string.dialog_no_choose);
                    }
                }
            }
            // Runs for every EventMessage type, including ones no branch matches.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Re-reads the stored row by _id so the pin change is written on the database copy, not on the
     * list item. Pinning stores the current time formatted as yyyy-MM-dd HH:mm:ss in topTime,
     * unpinning stores an empty string, and insertOrReplace saves the row. The shelf is reloaded
     * even when the item is null, has no id or is not found.
     */
    private void updateTopped(Book item, boolean toTop) {
        if (item != null && !TextUtils.isEmpty(item._id)) {
            Book localItem = BookDatabase.getInstance().bookDao.queryBuilder().where(BookDao.Properties._id.eq(item._id)).build().unique();
            if (localItem != null) {
                if (toTop) {
                    localItem.topTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
                } else {
                    localItem.topTime = "";
                }
                BookDatabase.getInstance().bookDao.insertOrReplace(localItem);
            }
        }
        ((BookRecommendView) presenter).loadBooks();
    }

}
