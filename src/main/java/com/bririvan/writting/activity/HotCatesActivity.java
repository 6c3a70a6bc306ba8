/*
 * Shows a tabbed pager with two pages, one per gender, under a back button. initViews builds the
 * pages through genderPage, so a subclass that overrides genderPage and getLayoutId gets the same
 * tabs and pager with other fragments. Any layout used must hold back, genderPager and genderTabs.
 */
package com.bririvan.writting.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bririvan.writting.base.BaseActivity;
import com.bririvan.writting.fragment.HotCateFragment;
import com.bririvan.writting.list.AppFragmentAdapter;
import com.google.android.material.tabs.TabLayout;
import com.romangaga.ldccwd.R;

import java.util.Arrays;
import java.util.List;

import mvp.BasePresenter;

/**
 * The categories, one HotCateFragment per gender: 0 male, 1 female.
 */
public class HotCatesActivity extends BaseActivity<BasePresenter> {
    public ViewPager pager;
    public TabLayout tabs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotcates;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        pager = findViewById(R.id.genderPager);
        tabs = findViewById(R.id.genderTabs);
        // The order must match the titles: page 0 pairs with the first title and page 1 with the
        // second, which matches the gender codes.
        List<Fragment> fragments = Arrays.asList(genderPage(0), genderPage(1));
        List<String> titles = Arrays.asList(getString(R.string.gender_man), getString(R.string.gender_woman));
        pager.setAdapter(new AppFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        tabs.setupWithViewPager(pager);
    }

    /** The page for one gender: 0 male, 1 female. */
    public Fragment genderPage(int gender) {
        // Each call makes a new fragment, so the two pages never share an instance.
        HotCateFragment page = new HotCateFragment();
        page.gender = gender;
        return page;
    }
}
