/*
 * Shows an order waiting for verification. It inflates the layout, exposes its three buttons and
 * the code image and text as public fields, and routes each button click to changeFood, payBack or
 * sendInvite on the ReserveOrderActivity that hosts it.
 */
package com.milelix.junbanpt.module.business.view.order;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.activity.ReserveOrderActivity;
import com.milelix.junbanpt.module.business.view.OrderButton;

/**
 * 待核验的视图
 */
public class WaittingForCheckView extends ConstraintLayout {
    public OrderButton changeFood;
    public OrderButton payback, sendInvite;
    /**
     * Nothing in this class sets the code image or number; the constructor only binds them.
     */
    public ImageView codeImage;
    public TextView codeText;

    public WaittingForCheckView(Context context) {
        super(context);
        inflate(context, R.layout.view_wattingforcheck, this);
        // The view sets its own full-width, wrap-content params, so a parent can add it without
        // supplying any.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        changeFood = findViewById(R.id.editfood);
        payback = findViewById(R.id.payBack);
        sendInvite = findViewById(R.id.sendinvite);
        codeImage = findViewById(R.id.qrcode);
        codeText = findViewById(R.id.codeNum);
        // The context is cast inside each listener, so a host that is not a ReserveOrderActivity
        // fails with ClassCastException on the first click, not at construction.
        changeFood.setOnClickListener((view) -> ((ReserveOrderActivity)context).changeFood());
        payback.setOnClickListener((view) -> ((ReserveOrderActivity)context).payBack());
        sendInvite.setOnClickListener((view) -> ((ReserveOrderActivity)context).sendInvite());
    }

    public void setCodeInfo(String time) {

    }



}
