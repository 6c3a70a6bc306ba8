/*
 * Screen for reporting a problem with a book chapter. It reads the book and chapter ids from the
 * launching Intent, asks the presenter for the report categories, lists them vertically and
 * submits the typed text with the chosen category. The shared TalkusPost is filled in two stages:
 * ids and device data in initData, then category and text on each submit. The chosen category
 * lives in type, where "-1" means none is selected, and both the send button's look and the submit
 * checks read it.
 */
package com.bririvan.writting.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bririvan.writting.base.BaseActivity;
import com.bririvan.writting.list.adapter.TalkErrorAdapter;
import com.bririvan.writting.model.contact.TalkusPost;
import com.bririvan.writting.model.contact.TalkusResult;
import com.bririvan.writting.model.contact.TalkusRoot;
import com.romangaga.ldccwd.R;

import callback.TalkErrorCallback;
import app.presenter.TalkusPresenter;
import app.util.ToastUtils;
import app.view.TalkusPostView;
import app.view.TalkusView;

import mvp.BasePresenter;

import net.ellazo.DeviceInfo;

public class TalkErrorActivity extends BaseActivity implements TalkusView, TalkErrorCallback {
  /**
   * One request object per screen, so fields set in initData are still present when the user
   * submits again.
   */
  public final TalkusPost post = new TalkusPost();
  @BindView(R.id.recyclerTalkUs)
  public RecyclerView recyclerTalkUs;
  @BindView(R.id.etTalkUs)
  public AppCompatEditText etTalkUs;
  @BindView(R.id.tvPostTalkUs)
  public TextView tvPostTalkUs;
  public TalkErrorAdapter adapter;
  public static final int DEFAULT_VALUE = 0;
  public String type = "-1";
  public String bookId = "";

  @Override
  public BasePresenter createPresenter() {
    return new TalkusPresenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_error;
  }

  @Override
  public void initData() {
    // getStringExtra returns null when the extra is absent, and that null is copied into the
    // request as is.
    bookId = getIntent().getStringExtra("ID_ERROR");
    String chapterId = getIntent().getStringExtra("CHAPTER_ERROR");
    post.xs_id = bookId;
    post.cp_id = chapterId;
    post.dev_id = DeviceInfo.getDeviceId();
    post.app_vn = "com.romangaga.ldccwd";
    ((TalkusPostView) presenter).loadTalkus();
  }

  @Override
  public void initViews() {
    recyclerTalkUs.setLayoutManager(new LinearLayoutManager(this));
    adapter = new TalkErrorAdapter(this);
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
        updatePostState();
      }
    });
  }

  public final void updatePostState() {
    String content = etTalkUs.getText() == null ? "" : etTalkUs.getText().toString();
    // The button is selected only when a category is chosen and text is present. For example, type
    // "2" with text "x" gives true, while type "-1" gives false whatever the text.
    tvPostTalkUs.setSelected(!"-1".equals(type) && !TextUtils.isEmpty(content));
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
        // The text is stored only after both checks pass.
        post.fankui = content;
        //call api
        ((TalkusPostView) presenter).postTalkus(post);
      }
    }
  }

  @Override
  public void showPostError() {
    ToastUtils.showToast(getString(R.string.talkus_submit_fail));
  }

  @Override
  public void showTalkusRoot(TalkusRoot root) {
    // A null root, null data or an empty list leaves the adapter's current list in place.
    if (root == null) {
      return;
    }
    if (root.data == null || root.data.isEmpty()) {
      return;
    }
    adapter.contacts = root.data;
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showRootError() {
    ToastUtils.showToast(getString(R.string.netwok_failed));
  }

  @Override
  public void showPostResult(TalkusResult talkusResult) {
    // Code 0 counts as success and closes the screen. Any other code shows the failure message and
    // keeps the screen open.
    if (talkusResult.code == DEFAULT_VALUE) {
      ToastUtils.showToast(getString(R.string.talkus_ubmit_success));
      ToastUtils.hideKeyboard(etTalkUs);
      finish();
    } else {
      ToastUtils.showToast(getString(R.string.talkus_submit_fail));
    }
  }
}
