/*
 * Shows the same pay-pending layout as the group variant, but cancel and pay taps always go to
 * HairOrderDetailActivity, so the context must be that activity. The countdown text reaches
 * timeText through a LiveData observed with the activity as lifecycle owner. startTime resets the
 * count and starts it.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.activity.supermarker.HairOrderDetailActivity;
import com.milelix.junbanpt.utils.CountDownUtil;

public class HairOrderWattingPayView extends ConstraintLayout {
    private ImageView cancel;
    private ImageView toPay;
    private TextView timeText;
    private String type = "";
    public CountDownUtil countDownUtil;

    public HairOrderWattingPayView(Context context) {
        super(context);
        inflate(context, R.layout.view_orderwattingpay, this);
        timeText = findViewById(R.id.time);
        cancel = findViewById(R.id.cancel);
        toPay = findViewById(R.id.toPay);
        cancel.setOnClickListener(view -> {
           ((HairOrderDetailActivity)context).cancelOrder();
        });
        toPay.setOnClickListener(view -> {
            ((HairOrderDetailActivity)context).onPay();
        });
        countDownUtil = new CountDownUtil("mm:ss");
        countDownUtil.secondLivedata.observe((AppCompatActivity) context, s -> timeText.setText(s));
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A second call re-inits the same CountDownUtil with the new limit before starting it, and the
     * existing observer keeps updating timeText.
     */
    public void startTime(int timeLimit) {
        countDownUtil.init(timeLimit);
        countDownUtil.start();
    }
}
