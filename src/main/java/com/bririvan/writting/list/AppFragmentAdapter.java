/*
 * Supplies a pager with fragments and tab titles held in two parallel lists, where page position n
 * uses fragments.get(n) and titles.get(n).
 */
package com.bririvan.writting.list;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class AppFragmentAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public List<String> titles;

    public AppFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }


    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title list gives every page an empty title; otherwise titles must cover
        // each fragment position, since get throws past its end.
        return titles == null || titles.isEmpty() ? "" : titles.get(position);
    }

}
