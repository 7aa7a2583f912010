package com.milelix.junbanpt.module.newmain.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.google.android.material.tabs.TabLayout;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/**
 * 小视频: one tab per video type (entertainment, sport, finance, house, the kinds the AI
 * assistant's video cards show), each a SmallVideoFragment listing that type's videos.
 */
public class SmallVideoActivity extends BaseActivity {

    private static final String[] TITLES = {"娱乐", "体育", "财经", "房产"};
    private static final String[] TYPES = {"ent", "sport", "finance", "house"};

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Type of the tab on screen. SmallVideoFragment reads it on every request.
     */
    String type = TYPES[0];

    @Override
    public int getLayoutId() {
        return R.layout.activity_small_video;
    }

    @Override
    public void initView() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return new SmallVideoFragment();
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }

            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // set before the page is made visible, which is when it loads its list
                type = TYPES[position];
                super.setPrimaryItem(container, position, object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // the video of the page left behind stops
                Jzvd.releaseAllVideos();
            }
        });
        tablayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initLoad() {

    }

    @OnClick(R.id.rlBack)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}
