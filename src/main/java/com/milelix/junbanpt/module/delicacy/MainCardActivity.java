/*
 * Shows the user's coupons in two tabs, "unused" and "expired", under a SmartTabLayout linked to
 * the pager. A bar click handler either closes the screen or opens the coupon instructions. Views
 * are bound from annotations, the title is set in initView, and the tabs are built in initLoad.
 */
package com.milelix.junbanpt.module.delicacy;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.delicacy.fragment.CouponFragment2;
import com.milelix.junbanpt.module.delicacy.fragment.ExpiredFragment1;
import com.milelix.junbanpt.module.delicacy.util.PagerItemAdapter;
import com.milelix.junbanpt.module.login.utils.NoScrollViewPager;
import com.milelix.junbanpt.module.mine.activity.CouponInstructionsActivity;

/**
 * 我的卡券: the restaurant coupons the user has claimed, in two tabs: unused ones (scan the shop's
 * code to use, or return them) and expired ones. rlYouhui1 opens the coupon instructions.
 */
public class MainCardActivity extends BaseActivity {
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.stl)
    SmartTabLayout stl;
    @BindView(R.id.nsvp)
    NoScrollViewPager nsvp;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.rlYouhui1)
    RelativeLayout rlYouhui1;
    @BindView(R.id.lll)
    RelativeLayout lll;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_card;
    }

    @Override
    public void initView() {
        title.setText("我的卡券");
    }

    @Override
    public void initLoad() {
        // Tab order decides page index: 0 is the unused coupons (CouponFragment2) and 1 is the
        // expired ones (ExpiredFragment1). Each fragment is created from its class.
        PagerItemAdapter adapter = new PagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("未使用", CouponFragment2.class)
                        .add("已过期", ExpiredFragment1.class)
                        .create());
        nsvp.setAdapter(adapter);
        // This runs after setAdapter, because the tab strip builds its tabs from the adapter the
        // pager already holds.
        stl.setViewPager(nsvp);
    }

    @OnClick({R.id.rlBack, R.id.rlYouhui1})
    public void onClick(View view) {
        // Only rlBack and rlYouhui1 are sent to this method, so any other id does nothing.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlYouhui1:
                // The context field is inherited from BaseActivity.
                startActivity(new Intent(context, CouponInstructionsActivity.class));
                break;
        }
    }
}
