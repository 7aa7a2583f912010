/*
 * Presents a payment screen. It reports its layout through getLayoutId, and the companion binding
 * class fills the annotated fields from that layout. Every tap on a listed view arrives in one
 * onClick handler. The handler acts on three ids: the back row closes the screen, while the header
 * row and the first Shenghuo tile each open another activity behind the isDoubleClick() check.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.Property.activity.OnePaymentActivity;

public class PaymentActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvQianbao1)
    TextView tvQianbao1;
    @BindView(R.id.llQianbao1)
    LinearLayout llQianbao1;
    @BindView(R.id.tvQianbao2)
    TextView tvQianbao2;
    @BindView(R.id.llQianbao2)
    LinearLayout llQianbao2;
    @BindView(R.id.tvQianbao3)
    TextView tvQianbao3;
    @BindView(R.id.llQianbao3)
    LinearLayout llQianbao3;
    @BindView(R.id.tvQianbao4)
    TextView tvQianbao4;
    @BindView(R.id.llQianbao4)
    LinearLayout llQianbao4;
    @BindView(R.id.tvShenghuo1)
    TextView tvShenghuo1;
    @BindView(R.id.tvShenghuo2)
    TextView tvShenghuo2;
    @BindView(R.id.tvShenghuo3)
    TextView tvShenghuo3;
    @BindView(R.id.tvMeishi1)
    TextView tvMeishi1;
    @BindView(R.id.tvMeishi2)
    TextView tvMeishi2;
    @BindView(R.id.tvMeishi3)
    TextView tvMeishi3;
    @BindView(R.id.tvYiliao1)
    TextView tvYiliao1;
    @BindView(R.id.tvYiliao2)
    TextView tvYiliao2;
    @BindView(R.id.tvYiliao3)
    TextView tvYiliao3;
    @BindView(R.id.tvYiliao4)
    TextView tvYiliao4;
    @BindView(R.id.tvJiaotong1)
    TextView tvJiaotong1;
    @BindView(R.id.tvJiaotong2)
    TextView tvJiaotong2;


    @Override
    public int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {
        // title must already be bound when this runs; otherwise this call fails with a
        // NullPointerException.
        title.setText("支付");
    }

    /**
     * The binding class gives every id listed here a debouncing listener that calls this method;
     * ids with no case in the switch below reach it and are ignored.
     */
    @OnClick({R.id.rlBack, R.id.rlClick, R.id.llQianbao1, R.id.llQianbao2, R.id.llQianbao3, R.id.llQianbao4, R.id.tvShenghuo1, R.id.tvShenghuo2, R.id.tvShenghuo3, R.id.tvMeishi1, R.id.tvMeishi2, R.id.tvMeishi3, R.id.tvYiliao1, R.id.tvYiliao2, R.id.tvYiliao3, R.id.tvYiliao4, R.id.tvJiaotong1, R.id.tvJiaotong2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlClick:
                // The new activity starts only when isDoubleClick() returns false, the same check
                // used in the tvShenghuo1 case below.
                if (!isDoubleClick()) {
                    startActivity(new Intent(context, MyWalletActivity.class));
                }
                break;
            case R.id.tvShenghuo1:
                if (!isDoubleClick()) {
                    startActivity(new Intent(context, OnePaymentActivity.class));
                }
                break;
        }
    }
}
