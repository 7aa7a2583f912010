/*
 * Shows the "我的收藏" screen with two tabs, 商家 and 内容, each holding a BusinessFragment in a
 * NoScrollViewPager under a SmartTabLayout. initLoad builds the pages with a
 * FragmentPagerItemAdapter, and the back view closes the screen.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.utils.NoScrollViewPager;
import com.milelix.junbanpt.module.mine.fragment.BusinessFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.stl)
    SmartTabLayout stl;
    @BindView(R.id.nsvp)
    NoScrollViewPager nsvp;



    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initView() {
        title.setText("我的收藏");
        // The right button is labelled "编辑" here; its tap arrives in onClick.
        rightBtn.setText("编辑");
    }

    @Override
    public void initLoad() {
        List mFragments = new ArrayList<>();
        mFragments.add(new BusinessFragment());
        mFragments.add(new BusinessFragment());

        // Each FragmentPagerItems entry pairs a tab title with a fragment class, and the adapter
        // creates each page from its class; both tabs use BusinessFragment.
        FragmentPagerItemAdapter adapters = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("商家", BusinessFragment.class)
                        .add("内容", BusinessFragment.class)
                        .create());
        nsvp.setAdapter(adapters);
        // setViewPager builds the tabs from the pager's adapter, so setAdapter has to come first.
        stl.setViewPager(nsvp);
    }

    @OnClick({R.id.rlBack, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                break;
        }
    }
}
