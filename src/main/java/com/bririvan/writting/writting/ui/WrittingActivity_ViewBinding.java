/*
 * Butter Knife binding for WrittingActivity. It finds the container and the two buttons by id,
 * failing if a view is missing from the layout, and sends both buttons' clicks to the activity's
 * click method.
 */
package com.bririvan.writting.writting.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.romangaga.ldccwd.R;

/** @noinspection ALL*/
public class WrittingActivity_ViewBinding implements Unbinder {

  @UiThread
  public WrittingActivity_ViewBinding(final WrittingActivity target, View source) {
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"),
        R.id.container, "field 'container'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_image_back, "method 'click'");
    // DebouncingOnClickListener skips taps that follow another too quickly, so a quick double tap
    // is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.teaching, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
