/*
 * Reuses HotCatesActivity's back button, tabs and pager with its own layout, which must hold the
 * same ids, and shows a ranking page per gender.
 */
package com.bririvan.writting.activity;

import androidx.fragment.app.Fragment;

import com.bririvan.writting.fragment.HotRankingBooksFragment;
import com.romangaga.ldccwd.R;

/**
 * The rankings, one HotRankingBooksFragment per gender: 0 male, 1 female.
 */
public class HotRankActivity extends HotCatesActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotrank;
    }

    @Override
    public Fragment genderPage(int gender) {
        HotRankingBooksFragment page = new HotRankingBooksFragment();
        page.gender = gender;
        return page;
    }
}
