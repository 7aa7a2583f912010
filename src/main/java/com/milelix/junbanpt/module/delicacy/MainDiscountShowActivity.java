package com.milelix.junbanpt.module.delicacy;

import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/**
 * A shop's in-store discount text, for shops without an in-store menu: the "type" extra is the
 * title (店内优惠), the "name" extra the discount details.
 */
public class MainDiscountShowActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_discount_show;
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        ivBack.setOnClickListener(v -> finish());
    }

    @Override
    public void initLoad() {
        tvTitle.setText(getIntent().getStringExtra("type"));
        tvContent.setText(getIntent().getStringExtra("name"));
    }
}
