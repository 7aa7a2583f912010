/*
 * Shows a cancel-or-pay bar with a countdown for an order awaiting payment. Both buttons call into
 * the hosting OrderWaittingForPayActivity, and the countdown text is observed on that activity's
 * lifecycle, so the context must be such an activity.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.activity.OrderWaittingForPayActivity;
import com.milelix.junbanpt.utils.CountDownUtil;

public class OrderWattingPayView extends ConstraintLayout {
    private ImageView cancel, toPay;
    private TextView timeText;
    public CountDownUtil countDownUtil;

    public OrderWattingPayView(Context context) {
        super(context);
        inflate(context, R.layout.view_orderwattingpay, this);
        timeText = findViewById(R.id.time);
        cancel = findViewById(R.id.cancel);
        toPay = findViewById(R.id.toPay);
        cancel.setOnClickListener(v -> {
            ((OrderWaittingForPayActivity) context).cancelOrder();
        });
        toPay.setOnClickListener(v -> {
            ((OrderWaittingForPayActivity) context).onPay();
        });
        countDownUtil = new CountDownUtil("mm:ss");
        // With the activity as lifecycle owner, updates stop once it is destroyed; each emitted
        // value replaces the time text.
        countDownUtil.secondLivedata.observe((AppCompatActivity) context, time -> {
            timeText.setText(time);
        });
    }

    public void startTime(int time) {
        // The counter gets the starting time before it is started; the text then updates through
        // the observer set up in the constructor.
        countDownUtil.init(time);
        countDownUtil.start();
    }
}
