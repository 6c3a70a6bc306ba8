/*
 * Attaches HotRankingBooksFragment's three @BindView fields, the two lists and the loading widget,
 * to views found in source by id, casting each to its field type and failing when an id is
 * missing. unbind clears the target reference before nulling the fields, so a second unbind throws
 * IllegalStateException and no later call can reach the fragment through this binder.
 */
package com.bririvan.writting.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bririvan.writting.view.LoadingWedgit;
import com.romangaga.ldccwd.R;

import butterknife.internal.Utils;

public class HotRankingBooksFragment_ViewBinding implements Unbinder {
    private HotRankingBooksFragment target;

    @UiThread
    public HotRankingBooksFragment_ViewBinding(HotRankingBooksFragment target, View source) {
        this.target = target;

        target.hotRankLeftList = Utils.castView(Utils.findRequiredView(source, R.id.hotRankLeftList, "field 'hotRankLeftList'"), R.id.hotRankLeftList, "field 'hotRankLeftList'", RecyclerView.class);
        target.hotRankBookRecy = Utils.castView(Utils.findRequiredView(source, R.id.hotRankBookRecy, "field 'hotRankBookRecy'"), R.id.hotRankBookRecy, "field 'hotRankBookRecy'", RecyclerView.class);
        target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", LoadingWedgit.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotRankingBooksFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hotRankLeftList = null;
        target.hotRankBookRecy = null;
        target.loading = null;

    }
}
