/*
 * The failure wording and the label of the retry button are fixed in initView. initLoad reads the
 * order detail for the same id only to fill in the amount and order number. "重新支付" opens
 * RunOrderDetailActivity for this id and closes this page; back and home both just close it.
 */
package com.milelix.junbanpt.module.runerrands;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.runerrands.bean.DeliveryCalculateBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

/**
 * Result page after the pay dialog reported a failed payment for an errand order ("id" extra):
 * the order and its amount as the backend has them; it stays unpaid and can be paid again from
 * its detail page.
 */
public class RunPayFailActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvStatus;
    private TextView tvMoney;
    private TextView tvDes;
    private TextView tvId;
    private TextView tvDetail;
    private TextView tvHome;
    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_run_pay_result;
    }

    @Override
    public void initView() {
        // id is read here, before initLoad uses it. If the extra is missing, id is null, and
        // string concatenation makes the request path end in "null".
        id = getIntent().getStringExtra("id");
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvStatus = findViewById(R.id.tv_status);
        tvMoney = findViewById(R.id.tv_money);
        tvDes = findViewById(R.id.tv_des);
        tvId = findViewById(R.id.tv_id);
        tvDetail = findViewById(R.id.tv_detail);
        tvHome = findViewById(R.id.tv_home);
        tvTitle.setText("支付结果");
        tvStatus.setText("支付失败");
        tvDes.setText("订单未支付，可在订单详情中重新支付");
        tvDetail.setText("重新支付");
        ivBack.setOnClickListener(v -> finish());
        tvHome.setOnClickListener(v -> finish());
        tvDetail.setOnClickListener(v -> {
            startActivity(new Intent(this, RunOrderDetailActivity.class).putExtra("id", id));
            finish();
        });
    }

    @Override
    public void initLoad() {
        RetrofitManager.sendGetRequest(CommonService.deliveryDetail + id, DeliveryCalculateBean.class,
                new RetrofitManager.AbstractResultHandler<DeliveryCalculateBean>(this) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(DeliveryCalculateBean bean) {
                        // Any other reply, and any request failure (onAfterFailure does nothing),
                        // leaves the amount and order number as the layout has them, while the
                        // failure text stays.
                        if (bean.getCode() == 1 && bean.getData() != null) {
                            tvMoney.setText("￥" + bean.getData().getTotalAmount());
                            tvId.setText("订单编号：" + bean.getData().getOrderNo());
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }
}
