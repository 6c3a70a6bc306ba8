/*
 * Handles an Intent that carries a URI. It takes an id from the URI path, stores it through
 * NetworkUtils and, depending on a saved preference, either shows a BookGuideOverlay or closes at
 * once. Each rejected case ends in finish. Intents delivered to an existing instance go through
 * the same handleIntent checks.
 */
package com.bririvan.writting.activity;

import android.content.Intent;
import android.net.Uri;

import com.bririvan.writting.base.BaseActivity;

import app.dialog.BookGuideOverlay;
import listener.GuideDismissListener;
import app.util.UrlHelper;

import mvp.BasePresenter;

import prefs.AppPreferences;
import storage.NetworkUtils;

public class ThirdGoActivity extends BaseActivity<BasePresenter> {
  public static final int DEFAULT_VALUE = 0;
  public BookGuideOverlay dialog;

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public int getLayoutId() {
    return DEFAULT_VALUE;
  }

  @Override
  public void initViews() {
  }

  @Override
  public void initData() {
    if (getIntent().getData() == null) {
      finish();
    } else {
      handleIntent(getIntent());
    }
  }

  public final void handleIntent(Intent intent) {
    Uri data = intent.getData();
    if (data == null) {
      finish();
      return;
    }
    String path = data.getPath();
    if (path == null || path.isEmpty()) {
      finish();
      return;
    }
    // substring(1) drops the path's leading slash, so "/abc" becomes "abc" before stripDevPrefix
    // runs.
    String cleanId = UrlHelper.INSTANCE.stripDevPrefix(path.substring(1));

    // Kiểm tra ID có hợp lệ không
    if (cleanId.isEmpty()) {
      finish();
      return;
    }

    String cachedId = NetworkUtils.getCachedId();

    // A cached id of "-1" stops handling before the new id is stored.
    if (cachedId.equals("-1")) {
      finish();
      return;
    }

    NetworkUtils.cacheId(cleanId);

    //hien dialog
    AppPreferences appPreferences = AppPreferences.getInstance();
    // A missing "IsChoose" key reads as true, so the overlay is shown only when the flag was saved
    // as false.
    boolean guidePending = appPreferences.preferences.getBoolean("IsChoose", true);
    if (guidePending) {
      finish();
    } else {
      dialog = new BookGuideOverlay(this);
      dialog.setOnDismissListener(new GuideDismissListener(this));
      boolean isShow = dialog.show(this);
      // If show returns false, the activity finishes.
      if (!isShow) {
        finish();
      }
    }
  }

  @Override
  public void finish() {
    super.finish();
    // When this activity is the root of its task, SplashActivity is started after finishing.
    if (isTaskRoot()) {
      startActivity(new Intent(this, SplashActivity.class));
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleIntent(intent);
  }
}
