package com.milelix.junbanpt.module.delicacy;

import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shown once the backend has accepted the use of a coupon (useDiscount answered true): the shop
 * ("name" extra), the coupon ("discount" extra) and the time it was used, for the cashier to see.
 */
public class MainUsedCardActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvName;
    private TextView tvDiscount;
    private TextView tvTime;
    private TextView tvOk;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_used_card;
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvName = findViewById(R.id.tv_name);
        tvDiscount = findViewById(R.id.tv_discount);
        tvTime = findViewById(R.id.tv_time);
        tvOk = findViewById(R.id.tv_ok);
        tvTitle.setText("使用优惠券");
        ivBack.setOnClickListener(v -> finish());
        tvOk.setOnClickListener(v -> finish());
    }

    @Override
    public void initLoad() {
        tvName.setText(getIntent().getStringExtra("name"));
        tvDiscount.setText(getIntent().getStringExtra("discount"));
        tvTime.setText("使用时间:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
    }
}
