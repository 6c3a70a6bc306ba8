/*
 * Connects RecommendFragment's three view fields by finding each id in the inflated layout and
 * casting it to the field's type, failing with the field's name if a view is missing or of the
 * wrong type. unbind does nothing, so the fields keep their views afterwards.
 */
package com.bririvan.writting.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.bririvan.writting.view.LoadingWedgit;
import com.romangaga.ldccwd.R;

import butterknife.internal.Utils;

public class RecommendFragment_ViewBinding implements Unbinder {
    @UiThread
    public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
        target.booksRecycler = Utils.castView(Utils.findRequiredView(source, R.id.booksRecycler, "field 'booksRecycler'"), R.id.booksRecycler, "field 'booksRecycler'", RecyclerView.class);
        target.refreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", LoadingWedgit.class);
    }

    @Override
    public void unbind() {
    }
}
