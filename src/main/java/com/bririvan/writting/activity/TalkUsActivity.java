/*
 * General feedback screen. It loads the feedback categories into a grid, lets the user pick one
 * and type text, then submits both through the presenter. Unlike the chapter error screen, the
 * request carries fixed book and chapter ids set in initData instead of Intent extras. The type
 * field holds the chosen category, with "-1" meaning none, and both the send button's selected
 * state and the submit checks depend on it. Load and submit outcomes come back through the
 * TalkusResultView callbacks.
 */
package com.bririvan.writting.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bririvan.writting.base.BaseActivity;
import com.bririvan.writting.list.adapter.TalkUsAdapter;
import com.bririvan.writting.model.contact.TalkusPost;
import com.bririvan.writting.model.contact.TalkusResult;
import com.bririvan.writting.model.contact.TalkusRoot;
import com.romangaga.ldccwd.R;

import callback.TalkUsCallback;
import app.presenter.ContactPresenter;
import app.util.ToastUtils;
import app.view.TalkusPostResultView;
import app.view.TalkusResultView;

import mvp.BasePresenter;

import net.ellazo.DeviceInfo;

public class TalkUsActivity extends BaseActivity implements TalkusResultView, TalkUsCallback {
  public final TalkusPost post = new TalkusPost();
  @BindView(R.id.recyclerTalkUs)
  public RecyclerView recyclerTalkUs;
  @BindView(R.id.etTalkUs)
  public AppCompatEditText etTalkUs;
  @BindView(R.id.tvPostTalkUs)
  public TextView tvPostTalkUs;
  public TalkUsAdapter adapter;
  public static final int DEFAULT_VALUE = 0;
  public String type = "-1";


  @Override
  public BasePresenter createPresenter() {
    return new ContactPresenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_talkus;
  }


  @Override
  public void initViews() {
    // A span count of 3 places categories three per row. For example, seven categories fill rows
    // of 3, 3 and 1.
    recyclerTalkUs.setLayoutManager(new GridLayoutManager(this, 3));
    adapter = new TalkUsAdapter(this);
    recyclerTalkUs.setAdapter(adapter);
    etTalkUs.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Runs after every edit, including clearing the field, so the send button's look always
        // matches the current text.
        updatePostState();
      }
    });
  }

  public final void updatePostState() {
    String content = etTalkUs.getText() == null ? "" : etTalkUs.getText().toString();
    tvPostTalkUs.setSelected(!"-1".equals(type) && !TextUtils.isEmpty(content));
  }

  @Override
  public void initData() {
    // The book and chapter ids are fixed values here, not values read from the Intent.
    post.xs_id = "1";
    post.cp_id = "0";
    post.dev_id = DeviceInfo.getDeviceId();
    post.app_vn = "com.romangaga.ldccwd";
    ((TalkusPostResultView) presenter).loadFeedback();
  }

  @OnClick({R.id.back, R.id.tvPostTalkUs})
  public void onClick(View view) {
    int id = view.getId();
    switch (id) {
      case R.id.back: {
        finish();
        break;
      }
      case R.id.tvPostTalkUs: {
        // The category is copied before validation, so post.type changes even when a check below
        // returns early.
        post.type = type;
        if ("-1".equals(post.type)) {
          ToastUtils.showToast(getString(R.string.talkus_mode));
          return;
        }
        String content = etTalkUs.getText().toString();
        if (TextUtils.isEmpty(content)) {
          ToastUtils.showToast(getString(R.string.talkus_content));
          return;
        }
        post.fankui = content;
        //call api
        ((TalkusPostResultView) presenter).postFeedback(post);
      }
    }
  }

  @Override
  public void showPostResult(TalkusResult talkusResult) {
    // Code 0 counts as success and closes the screen. Any other code reports a failure and leaves
    // the screen open.
    if (talkusResult.code == DEFAULT_VALUE) {
      ToastUtils.showToast(getString(R.string.talkus_ubmit_success));
      ToastUtils.hideKeyboard(etTalkUs);
      finish();
    } else {
      ToastUtils.showToast(getString(R.string.talkus_submit_fail));
    }
  }

  @Override
  public void showPostError() {
    ToastUtils.showToast(getString(R.string.talkus_submit_fail));
  }

  @Override
  public void showFeedbackMenu(TalkusRoot root) {
    if (root == null) {
      return;
    }
    // Null or empty data leaves the grid's current categories unchanged.
    if (root.data == null || root.data.isEmpty()) {
      return;
    }
    adapter.contacts = root.data;
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showFeedbackError() {
    ToastUtils.showToast(getString(R.string.netwok_failed));
  }
}
