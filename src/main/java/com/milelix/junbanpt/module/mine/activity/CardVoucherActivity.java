/*
 * Shows a three-page card and voucher screen whose pages are switched through three tab TextViews
 * rather than a tab strip. initLoad builds the fragment list once and hands it to
 * ContentPagerAdapter, which reads tabFragments by position, so the list must exist before the
 * ViewPager asks for pages. A tab click does two things in order: onViewClicked moves vg to the
 * page index, then selectedTab repaints the three labels so the highlighted one matches that
 * index. Indices 0, 1 and 2 map to tvDaishiyong, tvYishiyong and tvYiguoqi in both methods.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.utils.NoScrollViewPager;
import com.milelix.junbanpt.module.mine.fragment.ExpiredFragment;
import com.milelix.junbanpt.module.mine.fragment.TobeusedFragment;
import com.milelix.junbanpt.module.mine.fragment.UsedFragment;

import java.util.ArrayList;
import java.util.List;

public class CardVoucherActivity extends BaseActivity {


    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvDaishiyong)
    TextView tvDaishiyong;
    @BindView(R.id.tvYishiyong)
    TextView tvYishiyong;
    @BindView(R.id.tvYiguoqi)
    TextView tvYiguoqi;
    @BindView(R.id.vg)
    NoScrollViewPager vg;
    /**
     * Adapter and its backing list; the list order fixes which page each tab click targets.
     */
    private ContentPagerAdapter contentAdapter;
    private List<Fragment> tabFragments;


    @Override
    public void initView() {
        title.setText("我的卡券");
    }

    @Override
    public void initLoad() {
        // Order matters: index 0 is TobeusedFragment, 1 is UsedFragment and 2 is ExpiredFragment,
        // matching the indices passed by onViewClicked.
        tabFragments = new ArrayList<>();
        tabFragments.add(new TobeusedFragment());
        tabFragments.add(new UsedFragment());
        tabFragments.add(new ExpiredFragment());

        contentAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        vg.setAdapter(contentAdapter);
        // With three pages, a limit of 3 is more than the two neighbours any page can have, so
        // every page stays attached and keeps its state, for example when jumping from tab 0
        // straight to tab 2.
        vg.setOffscreenPageLimit(3);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_card_voucher;
    }


    @OnClick({R.id.rlBack, R.id.tvDaishiyong, R.id.tvYishiyong, R.id.tvYiguoqi})
    public void onViewClicked(View view) {
        // Each tab case changes the page first and then restyles the labels with the same index;
        // an id outside these cases does nothing.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvDaishiyong:
                vg.setCurrentItem(0);
                selectedTab(0);
                break;
            case R.id.tvYishiyong:
                vg.setCurrentItem(1);
                selectedTab(1);
                break;
            case R.id.tvYiguoqi:
                vg.setCurrentItem(2);
                selectedTab(2);
                break;
        }
    }

    /**
     * Gives the tab at index the a777CE3 text colour and the bg_shape_777ce3_13dp background, and
     * the other two color_3 and bg_shape_dfdfdf_13dp; an index other than 0, 1 or 2 leaves all
     * three labels unchanged.
     */
    private void selectedTab(int index) {
        switch (index) {
            case 0:
                tvDaishiyong.setTextColor(ContextCompat.getColor(this, R.color.a777CE3));
                tvYishiyong.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                tvYiguoqi.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                tvDaishiyong.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_shape_777ce3_13dp));
                tvYishiyong.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_shape_dfdfdf_13dp));
                tvYiguoqi.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_shape_dfdfdf_13dp));
                break;
            case 1:
                tvDaishiyong.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                tvYishiyong.setTextColor(ContextCompat.getColor(this, R.color.a777CE3));
                tvYiguoqi.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                tvDaishiyong.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_shape_dfdfdf_13dp));
                tvYishiyong.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_shape_777ce3_13dp));
                tvYiguoqi.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_shape_dfdfdf_13dp));
                break;
            case 2:
                tvDaishiyong.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                tvYishiyong.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                tvYiguoqi.setTextColor(ContextCompat.getColor(this, R.color.a777CE3));
                tvDaishiyong.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_shape_dfdfdf_13dp));
                tvYishiyong.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_shape_dfdfdf_13dp));
                tvYiguoqi.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_shape_777ce3_13dp));
                break;
        }
    }


    /**
     * Inner class so getItem and getCount read the activity's tabFragments directly; both would
     * throw a NullPointerException if called before initLoad assigns the list.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the existing instance rather than a new one; FragmentPagerAdapter calls this
            // only when no fragment is already attached for that position.
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }
    }


}
