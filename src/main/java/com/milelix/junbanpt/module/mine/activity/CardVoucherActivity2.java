/*
 * Shows a three-tab card and voucher screen built on a SmartTabLayout and ViewPager, with tabs
 * labelled 待使用, 已使用 and 已过期. initLoad lets FragmentPagerItemAdapter create CouponFragment,
 * UsedFragment and ExpiredFragment from their classes. It links the tab strip to the pager after
 * the adapter is set. onClick handles only the back row and the rlYouhui1 row, which opens
 * CouponInstructionsActivity.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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
import com.milelix.junbanpt.module.mine.fragment.CouponFragment;
import com.milelix.junbanpt.module.mine.fragment.ExpiredFragment;
import com.milelix.junbanpt.module.mine.fragment.UsedFragment;

import java.util.ArrayList;
import java.util.List;

public class CardVoucherActivity2 extends BaseActivity {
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
    public void initView() {
        title.setText("我的卡券");
    }

    @Override
    public void initLoad() {
        List list = new ArrayList<>();
        list.add(new CouponFragment());
        list.add(new CouponFragment());

        // The adapter creates each fragment from its class when that page is first needed, so the
        // order of the add calls is the tab order.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("待使用", CouponFragment.class)
                .add("已使用", UsedFragment.class)
                .add("已过期", ExpiredFragment.class)
                .create());
        nsvp.setAdapter(adapter);
        // Must follow setAdapter, since the tab strip builds its tabs from the pager's adapter.
        stl.setViewPager(nsvp);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_voucher2;
    }


    @OnClick({R.id.rlBack, R.id.rlYouhui1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlYouhui1:
                // Opens the instructions screen over this one; this activity stays underneath and
                // is shown again on back.
                startActivity(new Intent(context, CouponInstructionsActivity.class));

                break;
        }
    }
}
