package com.bririvan.writting.writting.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.romangaga.ldccwd.R;

import e.ClickListener;
import e.ViewFinder;

/**
 * Binds webParent and title, and sends back taps to click(), which finishes only for R.id.back.
 */
public class NetActivity_ViewBinding implements Unbinder {
  @UiThread
  public NetActivity_ViewBinding(final NetActivity target, View source) {

       target.webParent = ViewFinder.castView(ViewFinder.findRequiredView(source,
          R.id.webParent, "field 'webParent'"), 
          R.id.webParent, "field 'webParent'", LinearLayout.class);

       target.title = ViewFinder.castView(ViewFinder.findRequiredView(source,
          butterknife.R.id.title, "field 'title'"), 
          butterknife.R.id.title, "field 'title'", TextView.class);

      // back is bound only for its click handler, so NetActivity keeps no field for it.
      View view;
       view = ViewFinder.findRequiredView(source,
          R.id.back, "method 'click'");
      view.setOnClickListener(new ClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.click(clickedView);
         }
      });
  }



}
