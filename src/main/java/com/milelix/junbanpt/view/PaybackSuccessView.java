package com.milelix.junbanpt.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.utils.Utils;

/**
 * Status header of a refunded order: "退款成功" and the sum of the order's refunds.
 */
public class PaybackSuccessView extends LinearLayout {

    private final TextView amountText;

    public PaybackSuccessView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = LoadingDialog.dp(context, 16);
        setPadding(pad, pad, pad, pad);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setText("退款成功");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(title);
        amountText = new TextView(context);
        amountText.setTextColor(Color.parseColor("#FF5000"));
        amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(amountText);
    }

    public void setData(CreateOrderResultBean bean) {
        if (bean == null) {
            amountText.setText("");
            return;
        }
        double refund = 0;
        if (bean.orderRefundList != null) {
            for (CreateOrderResultBean.OrderRefund orderRefund : bean.orderRefundList) {
                refund += orderRefund.refundPrice;
            }
        }
        amountText.setText("退款金额：￥" + Utils.formate(refund));
    }
}
