/*
 * Builds the reservation order screen in the same way as ForHereFragment, using the same
 * fragment_resever layout and PayFragment pages. It has five tabs: all, awaiting payment, awaiting
 * confirmation, awaiting use and awaiting review. onCreateView inflates the layout, binds the tab
 * strip and pager through ButterKnife, sets the pager adapter, and then links the tab strip to the
 * pager.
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

public class ReserverFragment extends Fragment {

    View mView;

    /**
     * Assigned by ReserverFragment_ViewBinding during ButterKnife.bind.
     */
    @BindView(R.id.sliding_tabs)
    SmartTabLayout slidingTabs;

    @BindView(R.id.viewpager)
    ViewPager viewpager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_resever, container, false);

        ButterKnife.bind(this, mView);

        // Each tab gets its own PayFragment instance, created through the child fragment manager
        // so the pages follow this fragment's lifecycle.
        PagerItemAdapter mAdapter = new PagerItemAdapter(
                getChildFragmentManager(),
                FragmentPagerItems.with(getActivity())
                        .add("全部", PayFragment.class)
                        .add("待付款", PayFragment.class)
                        .add("待确认", PayFragment.class)
                        .add("待使用", PayFragment.class)
                        .add("待评价", PayFragment.class)
                        .create());



        viewpager.setAdapter(mAdapter);

        // With five pages the farthest is four away, so a limit of 5 keeps all five pages alive.
        viewpager.setOffscreenPageLimit(5);

        // The adapter must already be on the pager, because the tab strip reads its titles from
        // it.
        slidingTabs.setViewPager(viewpager);


        return mView;
    }
}
