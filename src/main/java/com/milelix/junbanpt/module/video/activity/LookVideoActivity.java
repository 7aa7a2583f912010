/*
 * Hosts two video feed fragments in a ViewPager, VideoGuanzhuFragment at index 0 and
 * VideoTuijianFragment at index 1, with an indicator image under each tab. initLoad builds the
 * pages and opens on index 1. Tapping ll_guanzhu or ll_tuijian moves the pager, and both swipes
 * and taps reach setSelectPager through the page listener; iv_search opens SearchVideoActivity.
 */
package com.milelix.junbanpt.module.video.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.utils.MyFragmentPagerAdapter;
import com.milelix.junbanpt.module.video.fragment.VideoGuanzhuFragment;
import com.milelix.junbanpt.module.video.fragment.VideoTuijianFragment;

import java.util.ArrayList;
import java.util.List;

public class LookVideoActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.ll_guanzhu)
    LinearLayout ll_guanzhu;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.iv_guanzhu)
    ImageView iv_guanzhu;
    @BindView(R.id.ll_tuijian)
    LinearLayout ll_tuijian;
    @BindView(R.id.tv_tuijian)
    TextView tv_tuijian;
    @BindView(R.id.iv_tuijian)
    ImageView iv_tuijian;

    private List<Fragment> fragmentList;

    /**
     * One handler serves four views, told apart by id; the tab taps only change the pager, and the
     * indicator follows through onPageSelected.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.ll_guanzhu, R.id.ll_tuijian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                startActivity(new Intent(context, SearchVideoActivity.class));
                break;
            case R.id.ll_guanzhu:
                view_pager.setCurrentItem(0);
                break;
            case R.id.ll_tuijian:
                view_pager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_video;
    }

    @Override
    public void initView() {

    }


    @Override
    public void initLoad() {
        fragmentList = new ArrayList<>();
        VideoGuanzhuFragment guanzhuFragment = new VideoGuanzhuFragment();
        VideoTuijianFragment tuijianFragment = new VideoTuijianFragment();
        fragmentList.add(guanzhuFragment);
        fragmentList.add(tuijianFragment);
        FragmentManager manager = this.getSupportFragmentManager();
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(manager, fragmentList);
        view_pager.setAdapter(adapter);
        // This jump happens before the page listener is registered, so setSelectPager does not run
        // for the opening page and the indicators keep whatever state they had.
        view_pager.setCurrentItem(1);
        // With a limit of 2 and only two pages, neither fragment is torn down while the other is
        // shown.
        view_pager.setOffscreenPageLimit(2);
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setSelectPager(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Only indices 0 and 1 are handled: iv_guanzhu shows for page 0 and iv_tuijian for page 1. The
     * other is made invisible, so it keeps its space.
     */
    private void setSelectPager(int position) {
        if (position == 0) {
            iv_guanzhu.setVisibility(View.VISIBLE);
            iv_tuijian.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            iv_guanzhu.setVisibility(View.INVISIBLE);
            iv_tuijian.setVisibility(View.VISIBLE);
        }
    }
}
