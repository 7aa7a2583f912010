/*
 * Adapts a caller-supplied list of fragments to a FragmentPagerAdapter: page i is
 * fragments.get(i), and the page count is the list size.
 */
package com.milelix.junbanpt.module.login.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages backed by a fixed list of fragment instances, in list order.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is stored as given, so the caller still owns it and its order sets the page
        // order.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
