/*
 * Shows two tabs, pending and finished evaluations, as pages of a ViewPager that each host an
 * EvaluateTabFragment, with a SmartTabLayout as the tab strip. initView builds the whole screen
 * and initLoad does nothing.
 */
package com.milelix.junbanpt.module.deliciousfood.activity;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.deliciousfood.fragment.EvaluateTabFragment;
import com.milelix.junbanpt.module.login.utils.PagerAdapter;

//美食评价
public class DeliciousFoodEvaluateActivity extends BaseActivity {

    private SmartTabLayout smartTabLayout;
    private ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_delicious_food_evaluate_activiity;
    }

    @Override
    public void initView() {
        smartTabLayout = findViewById(R.id.evaluate_activity_tab);
        viewPager = findViewById(R.id.evaluate_activity_viewpager);
        // Both items name the same fragment class and pass no arguments here, so at this level the
        // two pages differ only in their titles.
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("待评价", EvaluateTabFragment.class)
                        .add("已评价", EvaluateTabFragment.class)
                        .create());
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of one keeps the other page's fragment alive while either
        // page is shown.
        viewPager.setOffscreenPageLimit(1);
        // Linked after setAdapter because the tab strip builds its tabs from the adapter's page
        // titles.
        smartTabLayout.setViewPager(viewPager);
        smartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initLoad() {

    }
}
