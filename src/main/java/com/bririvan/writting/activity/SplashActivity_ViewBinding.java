/*
 * Looks up the splash screen's views in the source view tree, stores them in the SplashActivity's
 * fields and sends their clicks to its guideClick method. Each lookup fails fast: findRequiredView
 * throws with the quoted description when an id is missing, and findRequiredViewAsType throws when
 * the view has a different class. One handler receives every click, so guideClick has to tell the
 * senders apart by the view it is given.
 */
package com.bririvan.writting.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bririvan.writting.view.CheckSplash;
import com.romangaga.ldccwd.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    View view;
    // The view found here serves both as the typed field and as the click source, so each id is
    // looked up only once.
    view = Utils.findRequiredView(source, R.id.tvpolicy, "field 'tvpolicy' and method 'guideClick'");
    target.tvpolicy = Utils.findRequiredViewAsType(view, R.id.tvpolicy, "field 'tvpolicy'", TextView.class);
    // DebouncingOnClickListener ignores clicks that follow right after one it has already handled,
    // so a fast double tap runs guideClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.guideClick(view);
      }
    });
    // guideItem is only stored as a field and gets no click listener.
    target.guideItem = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.guideItem, "field 'guideItem'"), R.id.guideItem, "field 'guideItem'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.itemBoy, "field 'itemBoy' and method 'guideClick'");
    target.itemBoy = Utils.findRequiredViewAsType(view, R.id.itemBoy, "field 'itemBoy'", CheckSplash.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.guideClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemGirl, "field 'itemGirl' and method 'guideClick'");
    target.itemGirl = Utils.findRequiredViewAsType(view, R.id.itemGirl, "field 'itemGirl'", CheckSplash.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.guideClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTrodition, "field 'tvTrodition' and method 'guideClick'");
    target.tvTrodition = Utils.findRequiredViewAsType(view, R.id.tvTrodition, "field 'tvTrodition'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.guideClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChinese, "field 'tvChinese' and method 'guideClick'");
    target.tvChinese = Utils.findRequiredViewAsType(view, R.id.tvChinese, "field 'tvChinese'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.guideClick(view);
      }
    });
    // startApp has no field on the target, so it only gets a listener.
    view = Utils.findRequiredView(source, R.id.startApp, "method 'guideClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.guideClick(view);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
