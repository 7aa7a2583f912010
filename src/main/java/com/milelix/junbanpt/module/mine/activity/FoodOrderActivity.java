/*
 * Shows the food order screen: a titled page whose pager holds five tabs, each backed by
 * FoodOrder1Fragment, with a SmartTabLayout strip linked to that pager. The view fields are filled
 * by FoodOrderActivity_ViewBinding, and tapping the back row closes the activity.
 */
package com.milelix.junbanpt.module.mine.activity;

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
import com.milelix.junbanpt.module.mine.fragment.FoodOrder1Fragment;

import java.util.ArrayList;
import java.util.List;

public class FoodOrderActivity extends BaseActivity {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.lll)
    RelativeLayout lll;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.stl)
    SmartTabLayout stl;
    @BindView(R.id.nsvp)
    NoScrollViewPager nsvp;

    @Override
    public void initView() {
        // The title text is fixed here, not read from the layout or the intent.
        title.setText("美食订单");
    }

    @Override
    public void initLoad() {
        List fragmentList = new ArrayList<>();
        fragmentList.add(new CouponFragment());
        fragmentList.add(new CouponFragment());

        //给ViewPager配置适配器
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("全部", FoodOrder1Fragment.class)
                        .add("待付款",FoodOrder1Fragment.class)
                        .add("待确认", FoodOrder1Fragment.class)
                        .add("待使用", FoodOrder1Fragment.class)
                        .add("待评价", FoodOrder1Fragment.class)
                        .create());
        //viewpager应用适配器
        nsvp.setAdapter(adapter);
        // The pager's adapter pairs each of five tab titles with FoodOrder1Fragment, and the
        // adapter creates those fragments itself through the support FragmentManager. setViewPager
        // must come after setAdapter because the tab strip builds its tabs from the pager's
        // adapter at this call.
        stl.setViewPager(nsvp);
    }

    /**
     * The binding class routes the back row's debounced listener here. The method takes no View
     * because it handles only one id.
     */
    @OnClick(R.id.rlBack)
    public void onClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_order;
    }

}
