package com.bririvan.writting;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bririvan.writting.base.BaseActivity;
import com.bririvan.writting.list.AppFragmentAdapter;
import com.google.android.material.tabs.TabLayout;
import com.romangaga.ldccwd.R;

import java.util.Arrays;
import java.util.List;

import mvp.BasePresenter;

/**
 * The home screen: the bookshelf and the store as two tabs.
 */
public class MainActivity extends BaseActivity<BasePresenter> {
    public ViewPager pager;
    public TabLayout tabs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        pager = findViewById(R.id.mainPager);
        tabs = findViewById(R.id.mainTabs);
        List<Fragment> fragments = Arrays.asList(new Fragment(), new Fragment());
        List<String> titles = Arrays.asList(getString(R.string.main_tab_shelf), getString(R.string.main_tab_store));
        pager.setAdapter(new AppFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        tabs.setupWithViewPager(pager);
    }
}
