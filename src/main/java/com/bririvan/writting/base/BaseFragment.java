/*
 * Base fragment for the MVP pattern. The presenter is created and attached in onCreate. Each new
 * view is inflated from the subclass layout, bound with ButterKnife and handed to initViews, then
 * initData. The presenter is detached in onDestroy.
 */
package com.bririvan.writting.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import mvp.BasePresenter;
import mvp.BaseView;

import storage.NetworkUtils;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {
    public View rootView;
    public T presenter;
    public boolean isConnected;

    public abstract T createPresenter();

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initViews(View rootView);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        isConnected = NetworkUtils.isConnected();
        super.onCreate(savedInstanceState);
        this.presenter = this.createPresenter();
        if (this.presenter != null) {
            this.presenter.attachView(this);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(this.getLayoutId(), container, false);
        ButterKnife.bind(this, this.rootView);
        this.initViews(this.rootView);
        // Runs on every view creation, so a fragment whose view is rebuilt after returning from
        // the back stack loads its data again.
        this.initData();
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            // Detaching waits for onDestroy rather than onDestroyView, so the presenter stays
            // attached while the fragment has no view.
            this.presenter.detachView();
        }
    }
}
