package com.milelix.junbanpt.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Payment choice for an order a web page asks to pay. params carries the order number
 * ("orderNo", or "orderId") and may carry the amount ("price", "amount" or "totalPrice").
 * Picking Alipay or WeChat calls onPaY(orderNo, "ALI"/"WECHAT"); cancelling or backing out calls
 * onPayCancel(); without an order number there is nothing to pay, the user is told so and
 * onActivityFinish() closes the page.
 */
public class WebPayDialog extends AlertDialog {

    public interface WebPayListener {
        void onPaY(String orderId, String type);

        void onPayCancel();

        void onActivityFinish();
    }

    private static final String[] TYPES = {"ALI", "WECHAT"};
    private static final String[] NAMES = {"支付宝支付", "微信支付"};
    private boolean handled;

    public WebPayDialog(Context context, JSONObject params, WebPayListener listener) {
        super(context);
        String orderNo = params == null ? "" : params.optString("orderNo", params.optString("orderId"));
        String amount = params == null ? "" : params.optString("price", params.optString("amount", params.optString("totalPrice")));
        setCanceledOnTouchOutside(false);
        if (TextUtils.isEmpty(orderNo)) {
            setTitle("订单信息错误");
            setMessage("未获取到订单号，无法支付");
            setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> {
                handled = true;
                listener.onActivityFinish();
            });
            setOnDismissListener(dialog -> {
                if (!handled) {
                    handled = true;
                    listener.onActivityFinish();
                }
            });
            return;
        }
        setTitle(TextUtils.isEmpty(amount) ? "选择支付方式" : "支付金额：￥" + amount);
        android.widget.ListView list = new android.widget.ListView(context);
        list.setAdapter(new android.widget.ArrayAdapter<>(context, android.R.layout.simple_list_item_1, NAMES));
        list.setOnItemClickListener((parent, view, position, id) -> {
            handled = true;
            dismiss();
            listener.onPaY(orderNo, TYPES[position]);
        });
        setView(list);
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> {
            handled = true;
            listener.onPayCancel();
        });
        setOnDismissListener(dialog -> {
            if (!handled) {
                handled = true;
                listener.onPayCancel();
            }
        });
    }
}
