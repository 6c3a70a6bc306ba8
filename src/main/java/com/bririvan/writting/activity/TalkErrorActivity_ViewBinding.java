/*
 * Binds the error report screen's list, text field and send button into the TalkErrorActivity
 * fields. Clicks on the send button and the back view go to its onClick, which switches on the
 * view id. A missing id or a view of the wrong class makes a lookup throw at bind time, and the
 * quoted text names the field or method involved.
 */
package com.bririvan.writting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.romangaga.ldccwd.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TalkErrorActivity_ViewBinding implements Unbinder {
  @UiThread
  public TalkErrorActivity_ViewBinding(final TalkErrorActivity target, View source) {
    target.recyclerTalkUs = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.recyclerTalkUs, "field 'recyclerTalkUs'"), R.id.recyclerTalkUs, "field 'recyclerTalkUs'", RecyclerView.class);
    target.etTalkUs = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.etTalkUs, "field 'etTalkUs'"), R.id.etTalkUs, "field 'etTalkUs'", AppCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvPostTalkUs, "field 'tvPostTalkUs' and method 'onClick'");
    target.tvPostTalkUs = Utils.findRequiredViewAsType(view, R.id.tvPostTalkUs, "field 'tvPostTalkUs'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The back view is not stored on the target. It only gets a debounced listener that forwards
    // to onClick.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
