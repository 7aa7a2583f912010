/*
 * Builds a tabbed order screen in which a SmartTabLayout is driven by a ViewPager whose four pages
 * (all, awaiting payment, awaiting serving, awaiting review) are each a separate PayFragment
 * instance. onCreateView inflates the shared fragment_resever layout, lets ButterKnife fill the
 * two view fields, then wires the adapter into the pager and the pager into the tab strip.
 */
package com.milelix.junbanpt.module.delicacyorder.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.delicacy.util.PagerItemAdapter;

public class ForHereFragment extends Fragment {

    /**
     * Root view inflated in onCreateView and handed to ButterKnife as the source for the bound
     * fields.
     */
    View mView;

    /**
     * Filled by ForHereFragment_ViewBinding when ButterKnife.bind runs; null before that call.
     */
    @BindView(R.id.sliding_tabs)
    SmartTabLayout slidingTabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_resever, container, false);
        // Must follow inflation and come before any use of slidingTabs or viewpager, which are
        // null until bound.
        ButterKnife.bind(this, mView);


        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        PagerItemAdapter mAdapter = new PagerItemAdapter(
                getChildFragmentManager(),
                FragmentPagerItems.with(getActivity())
                        .add("全部", PayFragment.class)
                        .add("待付款", PayFragment.class)
                        .add("待上餐", PayFragment.class)
                        .add("待评价", PayFragment.class)
                        .create());



        viewpager.setAdapter(mAdapter);

        // With four pages the farthest page is three away, so a limit of 4 keeps every page
        // created while the user swipes.
        viewpager.setOffscreenPageLimit(4);

        // The tab strip builds its tabs from the pager's adapter, so the adapter has to be set
        // first.
        slidingTabs.setViewPager(viewpager);
        
        return mView;
    }
}
