/*
 * Shows the action area for an order that is waiting for payment to finish. Its three buttons
 * forward to the hosting ReserveOrderActivity: changeFood, payBack and onPay.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.activity.ReserveOrderActivity;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;

public class WaittingForPayFinishView extends ConstraintLayout {

    TextView descText, paybackPrice, paybackState, refuseDesc;
    OrderButton addFood, payBack, pay;
    ConstraintLayout payBackCl;

    /**
     * Only a Context constructor exists, so the view is created in code, and the context must be a
     * ReserveOrderActivity because every button casts it.
     */
    public WaittingForPayFinishView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {

        View view = inflate(context, R.layout.view_wattingforpayfinish, this);
        descText = view.findViewById(R.id.desc);
        addFood = view.findViewById(R.id.addFood);
        payBack = view.findViewById(R.id.payBack);
        pay = view.findViewById(R.id.toPay);
        payBackCl =view.findViewById(R.id.paybackCl);
        paybackPrice =view.findViewById(R.id.price);
        paybackState =view.findViewById(R.id.paybackState);
        refuseDesc =view.findViewById(R.id.refuseDesc);
        addFood.setOnClickListener(v -> {
            ((ReserveOrderActivity)context).changeFood();
        });
        payBack.setOnClickListener(v -> {
            ((ReserveOrderActivity)context).payBack();
        });
        pay.setOnClickListener(v -> {
            ((ReserveOrderActivity)context).onPay();
        });
    }

    /**
     * Reads nothing from the order, so the text views keep their layout values.
     */
    public void setData(CreateOrderResultBean dataBean){

    }
}
