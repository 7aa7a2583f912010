/*
 * Shows a two-tab card and voucher screen whose pages come from a SmartTabLayout paired with a
 * ViewPager. initLoad builds a FragmentPagerItemAdapter from title-and-class pairs, so the tab
 * library creates CouponFragment and Coupon1Fragment itself, and then links the tab strip to the
 * pager. onClick finishes the screen, or opens CouponInstructionsActivity or CardVoucherActivity2
 * depending on which row was tapped.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.content.Intent;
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
import com.milelix.junbanpt.module.mine.fragment.Coupon1Fragment;
import com.milelix.junbanpt.module.mine.fragment.CouponFragment;

import java.util.ArrayList;
import java.util.List;

public class CardVoucherActivity1 extends BaseActivity {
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
    @BindView(R.id.rlYouhui1)
    RelativeLayout rlYouhui1;
    @BindView(R.id.rlYouhui2)
    RelativeLayout rlYouhui2;


    @Override
    public void initView() {
        title.setText("我的卡券");
    }

    @Override
    public void initLoad() {
        List list = new ArrayList<>();
        list.add(new CouponFragment());
        list.add(new CouponFragment());

        // Each add pairs a tab title with a fragment class; page 0 is titled 优惠券 and page 1 会员卡,
        // and this order is the tab order.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("优惠券", CouponFragment.class)
                .add("会员卡", Coupon1Fragment.class)
                .create());

        nsvp.setAdapter(adapter);
        // The adapter is set first because the tab strip reads the pager's pages when it is
        // attached.
        stl.setViewPager(nsvp);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_voucher1;
    }


    @OnClick({R.id.rlBack, R.id.right_btn, R.id.rlYouhui1, R.id.rlYouhui2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlYouhui1:
                // Opens the next screen on top of this one without finishing it, so back returns
                // here.
                startActivity(new Intent(context, CouponInstructionsActivity.class));
                break;
            case R.id.rlYouhui2:
                startActivity(new Intent(context, CardVoucherActivity2.class));

                break;
        }
    }
}
