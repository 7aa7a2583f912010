/*
 * Shows a cancelled order's description with buttons to reserve again, delete the order and open
 * payback details. The constructor inflates the layout into this view and wires the first two
 * buttons to the hosting ReserveOrderActivity, so the context must be that activity. setData wires
 * the payback button, and setHasPayBack shows or removes it.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.activity.PaybackDetailActivity;
import com.milelix.junbanpt.module.business.activity.ReserveOrderActivity;

public class OrderCancelView  extends ConstraintLayout {

    Context context;
    OrderButton paybackDetail;
    TextView descText, onemore;
    OrderButton delete;

    public OrderCancelView(Context context) {
        super(context);
        this.context = context;
        inflate(context, R.layout.view_ordercancel, this);
        // Fills the parent's width and wraps its height; a parent that adds this view without
        // params of its own keeps these.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        descText = findViewById(R.id.desc);
        delete = findViewById(R.id.del);
        onemore = findViewById(R.id.onemore);
        paybackDetail = findViewById(R.id.paybackDetail);
        onemore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ReserveOrderActivity) context).reserveAgain();
            }
        });
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ReserveOrderActivity) context).deleteOrder();
            }
        });
    }

    public void setDesc(String desc){
        descText.setText(desc);
    }

    public void setData(String serial) {
        // Until this runs the payback button has no click handler; each call replaces it, so the
        // latest serial is the one opened.
        paybackDetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PaybackDetailActivity.start(context, serial);
            }
        });
    }

    public void setHasPayBack(boolean hasPayBack) {
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        paybackDetail.setVisibility(hasPayBack?VISIBLE:GONE);
    }
}
