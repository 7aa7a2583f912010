/*
 * Compact card showing the status of a refund request for one order; tapping it opens
 * PaybackDetailActivity for that order's serial.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.activity.PaybackDetailActivity;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;

public class PaybackStatusView extends ConstraintLayout {
    private Context context;
    private TextView priceTitleText;
    private TextView priceText;
    private TextView statusText;
    private TextView descText;

    public PaybackStatusView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PaybackStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PaybackStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors lead here. init inflates view_paybackstatus into this layout and
     * keeps references to its four text views.
     */
    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.view_paybackstatus, this);
        priceTitleText = findViewById(R.id.priceTitle);
        priceText = findViewById(R.id.price);
        statusText = findViewById(R.id.paybackState);
        descText = findViewById(R.id.refuseDesc);
    }

    private CreateOrderResultBean orderinfoBean;

    public void setData(CreateOrderResultBean orderinfoBean) {
        this.orderinfoBean = orderinfoBean;
        String state = orderinfoBean.state;
        // Only REFUNDING changes the views: it hides the refusal description and sets the title
        // and status text. REFUNDED and any other state leave the inflated layout's text
        // unchanged.
        if ("REFUNDING".equals(state)) {
            descText.setVisibility(GONE);
            priceTitleText.setText("退菜申请");
            statusText.setText("等待商家处理");
        } else if ("REFUNDED".equals(state)) {

        }
        // Each call replaces the click listener, so a tap always opens the detail page for the
        // order set most recently.
        setOnClickListener(v -> PaybackDetailActivity.start(context, orderinfoBean.serial));
    }
}
