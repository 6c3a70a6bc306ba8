/*
 * Ties the end-of-book list to the reader. The constructor attaches this object to the presenter,
 * and show() asks for books. The presenter's answer fills the shared adapter and opens a dialog
 * that is built once and then reused. A tap closes the dialog and opens the book's detail, while a
 * failed load only shows a toast.
 */
package app.ui.listener;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvan.writting.activity.ReadBookActivity;
import com.bririvan.writting.activity.ReadInfoActivity;
import com.bririvan.writting.list.adapter.FinalAdapter;
import com.bririvan.writting.model.EndBooKlist;
import com.bririvan.writting.model.ShopBook;
import com.romangaga.ldccwd.R;

import app.callback.ShopBookCallback;
import app.presenter.EndListView;
import app.util.ToastUtils;
import app.view.EndListPresenter;
import storage.NetworkUtils;

/**
 * The books shown when the reader turns past the book's last page: EndListPresenter loads them
 * (/tuijian/lastpg for the reader's gender), a FinalAdapter grid shows them, and a tap opens the
 * book's detail.
 */
public class ReadBookEndList implements EndListView, ShopBookCallback {
    public final ReadBookActivity activity;
    /**
     * The adapter is given this object, which is the ShopBookCallback that receives the taps.
     */
    public final FinalAdapter adapter = new FinalAdapter(this);
    public final EndListPresenter presenter = new EndListPresenter();
    public AlertDialog dialog;

    public ReadBookEndList(ReadBookActivity activity) {
        this.activity = activity;
        presenter.attachView(this);
    }

    public void show() {
        // No new load starts while the dialog is already on screen.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // The gender type: 0 male, 1 female.
        presenter.loadEndList(NetworkUtils.isMale() ? 0 : 1);
    }

    @Override
    public void showEndList(EndBooKlist endBooKlist) {
        // A missing or empty list, or a reader that is closing, leaves things as they were.
        if (endBooKlist.data == null || endBooKlist.data.isEmpty() || activity.isFinishing()) {
            return;
        }
        adapter.books = endBooKlist.data;
        adapter.notifyDataSetChanged();
        // The dialog and its three-column grid are built on the first answer only; later answers
        // reuse them, since the adapter was refreshed just above.
        if (dialog == null) {
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new GridLayoutManager(activity, 3));
            list.setAdapter(adapter);
            dialog = new AlertDialog.Builder(activity).setTitle(R.string.nextdone).setView(list).create();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onError() {
        // A failed load shows the dialog's own title text as a toast.
        ToastUtils.show(R.string.nextdone);
    }

    @Override
    public void onShopBookClicked(ShopBook book, boolean fromFirstList) {
        // The grid lives only inside this dialog, so by the time a book is tapped the dialog
        // exists.
        dialog.dismiss();
        ReadInfoActivity.start(activity, book._id);
    }
}
