/*
 * Hosts the note list. On a fresh start it places a NoteBkFragment in the container. Its back and
 * tutorial buttons, bound through Butter Knife, close the screen or open a web page in
 * NetActivity.
 */
package com.bririvan.writting.writting.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bririvan.writting.base.BaseActivity;
import com.romangaga.ldccwd.R;

import mvp.BasePresenter;

/**
 * 记录
 */
public class WrittingActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public NoteBkFragment noteFragment;
    @BindView(R.id.container)
    public FrameLayout container;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_writting;
    }

    @OnClick({R.id.iv_image_back, R.id.teaching})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_image_back://返回
                finish();
                break;
            case R.id.teaching://学习教程
                // Opens the tutorial page in NetActivity, titled with a string resource.
                NetActivity.start(this, "https://v4.app.example/xzgl.html", getString(R.string.speed_teacheing_deeps));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment by itself. So it is added only
        // when there is no saved state, which avoids stacking a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragment = fragmentManager.findFragmentById(R.id.container);
            // If the container already holds a fragment, it is removed in one committed
            // transaction and then added back in a fresh one below.
            if (fragment == null) {//创建
                noteFragment = new NoteBkFragment();
            } else {
                //添加或者替换碎片
                noteFragment = (NoteBkFragment) fragment;
                fragmentTransaction.remove(noteFragment);
                fragmentManager.popBackStack();
                fragmentTransaction.commit();
                fragmentTransaction = fragmentManager.beginTransaction();
            }
            fragmentTransaction.add(R.id.container, noteFragment);
            fragmentTransaction.commit();

        }
    }

    @Override
    public void initData() {

    }

}
