/*
 * Binds NetActivity's web container and title views by id and sends clicks on the back view,
 * through a debouncing listener, to the activity's click method.
 */
package com.bririvan.writting.writting.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.romangaga.ldccwd.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NetActivity_ViewBinding implements Unbinder {
  @UiThread
  public NetActivity_ViewBinding(final NetActivity target, View source) {

       target.webParent = Utils.castView(Utils.findRequiredView(source,
          R.id.webParent, "field 'webParent'"), 
          R.id.webParent, "field 'webParent'", LinearLayout.class);

       target.title = Utils.castView(Utils.findRequiredView(source,
          butterknife.R.id.title, "field 'title'"), 
          butterknife.R.id.title, "field 'title'", TextView.class);

      View view;
       // back has no field in the activity, so the found view is used only to attach the listener,
       // and click checks its id again.
       view = Utils.findRequiredView(source,
          R.id.back, "method 'click'");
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
