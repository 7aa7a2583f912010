/*
 * Shows the order detail screen. initView sets the header text, initLoad loads nothing, and
 * onClick acts on the id of the tapped view.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/*
*订单详情
* */
public class CommunityOrderDetailsActivity extends BaseActivity {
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
  @BindView(R.id.ivClick)
  ImageView ivClick;
  @BindView(R.id.lll)
  LinearLayout lll;

  @Override
  public void initLoad() {

  }

  @Override
  public void initView() {
    title.setText("订单详情");
  }

  /**
   * Both rlBack and ivClick are routed here, so the switch on getId picks the action; a tap on
   * rlBack closes the screen.
   */
  @OnClick({R.id.rlBack, R.id.ivClick})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rlBack:
        finish();
        break;
      case R.id.ivClick:
        break;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_community_order_details;
  }


}
