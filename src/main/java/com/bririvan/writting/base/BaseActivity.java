/*
 * Base activity for screens paired with an MVP presenter. onCreate applies the saved language
 * (default "zh_tw"), records network state, inflates the subclass layout, binds views with
 * ButterKnife, attaches the presenter and calls initViews then initAnimations. initData is posted
 * to run after onCreate returns. Each pause hides the soft keyboard, each resume refreshes network
 * flags and brightness, and onDestroy detaches the presenter.
 */
package com.bririvan.writting.base;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import app.util.BrightnessHelper;

import com.bririvan.writting.activity.ReadBookActivity;

import mvp.BasePresenter;
import mvp.BaseView;

import startup.ActivityPostRunnable;

import prefs.AppPreferences;
import storage.NetworkUtils;

import app.config.AppLanguage;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {
    /**
     * Built by createPresenter in onCreate; it may be null, and each lifecycle use here checks for
     * that.
     */
    public T presenter;
    /**
     * This flag and the next are taken from NetworkUtils in onCreate and again in onResume, and
     * are not updated between those calls.
     */
    public boolean isWifi;
    public boolean isConnected;

    public abstract int getLayoutId();

    public int getColorValue(int color) {
        return getResources().getColor(color);
    }

    public abstract void initViews();

    public void initAnimations() {
    }

    /** Loads the screen's data; ActivityPostRunnable runs it once onCreate has returned. */
    public void initData() {
    }

    public abstract T createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the layout is inflated after the
        // language is applied.
        AppLanguage.setLanguage(this, AppPreferences.getInstance().preferences.getString("KEY_LANGUAGE", "zh_tw"));
        isConnected = NetworkUtils.isConnected();
        isWifi = NetworkUtils.isWifi();
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // A subclass that returns 0 or less skips setContentView and supplies its own content.
        if (layoutId > 0) {
            setContentView(layoutId);
        }
        ButterKnife.bind(this, getWindow().getDecorView());
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initViews();
        initAnimations();
        getWindow().getDecorView().post(new ActivityPostRunnable(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        isConnected = NetworkUtils.isConnected();
        isWifi = NetworkUtils.isWifi();
        // Compares exact class names, so only ReadBookActivity itself is left out; a subclass of
        // it still gets brightness applied.
        if (!getClass().getName().equals(ReadBookActivity.class.getName())) {
            BrightnessHelper.applyBrightnessForActivity(this);
        }
    }

}
