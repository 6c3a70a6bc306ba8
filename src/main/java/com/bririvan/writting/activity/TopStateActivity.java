/*
 * Base class for screens whose status bar and toolbar take their color from one color resource.
 * onCreate creates a ThemeManager, reads the resource id from getStatusBarColorRes (which
 * subclasses may override) and then applies the style. setSupportActionBar reuses the same id for
 * the toolbar background.
 */
package com.bririvan.writting.activity;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import statusbar.ThemeManager;

import com.bririvan.writting.base.BaseActivity;
import com.romangaga.ldccwd.R;

import app.util.ToastUtils;

import mvp.BasePresenter;

public abstract class TopStateActivity<T extends BasePresenter> extends BaseActivity<T> {
  public ThemeManager themeManager;
  public int statusBarColorRes;

  public void applyStatusBarStyle() {
    try {
      // Any exception in this block is caught and ignored, so a styling failure does not stop
      // onCreate.
      themeManager.statusConfig.statusBarColor = getResources().getColor(statusBarColorRes);
      // A light color gets a status alpha of 0.2 and any other color gets 0. For example, white
      // applies 0.2 and black applies 0.
      if (ToastUtils.isLightColor(getResources().getColor(statusBarColorRes))) {
        themeManager.applyStatusAlpha(true, 0.2f);
      } else if (ToastUtils.isLightColor(getResources().getColor(statusBarColorRes))) {
        themeManager.applyStatusAlpha(true, 0.2f);
      } else {
        themeManager.applyStatusAlpha(false, 0f);
      }
      // The bar color and the 0.3 tint are set only when isSupported() is true. The light flag
      // comes from the same color test.
      if (ThemeManager.isSupported()) {
        themeManager.statusConfig.barColor = getResources().getColor(statusBarColorRes);
        if (ToastUtils.isLightColor(getResources().getColor(statusBarColorRes))) {
          themeManager.applyStatusTint(true, 0.3f);
        } else {
          themeManager.applyStatusTint(false, 0.3f);
        }
      }
      themeManager.apply();
    } catch (Exception e) {
    }
  }


  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // After a configuration change, a new ThemeManager is applied; the stored themeManager is not
    // reused.
    new ThemeManager(this).apply();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // setImportantForAutofill exists from API 26. This flag keeps the whole window's view tree
      // out of autofill.
      getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }
    // Both fields must be set before applyStatusBarStyle runs, because it reads them.
    themeManager = new ThemeManager(this);
    statusBarColorRes = getStatusBarColorRes();
    applyStatusBarStyle();
  }

  @Override
  public void setSupportActionBar(@Nullable Toolbar toolbar) {
    if (toolbar != null) {
      // If this is called before onCreate sets statusBarColorRes, the id is still 0 and
      // setBackgroundResource(0) removes the toolbar background.
      toolbar.setBackgroundResource(statusBarColorRes);
    }
    super.setSupportActionBar(toolbar);
  }


  public int getStatusBarColorRes() {
    return R.color.colorPrimary;
  }
}
