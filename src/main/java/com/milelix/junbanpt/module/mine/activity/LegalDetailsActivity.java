/*
 * Shows a details screen titled "详情" whose back button closes it. initLoad does nothing, so the
 * bound views keep their layout content.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class LegalDetailsActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.ivImage)
    ImageView ivImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_legal_details;
    }

    @Override
    public void initView() {
        title.setText("详情");
    }

    @Override
    public void initLoad() {

    }

    @OnClick(R.id.rlBack)
    public void onClick() {
        finish();
    }
}
