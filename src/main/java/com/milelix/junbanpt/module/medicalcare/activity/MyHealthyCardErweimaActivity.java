package com.milelix.junbanpt.module.medicalcare.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.utils.SpUtils;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

/**
 * The QR code of a health card (MyHealthyCardActivity), to be shown at the hospital: its holder,
 * the signed-in user, and a code of the user's id.
 */
public class MyHealthyCardErweimaActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_healthy_card_erweima;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title)).setText("电子健康卡");
        findViewById(R.id.rlBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initLoad() {
        ((TextView) findViewById(R.id.tvName)).setText(SpUtils.getString(context, "nickName", ""));
        int size = (int) (200 * getResources().getDisplayMetrics().density);
        ((ImageView) findViewById(R.id.ivErweima)).setImageBitmap(
                QRCodeEncoder.syncEncodeQRCode(SpUtils.getString(context, "userId", ""), size));
    }
}
