/*
 * Shows a back button and a two-tab pager whose tab strip follows the pager. getLayoutId supplies
 * the screen layout. initLoad builds a pager adapter with two tabs, each creating a
 * NewHouseFragment, and hands the pager to the tab strip so tab titles and page selection stay in
 * step.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.Property.fragment.NewHouseFragment;
import com.milelix.junbanpt.module.login.utils.NoScrollViewPager;
import com.milelix.junbanpt.module.mine.fragment.LegalAdviceFragment;
import com.milelix.junbanpt.module.mine.fragment.LegalHeadlinesFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 房屋主页
 */
public class HouseMainActivity extends BaseActivity {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.stl)
    SmartTabLayout stl;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.nsvp)
    NoScrollViewPager nsvp;
    @BindView(R.id.lll)
    RelativeLayout lll;

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_main;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {
        List fragments = new ArrayList<>();
        LegalAdviceFragment advice = new LegalAdviceFragment();
        LegalHeadlinesFragment headlines = new LegalHeadlinesFragment();
        fragments.add(advice);
        fragments.add(headlines);

        // FragmentPagerItems creates each page's fragment from its class, so the new-house tab and
        // the second-hand-house tab each get their own NewHouseFragment instance.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("新房", NewHouseFragment.class)
                .add("二手房", NewHouseFragment.class)
                .create());
        nsvp.setAdapter(adapter);

        // Must follow setAdapter, because SmartTabLayout reads the tab titles from the pager's
        // adapter when the pager is attached.
        stl.setViewPager(nsvp);

    }


    /**
     * Both images route here and the switch picks the action by view id; back closes the screen,
     * while the ivRight case does nothing.
     */
    @OnClick({R.id.ivBack, R.id.ivRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivRight:
                break;
        }
    }
}
