/*
 * Connects HotCateFragment's two @BindView fields to views inside the inflated layout and later
 * detaches them. The constructor looks each id up in source, failing when it is absent, and casts
 * the view to the field's type. unbind nulls the fields and can run only once, because a second
 * call finds target already cleared and throws.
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

public class HotCateFragment_ViewBinding implements Unbinder {
    private HotCateFragment target;

    @UiThread
    public HotCateFragment_ViewBinding(HotCateFragment target, View source) {
        this.target = target;

        target.cateItemList = Utils.castView(Utils.findRequiredView(source, R.id.cateItemList, "field 'cateItemList'"), R.id.cateItemList, "field 'cateItemList'", RecyclerView.class);
        target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", LoadingWedgit.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotCateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cateItemList = null;
        target.loading = null;

    }
}
