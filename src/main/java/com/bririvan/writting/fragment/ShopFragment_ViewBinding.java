/*
 * Connects ShopFragment's six view fields and routes taps on five shortcut views to its click
 * method. Each view is found by id in the inflated layout and cast to its field's type, and a
 * missing or mistyped view fails with a message naming the field or method. Every listener is a
 * debouncing listener, which ignores a repeat tap that arrives before the first one has been
 * handled. unbind does nothing, so fields and listeners stay attached.
 */
package com.bririvan.writting.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bririvan.writting.view.LoadingWedgit;
import com.romangaga.ldccwd.R;
import com.youth.banner.Banner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShopFragment_ViewBinding implements Unbinder {
    @UiThread
    public ShopFragment_ViewBinding(ShopFragment target, View source) {
        // The lookups cover the two lists, the banner, the loading widget and the two headings
        // that showShop fills.
        target.hotRecycler1 = Utils.castView(Utils.findRequiredView(source, R.id.hotRecycler1, "field 'hotRecycler1'"), R.id.hotRecycler1, "field 'hotRecycler1'", RecyclerView.class);
        target.hotRecycler2 = Utils.castView(Utils.findRequiredView(source, R.id.hotRecycler2, "field 'hotRecycler2'"), R.id.hotRecycler2, "field 'hotRecycler2'", RecyclerView.class);
        target.shopBanner = Utils.castView(Utils.findRequiredView(source, R.id.shopBanner, "field 'shopBanner'"), R.id.shopBanner, "field 'shopBanner'", Banner.class);
        target.shopLoading = Utils.castView(Utils.findRequiredView(source, R.id.shopLoading, "field 'shopLoading'"), R.id.shopLoading, "field 'shopLoading'", LoadingWedgit.class);
        target.hot1 = Utils.castView(Utils.findRequiredView(source, R.id.hot1, "field 'hot1'"), R.id.hot1, "field 'hot1'", TextView.class);
        target.hot2 = Utils.castView(Utils.findRequiredView(source, R.id.hot2, "field 'hot2'"), R.id.hot2, "field 'hot2'", TextView.class);
        // The message names the click method, so a layout without this id fails when the binding
        // is built rather than at tap time.
        View view = Utils.findRequiredView(source, R.id.searchView, "method 'click'");
        // Each listener forwards the tapped view to click, which switches on its id, so every id
        // bound here needs a matching case there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.textRank, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.textCategory, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iitemuqing, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // itemWritting is bound last; the order of these lookups has no effect on which handler
        // runs.
        view = Utils.findRequiredView(source, R.id.itemWritting, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * Nothing is released here, so the views and their listeners stay referenced from the
     * fragment.
     */
    @Override
    public void unbind() {
    }
}
