/*
 * Passes the fragment manager and pager items straight to SmartTabLayout's
 * FragmentPagerItemAdapter and adds no behaviour of its own, so pages come entirely from the items
 * given.
 */
package com.milelix.junbanpt.module.deliciousfood.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class EvaluateTabFragmentAdapter extends FragmentPagerItemAdapter {
    public EvaluateTabFragmentAdapter(@NonNull FragmentManager fm, @NonNull FragmentPagerItems pagerItems) {
        super(fm, pagerItems);
    }
}
