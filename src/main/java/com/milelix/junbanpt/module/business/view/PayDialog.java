/*
 * Bottom-anchored dialog that lets the user choose WeChat or Alipay for one order and runs the
 * payment through EventBus messages. The caller invokes show(orderNo, money), which fills in the
 * amount and stores the order number. The pay button sends that number to the server, and the
 * server's answer becomes an event that this same dialog's onEvent receives. Payment outcomes
 * posted elsewhere arrive as events too and are passed to the PayResult given at construction. The
 * dialog stays registered with EventBus from construction until it is dismissed.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseDialog;
import com.milelix.junbanpt.module.ai.bean.SuccessBean;
import com.milelix.junbanpt.module.netphone.bean.PayBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayDialog extends BaseDialog {

    TextView title, moneyText;
    RadioButton seletAlipay, selectWeixin;
    TextView makesure;
    ImageView close;
    /**
     * Each radio button's click listener overwrites this value, and doPay sends whatever it holds
     * at the moment the pay button is tapped.
     */
    private String payType = "WECHAT";//WECHAT微信  ALI 阿里
    /**
     * Starts empty and is set only by show(orderNo, money). doPay sends it and onEvent compares
     * event content against it, so show must be called before events for this order can match.
     */
    private String orderNo = "";
    private boolean success = false;
    /**
     * Receives onCancle from the close button, and onSuccess or onFail from onEvent.
     */
    private PayResult payResult;

    public PayDialog(Context context, PayResult payResult) {
        super(context, R.layout.dialog_justpay, false, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        Log.e("error-test", "000000");
        // Registering here lets onEvent receive events even before the dialog is shown. The
        // dismiss listener set in initView is the matching unregister.
        EventBus.getDefault().register(this);
        this.payResult = payResult;
    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        moneyText = findViewById(R.id.tv_money);
        seletAlipay = findViewById(R.id.rb_alipay);
        selectWeixin = findViewById(R.id.rb_weixin);
        makesure = findViewById(R.id.tvPay);
        close = findViewById(R.id.close);

        seletAlipay.setOnClickListener(view -> {
            payType = "ALI";
        });


        selectWeixin.setOnClickListener(view -> {
            payType = "WECHAT";
        });

        // performClick runs the WeChat listener and checks that radio button, so the dialog opens
        // with WeChat selected and payType matching what the screen shows.
        selectWeixin.performClick();

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Unregisters on every dismissal, whether it comes from the close button or from
                // the caller, so a dismissed dialog stops reacting to payment events.
                EventBus.getDefault().unregister(PayDialog.this);
            }
        });

        close.setOnClickListener(view -> {
            // dismiss runs first, so the dialog is already unregistered from EventBus when
            // onCancle runs.
            dismiss();
            payResult.onCancle();
        });

        makesure.setOnClickListener(view -> {
            if (TextUtils.isEmpty(payType)) {
                ToastUtils.show(context, "请选择支付方式");
                return;
            }
            doPay();
        });
    }

    /**
     * moneyText is assigned in initView, so this works only after initView has run.
     * String.valueOf(double) shows 12.5 as "12.5" and 10 as "10.0".
     */
    public void show(String orderNo, double money) {
        moneyText.setText(String.valueOf(money));
        this.orderNo = orderNo;
        show();
    }

    /**
     * Returns the order number last passed to show, or an empty string if show was never called.
     */
    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Sends the current orderNo and payType. On code 1 it posts a MessageEvent carrying this
     * orderNo, which this dialog's own onEvent hands to the pay mini program. Any other code shows
     * a toast and posts the unprefixed failure type with empty content, which this dialog's own onEvent
     * receives, so payResult.onFail() runs.
     */
    public void doPay() {
        Map<String, Object> headParams = new HashMap<>();
        headParams.put("orderNo", orderNo);
        headParams.put("payType", payType);
        RetrofitManager.sendPostRequestJson(Constant.APPPAY, headParams, PayBean.class, new RetrofitManager.AbstractResultHandler<PayBean>(context) {
            @Override
            public void onBeforeResult() {

            }
            @Override
            public void onResult(PayBean bean) {
                if (bean.getCode() == 1) {
                    EventBus.getDefault().post(new MessageEvent("小程序支付", PayDialog.this.orderNo));
                } else {
                    ToastUtils.show(PayDialog.this.context, "请求支付信息失败");
                    EventBus.getDefault().post(new MessageEvent("微信支付失败", ""));
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });

    }

    private void updatePay() {
        HashMap headParams = new HashMap<>();
        RetrofitManager.sendPostRequestJson(CommonService.forceUpdate + "?orderNo=" + orderNo, headParams, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(SuccessBean bean) {
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }


    /**
     * Delivered on the main thread, so payResult callbacks may touch views. The two unprefixed
     * types are handled without checking the order number. The two prefixed types and 小程序支付 are
     * acted on only when the event content equals this dialog's orderNo, so events for other orders are
     * ignored. If payResult is null, every event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        LogUtils.e("event", "event===" + event.getType());
        if (payResult != null) {
            if ("微信支付成功".equals(event.getType())) {
                success = true;
                payResult.onSuccess();
            } else if ("微信支付失败".equals(event.getType())) {
                payResult.onFail();
            } else if ("跑腿微信支付成功".equals(event.getType())) {
                if(event.getContect().equals(orderNo)){
                    success = true;
                    payResult.onSuccess();
                }
            } else if ("跑腿微信支付失败".equals(event.getType())) {
                if(event.getContect().equals(orderNo)){
                    payResult.onFail();
                }
            } else if ("小程序支付".equals(event.getType()) && event.getContect().equals(orderNo)) {
                // doPay's yes: the pay mini program pays the order (as TestActivity's pay starts it)
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_PAY_MINIPROGRAM_ID";
                // The order number travels in the page path's query string; orderNo "A100" gives
                // "pages/appPay/appPay?orderNo=A100".
                req.path = "pages/appPay/appPay?orderNo=" + orderNo;
                // The release type launches the published build of the mini program.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                // A new WeChat API object is created for each launch, and sendReq hands the
                // request to the WeChat app.
                WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID").sendReq(req);
            }
        }
    }

    /**
     * @param time millisecond
     */
    public String formatTime(long time) {
        // Integer division drops the sub-second part, so 125,999 ms counts as 125 s.
        time = time / 1000;
        // Minutes do not wrap at 60. For example, 3,723,000 ms is 3723 s, which gives 62 minutes
        // and 3 seconds and returns "62:03".
        int min = (int) (time / 60);
        int sec = (int) (time % 60);
        // The four branches pad each part below 10 to two digits. For example, 125,000 ms gives
        // min 2 and sec 5, returned as "02:05", while 754,000 ms returns "12:34".
        if (min < 10) {
            if (sec < 10) {
                return "0" + min + ":0" + sec;
            } else {
                return "0" + min + ":" + sec;
            }
        } else {
            if (sec < 10) {
                return min + ":0" + sec;
            } else {
                return min + ":" + sec;
            }
        }


    }

    private int getGapSeconds(String a, String b) {
        long a_long = 0;
        long b_long = 0;
        try {
            SimpleDateFormat timeFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            a_long = timeFormat.parse(a).getTime();
            b_long = timeFormat.parse(b).getTime();

        } catch (Exception e) {
        }
        return (int) ((b_long - a_long) / 1000);
    }

    private int getGapMinutes(String a, String b) {
        long a_long = 0;
        long b_long = 0;
        try {
            SimpleDateFormat timeFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            a_long = timeFormat.parse(a).getTime();
            b_long = timeFormat.parse(b).getTime();

        } catch (Exception e) {
        }
        return (int) ((b_long - a_long) / (1000 * 60));
    }


    /**
     * onCancle is called only from the close button, while onSuccess and onFail come from events
     * handled in onEvent.
     */
    public interface PayResult {
        void onSuccess();

        void onFail();

        void onCancle();
    }

}
