/*
 * This page uses the same layout as the failure page, but its status starts as a "confirming"
 * placeholder and only initLoad's reply decides what it shows. A bad reply or a failed request
 * shows "result unknown". Otherwise the amount and order number are filled in, and userOrderStatus
 * picks between unpaid, canceled and paid. The buttons behave as on the failure page: detail opens
 * RunOrderDetailActivity for this id and closes the page, and back and home just close it.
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
 * Result page after the pay dialog reported success for an errand order ("id" extra). The order
 * is read back from the backend and shown as paid only when it has left WAIT_PAYMENT there; until
 * then, or when it is still unpaid, it says so.
 */
public class RunPaySuccessActivity extends BaseActivity {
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
        // A placeholder until the reply arrives. tvDes and tvDetail keep their layout text until
        // then.
        tvStatus.setText("正在确认支付结果");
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
                        // A reply that is not code 1 or has no data fills in neither the amount
                        // nor the order number.
                        if (bean.getCode() != 1 || bean.getData() == null) {
                            tvStatus.setText("支付结果未知");
                            tvDes.setText("请在订单详情中查看订单状态");
                            return;
                        }
                        DeliveryCalculateBean.DataDTO data = bean.getData();
                        tvMoney.setText("￥" + data.getTotalAmount());
                        tvId.setText("订单编号：" + data.getOrderNo());
                        // The checks run in order: WAIT_PAYMENT means unpaid, CANCELED means
                        // canceled with the description cleared, and every other status counts as
                        // paid, null included, since equals on null is false. For example,
                        // "CANCELED" shows "订单已取消" with an empty description.
                        if ("WAIT_PAYMENT".equals(data.getUserOrderStatus())) {
                            tvStatus.setText("订单未支付");
                            tvDes.setText("未收到支付结果，请在订单详情中重新支付");
                        } else if ("CANCELED".equals(data.getUserOrderStatus())) {
                            tvStatus.setText("订单已取消");
                            tvDes.setText("");
                        } else {
                            tvStatus.setText("支付成功");
                            tvDes.setText("订单已提交，等待骑手接单");
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        // A failed request shows the same text as a bad reply, so the user is
                        // always pointed to the order detail.
                        tvStatus.setText("支付结果未知");
                        tvDes.setText("请在订单详情中查看订单状态");
                    }
                });
    }
}
