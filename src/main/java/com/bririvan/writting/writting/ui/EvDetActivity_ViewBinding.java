/*
 * Connects EvDetActivity's view fields to views found by id in the source view and routes four of
 * them to the activity's click handlers. Each lookup goes through Butter Knife's findRequiredView,
 * which fails with the given description when a view is missing, and castView, which checks the
 * view's type. The back, confirm, delete and edit views get DebouncingOnClickListener instances
 * that call backClick, confirmClick, deleteClick and editClick on the target.
 */
package com.bririvan.writting.writting.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.romangaga.ldccwd.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EvDetActivity_ViewBinding implements Unbinder {
  @UiThread
  public EvDetActivity_ViewBinding(final EvDetActivity target, View source) {

       // Every view here is required, so a layout lacking any of these ids fails during binding.
       target.mLayoutUpdateTime = Utils.castView(Utils.findRequiredView(source,
          R.id.l_up_time, "field 'mLayoutUpdateTime'"),
          R.id.l_up_time, "field 'mLayoutUpdateTime'", LinearLayout.class);

       target.mETEdTitle = Utils.castView(Utils.findRequiredView(source,
          R.id.ed_tv_title, "field 'mETEdTitle'"), 
          R.id.ed_tv_title, "field 'mETEdTitle'", EditText.class);

       target.mETContent = Utils.castView(Utils.findRequiredView(source,
          R.id.ed_con, "field 'mETContent'"), 
          R.id.ed_con, "field 'mETContent'", EditText.class);

       target.mTvUpdateTime = Utils.castView(Utils.findRequiredView(source,
          R.id.tv_last_ed_time, "field 'mTvUpdateTime'"), 
          R.id.tv_last_ed_time, "field 'mTvUpdateTime'", TextView.class);

      // Views that also carry a handler are looked up once into this shared local, cast into their
      // field and then given a listener.
      View view;
       view = Utils.findRequiredView(source,
          R.id.iv_back, "field 'mIvBack' and method 'backClick'");
       target.mIvBack = Utils.castView(view,
          R.id.iv_back, "field 'mIvBack'", ImageView.class);
      // The debouncing listener filters rapid repeat clicks before calling the target.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.backClick(clickedView);
         }
      });

       view = Utils.findRequiredView(source,
          R.id.tv_confirm, "field 'mTvConfirm' and method 'confirmClick'");
       target.mTvConfirm = Utils.castView(view,
          R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.confirmClick(clickedView);
         }
      });

       view = Utils.findRequiredView(source,
          R.id.iv_delete, "field 'mIvDel' and method 'deleteClick'");
       target.mIvDel = Utils.castView(view,
          R.id.iv_delete, "field 'mIvDel'", TextView.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.deleteClick(clickedView);
         }
      });

       view = Utils.findRequiredView(source,
          R.id.iv_edit, "field 'mIvEdit' and method 'editClick'");
       // iv_edit is cast to TextView here, matching the field's declared type in the activity.
       target.mIvEdit = Utils.castView(view,
          R.id.iv_edit, "field 'mIvEdit'", TextView.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.editClick(clickedView);
         }
      });

       target.mScrollView = Utils.castView(Utils.findRequiredView(source,
          R.id.scroll_view, "field 'mScrollView'"), 
          R.id.scroll_view, "field 'mScrollView'", ScrollView.class);

       // The title id comes from butterknife.R rather than the app's own R class.
       target.mTitle = Utils.castView(Utils.findRequiredView(source,
          butterknife.R.id.title, "field 'mTitle'"), 
          butterknife.R.id.title, "field 'mTitle'", TextView.class);
  }



  @Override
  public void unbind() {
  }
}
