package com.milelix.junbanpt.im.detail;

import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/**
 * A chat text shown large on its own screen (a tap on a text message); extra "content". A tap closes it.
 */
public class IMTextDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_text_detail;
    }

    @Override
    public void initView() {
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvContent = findViewById(R.id.tv_content);
        tvName.setText("");
        tvContent.setText(getIntent().getStringExtra("content"));
        tvContent.setOnClickListener(v -> finish());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initLoad() {
    }
}
