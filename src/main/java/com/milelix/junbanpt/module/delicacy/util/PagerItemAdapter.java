package com.milelix.junbanpt.module.delicacy.util;

import androidx.fragment.app.FragmentManager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * Pages of a SmartTabLayout tab bar: one fragment per FragmentPagerItems entry, its title on the
 * tab. Each page's fragment gets its position in its arguments (FragmentPagerItem.getPosition).
 */
public class PagerItemAdapter extends FragmentPagerItemAdapter {

    public PagerItemAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm, pages);
    }
}
