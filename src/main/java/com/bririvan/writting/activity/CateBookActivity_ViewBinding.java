/*
 * Binds CateBookActivity's fields to the views of a layout, wires their clicks, and undoes both in
 * unbind. The constructor finds each required view by id and casts it to the field's type. Each
 * clickable view goes into a fixed slot of clickViews, from 0 to 14, and gets a
 * DebouncingOnClickListener that forwards to click or clickBack. unbind may run only once, and
 * only after the constructor: it nulls the activity's fields and removes every listener, so the
 * activity must not touch those fields afterwards.
 */
package com.bririvan.writting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bririvan.writting.view.LoadingWedgit;
import com.romangaga.ldccwd.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Looks up CateBookActivity's views from source. The sort tabs and sub-category views go to
 * click(View); back and the expand arrow go to clickBack(View).
 */
public class CateBookActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null here is how a second unbind is
     * detected.
     */
    private CateBookActivity target;
    /**
     * Every clickable view, kept so that unbind can remove its listener.
     */
    private View[] clickViews = new View[15];

    /**
     * findRequiredView throws when the id is missing from source, so the layout must contain every
     * view named here. castView throws when the view found is not of the field's class. In both
     * cases the description string is put into the exception's message.
     */
    @UiThread
    public CateBookActivity_ViewBinding(final CateBookActivity target, View source) {
        this.target = target;

        // One variable is reused for each clickable view, so the same reference is cast into the
        // field, stored in its slot and given its listener.
        View view;
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.recyclerBooks = Utils.castView(Utils.findRequiredView(source, R.id.recyclerBooks, "field 'recyclerBooks'"), R.id.recyclerBooks, "field 'recyclerBooks'", RecyclerView.class);
        target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", LoadingWedgit.class);
        target.cateLoading = Utils.castView(Utils.findRequiredView(source, R.id.cateLoading, "field 'cateLoading'"), R.id.cateLoading, "field 'cateLoading'", LoadingWedgit.class);
        target.mllShow = Utils.castView(Utils.findRequiredView(source, R.id.mll_show, "field 'mllShow'"), R.id.mll_show, "field 'mllShow'", LinearLayout.class);
        // The expand arrow is both a field and a click target. Its clicks go to clickBack, the
        // same method as the back button in slot 14, and it is passed in as the argument.
        view = Utils.findRequiredView(source, R.id.iv_will_show_more, "field 'willShowMore' and method 'clickBack'");
        target.willShowMore = Utils.castView(view, R.id.iv_will_show_more, "field 'willShowMore'", ImageView.class);
        // Slot 0. The slots are fixed indexes, so that unbind can walk all fifteen without checks.
        clickViews[0] = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread has run again
        // after a handled click, so a fast double tap reaches the target only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack(v);
            }
        });
        // The refresh layout takes no click and so gets no clickViews slot; only views bound to a
        // method are stored there.
        target.refreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // tvZero through tvEight fill slots 1 through 9 in order, and each is bound to
        // click(View), which receives the view that was tapped.
        view = Utils.findRequiredView(source, R.id.tv_zero, "field 'tvZero' and method 'click'");
        target.tvZero = Utils.castView(view, R.id.tv_zero, "field 'tvZero'", TextView.class);
        clickViews[1] = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_one, "field 'tvOne' and method 'click'");
        target.tvOne = Utils.castView(view, R.id.tv_one, "field 'tvOne'", TextView.class);
        clickViews[2] = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_two, "field 'tvTwo' and method 'click'");
        target.tvTwo = Utils.castView(view, R.id.tv_two, "field 'tvTwo'", TextView.class);
        clickViews[3] = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_three, "field 'tvThree' and method 'click'");
        target.tvThree = Utils.castView(view, R.id.tv_three, "field 'tvThree'", TextView.class);
        clickViews[4] = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_four, "field 'tvFour' and method 'click'");
        target.tvFour = Utils.castView(view, R.id.tv_four, "field 'tvFour'", TextView.class);
        clickViews[5] = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_five, "field 'tvFive' and method 'click'");
        target.tvFive = Utils.castView(view, R.id.tv_five, "field 'tvFive'", TextView.class);
        clickViews[6] = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_six, "field 'tvSix' and method 'click'");
        target.tvSix = Utils.castView(view, R.id.tv_six, "field 'tvSix'", TextView.class);
        clickViews[7] = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_seven, "field 'tvSeven' and method 'click'");
        target.tvSeven = Utils.castView(view, R.id.tv_seven, "field 'tvSeven'", TextView.class);
        clickViews[8] = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_eight, "field 'tvEight' and method 'click'");
        target.tvEight = Utils.castView(view, R.id.tv_eight, "field 'tvEight'", TextView.class);
        clickViews[9] = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // tvHot, tvNew, tvLove and tvEnd fill slots 10 to 13 and also go to click(View); the view
        // passed in is the only thing that tells that method which one was tapped.
        view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'click'");
        target.tvHot = Utils.castView(view, R.id.tv_hot, "field 'tvHot'", TextView.class);
        clickViews[10] = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'click'");
        target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
        clickViews[11] = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_love, "field 'tvLove' and method 'click'");
        target.tvLove = Utils.castView(view, R.id.tv_love, "field 'tvLove'", TextView.class);
        clickViews[12] = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The field tvEnd is bound to the id tv_txt_end, so the layout must use that id.
        view = Utils.findRequiredView(source, R.id.tv_txt_end, "field 'tvEnd' and method 'click'");
        target.tvEnd = Utils.castView(view, R.id.tv_txt_end, "field 'tvEnd'", TextView.class);
        clickViews[13] = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // back has no field, only a listener, and takes the last slot, 14. The array's length of
        // 15 equals the number of clickable views, so adding another one means growing the array,
        // or the store goes out of bounds.
        view = Utils.findRequiredView(source, R.id.back, "method 'clickBack'");
        clickViews[14] = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack(v);
            }
        });
    }

    /**
     * Releases the views: it runs once, when the activity no longer needs them.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first, so the fields can still be cleared after this.target has been
        // set to null.
        CateBookActivity target = this.target;
        // The target is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field on the activity is nulled so that it stops holding the views; any code
        // in the activity that runs after unbind will find null here.
        target.title = null;
        target.recyclerBooks = null;
        target.loading = null;
        target.cateLoading = null;
        target.mllShow = null;
        target.willShowMore = null;
        target.refreshLayout = null;
        target.tvZero = null;
        target.tvOne = null;
        target.tvTwo = null;
        target.tvThree = null;
        target.tvFour = null;
        target.tvFive = null;
        target.tvSix = null;
        target.tvSeven = null;
        target.tvEight = null;
        target.tvHot = null;
        target.tvNew = null;
        target.tvLove = null;
        target.tvEnd = null;

        // The constructor fills every slot from 0 to 14, so none is null here. Removing each
        // listener also drops that listener's reference to the activity.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
