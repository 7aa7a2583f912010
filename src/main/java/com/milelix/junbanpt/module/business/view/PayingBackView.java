/*
 * Row for a pending refund: the status card plus an undo button that calls undoPayBack on the
 * hosting ReserveOrderActivity.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.activity.ReserveOrderActivity;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;

public class PayingBackView extends LinearLayout {

    private PaybackStatusView statusView;
    private OrderButton undo;

    public PayingBackView(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_payingback, this);

        statusView = findViewById(R.id.statusView);
        undo = findViewById(R.id.undoPayback);

        // The context is cast to ReserveOrderActivity when clicked, so this view must be created
        // with that activity as its context.
        undo.setOnClickListener(v -> {
            ((ReserveOrderActivity)context).undoPayBack();
        });
    }

    public void setData(CreateOrderResultBean bean){
        statusView.setData(bean);
    }
}
