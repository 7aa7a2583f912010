package com.milelix.junbanpt.module.login.utils;

import androidx.fragment.app.FragmentManager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * Tab pages for a SmartTabLayout: one fragment per FragmentPagerItems entry, titled by it.
 */
public class PagerAdapter extends FragmentPagerItemAdapter {

    public PagerAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm, pages);
    }
}
