/*
 * Binds BiaoQianActivity's views and click handlers for ButterKnife. The constructor looks up each
 * view by id in source, stores it in the activity's public fields, and routes taps on the back
 * button, the picker header and the four sort tabs to target.click. The view fields keep those six
 * clickable views so unbind can remove their listeners; unbind then nulls every bound activity
 * field and can run only once per binding.
 */
package com.bririvan.writting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bririvan.writting.view.LoadingWedgit;
import com.romangaga.ldccwd.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class BiaoQianActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is null after unbind, which is how a second unbind is detected.
     */
    protected BiaoQianActivity target;
    /**
     * Holders for clickable views. Some are reassigned below, so after the constructor view2,
     * view3, view4, view5, view6 and view8 hold chooseLayout, ivBack, tv_hot, tv_txt_end, tv_new
     * and tv_love.
     */
    private View view;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;
    private View view8;

    @UiThread
    public BiaoQianActivity_ViewBinding(final BiaoQianActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from source, and castView throws if the
        // view is not of the given class; the quoted text names the field in that error.
        target.biaoqianBookList = Utils.castView(Utils.findRequiredView(source, R.id.biaoqianBookList, "field 'biaoqianBookList'"), R.id.biaoqianBookList, "field 'biaoqianBookList'", RecyclerView.class);
        target.biaoqianList = Utils.castView(Utils.findRequiredView(source, R.id.biaoqianList, "field 'biaoqianList'"), R.id.biaoqianList, "field 'biaoqianList'", RecyclerView.class);
        target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", LoadingWedgit.class);
        target.biaoqianArrow = Utils.castView(Utils.findRequiredView(source, R.id.biaoqianArrow, "field 'biaoqianArrow'"), R.id.biaoqianArrow, "field 'biaoqianArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.chooseLayout, "field 'chooseLayout' and method 'click'");
        target.chooseLayout = view;
        view2 = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks and passes the rest to
        // click, which branches on the tapped view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        target.refreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view3 = Utils.findRequiredView(source, R.id.tv_hot, "field 'tv_hot' and method 'click'");
        target.tv_hot = Utils.castView(view3, R.id.tv_hot, "field 'tv_hot'", TextView.class);
        view4 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.click(v);
            }
        });
        view5 = Utils.findRequiredView(source, R.id.tv_new, "field 'tv_new' and method 'click'");
        target.tv_new = Utils.castView(view5, R.id.tv_new, "field 'tv_new'", TextView.class);
        view6 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view7 = Utils.findRequiredView(source, R.id.tv_love, "field 'tv_love' and method 'click'");
        target.tv_love = Utils.castView(view7, R.id.tv_love, "field 'tv_love'", TextView.class);
        view8 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.click(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.tv_txt_end, "field 'tv_txt_end' and method 'click'");

        target.tv_txt_end = Utils.castView(view9, R.id.tv_txt_end, "field 'tv_txt_end'", TextView.class);
        // view5 now points at tv_txt_end; tv_new is still held in view6 for unbind.
        view5 = view9;

        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        target.loadingOut = Utils.castView(Utils.findRequiredView(source, R.id.loadingOut, "field 'loadingOut'"), R.id.loadingOut, "field 'loadingOut'", LoadingWedgit.class);
      // ivBack has no activity field, only the click binding.
      View view10 = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");

      // view3 now points at ivBack; tv_hot is still held in view4.
      view3 = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    public void unbind() {
        BiaoQianActivity t = this.target;
        // A second unbind finds target null and throws.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        t.biaoqianBookList = null;
        t.biaoqianList = null;
        t.loading = null;
        t.biaoqianArrow = null;
        t.chooseLayout = null;
        t.refreshLayout = null;
        t.tv_hot = null;
        t.tv_new = null;
        t.tv_love = null;
        t.tv_txt_end = null;
        t.loadingOut = null;

        // Each of the six click listeners is removed through the field that holds its view once
        // the constructor has finished.
        this.view2.setOnClickListener(null);
        this.view2 = null;
        this.view4.setOnClickListener(null);
        this.view4 = null;

        this.view6.setOnClickListener(null);
        this.view6 = null;

        this.view8.setOnClickListener(null);
        this.view8 = null;

        this.view5.setOnClickListener(null);
        this.view5 = null;

        this.view3.setOnClickListener(null);
        this.view3 = null;
        // Nulling target marks this binding as cleared.
        this.target = null;


    }
}
