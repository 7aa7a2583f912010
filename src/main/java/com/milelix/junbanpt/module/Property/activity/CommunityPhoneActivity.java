/*
 * Shows the convenience phone screen: initView sets its header text, rlBack closes it, and
 * initLoad does nothing.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/*
*便民电话
* */
public class CommunityPhoneActivity extends BaseActivity {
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

  @Override
  public void initLoad() {

  }

  @Override
  public void initView() {
    title.setText("便民电话");

  }

  /**
   * Takes no View argument because only one id is bound, so the binding calls it without the
   * clicked view.
   */
  @OnClick(R.id.rlBack)
  public void onClick() {
    finish();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_community_phone;
  }


}
