/*
 * Shows two fragment pages in a ViewPager, UserGuanzhuFragment first and UserFansFragment second,
 * with an indicator image under each tab. initLoad builds the pages, registers a page listener and
 * then jumps to the page given by the "position" extra. Taps on rl_guanzhu or rl_fans move the
 * pager, and every page selection then flows through setSelectPager, which swaps which indicator
 * is visible.
 */
package com.milelix.junbanpt.module.video.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.utils.MyFragmentPagerAdapter;
import com.milelix.junbanpt.module.video.fragment.UserFansFragment;
import com.milelix.junbanpt.module.video.fragment.UserGuanzhuFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注粉丝页面
 */
public class GuanzhuFensiActivity extends BaseActivity {

    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.iv_two)
    ImageView iv_two;

    @BindView(R.id.view_pager)
    ViewPager view_pager;

    private List<Fragment> fragmentList;
    /**
     * Last selected page index; it is seeded from the intent extra and updated by setSelectPager.
     */
    private int position = 0;

    /**
     * rl_guanzhu selects index 0 and rl_fans index 1, matching the order the fragments are added
     * in initLoad.
     */
    @OnClick({R.id.iv_back, R.id.rl_guanzhu, R.id.rl_fans})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_guanzhu:
                view_pager.setCurrentItem(0);
                break;
            case R.id.rl_fans:
                view_pager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guanzhu_fensi;
    }

    @Override
    public void initView() {

    }


    @Override
    public void initLoad() {
        position = getIntent().getIntExtra("position", 0);
        fragmentList = new ArrayList<>();
        UserGuanzhuFragment guanzhuFragment = new UserGuanzhuFragment();
        UserFansFragment fansFragment = new UserFansFragment();
        fragmentList.add(guanzhuFragment);
        fragmentList.add(fansFragment);
        FragmentManager manager = this.getSupportFragmentManager();
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(manager, fragmentList);
        view_pager.setAdapter(adapter);
        // The listener is set before setCurrentItem below, so a start on page 1 (extra "position"
        // = 1) moves the pager from 0 to 1 and switches the indicators.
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
        view_pager.setCurrentItem(position);
    }

    /**
     * Only 0 and 1 change the indicators; any other index is stored but leaves both images as they
     * were.
     */
    private void setSelectPager(int position) {
        this.position = position;
        if (position == 0) {
            iv_one.setVisibility(View.VISIBLE);
            iv_two.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            iv_one.setVisibility(View.INVISIBLE);
            iv_two.setVisibility(View.VISIBLE);
        }
    }
}
