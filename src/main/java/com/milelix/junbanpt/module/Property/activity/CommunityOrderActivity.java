/*
 * Shows the community service order list as five titled tabs over a pager, each tab hosting a
 * CommunityOrderFragment. The annotated fields are filled from the layout named by getLayoutId, so
 * that layout must contain every bound id. initView sets the header text, and initLoad builds the
 * tab adapter and links the tab strip to the pager. Tapping rlBack closes the screen.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.Property.fragment.CommunityOrderFragment;
import com.milelix.junbanpt.module.login.utils.NoScrollViewPager;
import com.milelix.junbanpt.module.mine.fragment.CouponFragment;

import java.util.ArrayList;
import java.util.List;

/*
*社区服务订单
* */
public class CommunityOrderActivity extends BaseActivity {

  @BindView(R.id.nsvp)
  NoScrollViewPager nsvp;
  @BindView(R.id.stl)
  SmartTabLayout stl;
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
  @BindView(R.id.lll)
  LinearLayout lll;

  @Override
  public void initView() {
    title.setText("社区服务订单");
  }

  @Override
  public void initLoad() {
    List list=new ArrayList<>();
    list.add(new CouponFragment());
    list.add(new CouponFragment());
    // Each add call pairs a tab title with a fragment class, and the adapter creates that class
    // when its page is needed. No argument Bundle is passed to any of the five pages.
    FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
        getSupportFragmentManager(), FragmentPagerItems.with(this)
        .add("全部", CommunityOrderFragment.class)
        .add("待付款", CommunityOrderFragment.class)
        .add("待接单", CommunityOrderFragment.class)
        .add("待评价", CommunityOrderFragment.class)
        .add("退款/售后", CommunityOrderFragment.class)
        .create());
    nsvp.setAdapter(adapter);
    // setViewPager reads the adapter already set on the pager to build one tab per page title, so
    // this call must come after setAdapter.
    stl.setViewPager(nsvp);
  }

  @OnClick(R.id.rlBack)
  public void onClick() {
    finish();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_community_order;
  }


}
