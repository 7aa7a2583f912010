/*
 * Shows one supermarket order, loaded by the id passed in the intent, and offers the actions that
 * fit its current server state. initView wires an MQTT listener and the info view's callbacks.
 * Each onResume calls getDataRefresh, which hides every action button and shows only those the
 * state allows. It also fills the refund panel, starts a countdown when the state has one, and
 * then calls getCompany for the seller's contact staff. Pay, cancel, receive, delete and
 * undo-refund actions post to the server; on success most broadcast a "BusinessOrderRefresh" event
 * and close the screen. The countdown subscription lives in one shared field that is disposed on
 * each refresh, on stop and on destroy.
 */
package com.milelix.junbanpt.module.business.activity.supermarker;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.timmy.tdialog.TDialog;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.base.TestActivity;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.bean.SuccessBean;
import com.milelix.junbanpt.module.business.activity.EvaluatePublishActivity;
import com.milelix.junbanpt.module.business.activity.OrderLifeActivity;
import com.milelix.junbanpt.module.business.activity.PackFeeActivity;
import com.milelix.junbanpt.module.business.activity.PayFailActivity;
import com.milelix.junbanpt.module.business.activity.PaySuccessActivity;
import com.milelix.junbanpt.module.business.activity.PaybackDetailActivity;
import com.milelix.junbanpt.module.business.activity.RequestPaybackActivity;
import com.milelix.junbanpt.module.business.activity.TakeoutOrderActivity;
import com.milelix.junbanpt.module.business.bean.CompanyBean;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.view.MakesureDialog;
import com.milelix.junbanpt.module.business.view.MarketOrderinfoView;
import com.milelix.junbanpt.module.business.view.PayDialog;
import com.milelix.junbanpt.module.business.view.order.OrderCancelDialog;
import com.milelix.junbanpt.module.login.fragment.MineFragment1;
import com.milelix.junbanpt.module.retirement.RetirementActivity;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.CountDownUtil;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.MqttUtil;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Most views are bound by ButterKnife and clicks route through onClick; the order data only
 * arrives asynchronously, so any handler reading orderInfoBean depends on a completed detail load.
 */
public class MarketOrderActivity extends BaseActivity {
    /**
     * Starts as "" but is replaced in initView by the "orderid" extra; it goes into the detail,
     * pack-fee, evaluate, receive and delete requests.
     */
    private String orderid = "";
    /**
     * Id of the first entry in the order's pay list, passed to PayDialog.show; it stays "" when
     * that list is null or empty.
     */
    private String payId = "";


    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.priceTitle)
    TextView priceTitle;
    @BindView(R.id.refuseDesc)
    TextView refuseDesc;
    @BindView(R.id.paybackState)
    TextView paybackState;
    @BindView(R.id.payback)
    ConstraintLayout payback;
    @BindView(R.id.time)
    TextView timeDown;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_reback)
    TextView tv_reback;
    @BindView(R.id.tv_requst)
    TextView tv_requst;
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_done)
    TextView tv_done;
    @BindView(R.id.tv_evlate)
    TextView tv_evlate;
    @BindView(R.id.tv_back_detail)
    TextView tv_back_detail;
    @BindView(R.id.cancle)
    ConstraintLayout cancle;
    @BindView(R.id.infoview)
    MarketOrderinfoView infoview;

    //养老
    @BindView(R.id.tvShangjiabi)
    TextView tvShangjiabi;//商家币
    /**
     * Merchant-coin and platform-coin pension values, filled by
     * TakeoutOrderActivity.getPensionAmount only for completed orders.
     */
    @BindView(R.id.tvPingtaibi)
    TextView tvPingtaibi;//平台币
    @BindView(R.id.yanglao)
    ConstraintLayout yanglao;
    /**
     * Tapping this row opens RetirementActivity.
     */
    @BindView(R.id.llClickYanglao)
    LinearLayout llClickYanglao;

    /**
     * Raw remaining-time string from the server for the current state; reset to "" on each
     * successful refresh, so states without a countdown clear the label.
     */
    private String time = "";
    /**
     * Created in initView and released in onDestroy; every incoming message triggers a reload.
     */
    MqttUtil mqttUtil;

    /**
     * Latest order detail; null until the first successful getDataRefresh, and replaced on every
     * later one.
     */
    public CreateOrderResultBean orderInfoBean;
    /**
     * Built lazily on the first onPay and reused afterwards; onResume checks the pay type for its
     * order number whenever it exists.
     */
    public PayDialog payDialog;
    /**
     * First pay entry of the order; onPay reads its duePayPrice as the amount to charge.
     */
    public CreateOrderResultBean.OrderPayList payBean;
    /**
     * Built once on the first cancel tap and reused for later taps.
     */
    public OrderCancelDialog orderCancelDialog;

    public void doEvaluate() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_order;
    }

    @Override
    public void initView() {
        // Read here so every later request and screen launch can build its URL or extras from it.
        orderid = getIntent().getStringExtra("orderid");
        mqttUtil = new MqttUtil(context);

        // Any MQTT message, whatever its payload, reloads this order and tells other screens to
        // refresh their order lists; the data string itself is not read.
        mqttUtil.setMqttdata(new MqttUtil.MQTTDATA() {
            @Override
            public void getData(String data) {
                getDataRefresh();
                EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh", ""));
            }
        });

        infoview.setCallListener(new MarketOrderinfoView.CallListener() {
            @Override
            public void onCall() {
                // companyBean is only set once getCompany returns after a detail load; before
                // that, or when the company lists no staff, a toast is shown instead, and only the
                // first staff entry's phone and name are used.
                if (companyBean != null && companyBean.data != null && !companyBean.data.isEmpty()) {
                    MineFragment1.showMsgDialogs(MarketOrderActivity.this, "商家电话", companyBean.data.get(0).empPhone, companyBean.data.get(0).empName);
                } else {
                    ToastUtils.show(context, "该商家没有设置客服人员");
                }
            }
        });
        // The pack-fee link opens PackFeeActivity for this order id.
        infoview.setOnPackPriceListener((MarketOrderinfoView.OnPackPriceListener) () -> {
            startActivity(new Intent(
                    context, PackFeeActivity.class
            ).putExtra("id", orderid));

            LogUtils.e("context", "context==");
        });
    }

    @Override
    public void initLoad() {
        // Opens the order timeline with the seller company id, so it relies on orderInfoBean
        // having been loaded before the tap.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, OrderLifeActivity.class).putExtra("orderId", orderid).putExtra("companyId", orderInfoBean.sellerCompanyId));

            }
        });

    }

    /**
     * Fetches the order detail by orderid and rebuilds the whole screen from it; it runs on every
     * resume, on every MQTT message and when a countdown ends, so it must leave no state from the
     * previous run.
     */
    private void getDataRefresh() {
        RetrofitManager.sendGetRequest(CommonService.getOrderDetail + "?orderId=" + orderid, new TypeToken<BaseRequestResult<CreateOrderResultBean>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(BaseRequestResult<CreateOrderResultBean> taskBeans) {
                // Only code 1 counts as success; any other code leaves the screen as it was and
                // also skips the company request.
                if (taskBeans.code == 1) {
                    if (!isFinishing()) {
                        // The old countdown is disposed before the new state is built, so two
                        // timers never write to timeDown at once when refreshes overlap.
                        time = "";
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        // All nine action buttons are hidden first so each state branch below only
                        // needs to turn on its own.
                        tv_reback.setVisibility(View.GONE);
                        tv_cancle.setVisibility(View.GONE);
                        tv_pay.setVisibility(View.GONE);
                        tv_requst.setVisibility(View.GONE);
                        tv_done.setVisibility(View.GONE);
                        tv_more.setVisibility(View.GONE);
                        tv_del.setVisibility(View.GONE);
                        tv_evlate.setVisibility(View.GONE);
                        tv_back_detail.setVisibility(View.GONE);
                        orderInfoBean = taskBeans.data;

                        infoview.setData(taskBeans.data);
                        List<CreateOrderResultBean.OrderPayList> orderPayList = orderInfoBean.orderPayList;
                        // Guards both null and empty; without a pay entry, payBean and payId keep
                        // their previous values.
                        if (orderPayList != null) {
                            if (!orderPayList.isEmpty()) {
                                payBean = orderPayList.get(0);
                                payId = payBean.id;
                            }
                        }
                        // INIT shares the unpaid buttons but gets no countdown, because the timer
                        // block further down only checks WAIT_PAYMENT and YET_PAY.
                        if (orderInfoBean.state.equals("INIT") || orderInfoBean.state.equals("WAIT_PAYMENT") || orderInfoBean.state.equals("YET_PAY")) {
                            tv_desc.setText("超时未付款，订单将会自动取消");
                            tv_name.setText("待付款，剩余");
                            tv_cancle.setVisibility(View.VISIBLE);
                            tv_pay.setVisibility(View.VISIBLE);
                        } else if (orderInfoBean.state.equals("PENDING")) {
                            // A pending order can still be cancelled by the buyer, but not paid
                            // again.
                            tv_name.setText("待商家接单，剩余");
                            tv_desc.setText("15分钟内商家未确认，订单将会自动取消");
                            tv_cancle.setVisibility(View.VISIBLE);
                        } else if (orderInfoBean.state.equals("COOKING") || orderInfoBean.state.equals("RESOLVE")) {
                            tv_name.setText("商家正在备货");
                            tv_desc.setText("本订单由商家自行配送，平台无法获取配送准确信息，如需了解配送进度，请致电商家。");
                            tv_requst.setVisibility(View.VISIBLE);
                        } else if (orderInfoBean.state.equals("PREPARED")) {
                            tv_name.setText("商家待配送");
                            tv_desc.setText("本订单由商家自行配送，平台无法获取配送准确信息，如需了解配送进度，请致电商家。");
                            tv_requst.setVisibility(View.VISIBLE);
                        } else if (orderInfoBean.state.equals("DELIVERY")) {
                            tv_name.setText("商家配送中");
                            tv_desc.setText("本订单由商家自行配送，平台无法获取配送准确信息，如需了解配送进度，请致电商家。");
                            tv_requst.setVisibility(View.VISIBLE);
                            tv_done.setVisibility(View.VISIBLE);
                        } else if (orderInfoBean.state.equals("REFUNDING")) {
                            tv_name.setText("退款中，剩余");
                            // The refund deadline text depends on the state before the refund: an
                            // order that was SETTLED or ARRIVED gets 24 hours, any other gets 30
                            // minutes.
                            String a = "";
                            if (orderInfoBean.oriState.equals("SETTLED") || orderInfoBean.oriState.equals("ARRIVED")) {
                                a = "24小时";
                            } else {
                                a = "30分钟";
                            }
                            // Html.fromHtml is needed so the font tag renders the deadline in
                            // orange instead of showing as text.
                            String desc = "<font color='#FF5000'" + ">" + a + "商家未处理，订单将自动退款" + "</font>";
                            tv_desc.setText(Html.fromHtml(desc));
                            tv_reback.setVisibility(View.VISIBLE);
                        } else if (orderInfoBean.state.equals("REFUNDED")) {
                            tv_name.setText("退款成功");
                            tv_desc.setText("期待您的下次光临");
                            tv_del.setVisibility(View.VISIBLE);
                            tv_more.setVisibility(View.VISIBLE);
                        } else if (orderInfoBean.state.equals("CANCELED") || orderInfoBean.state.equals("REJECT")) {
                            tv_name.setText("订单已取消");
                            tv_desc.setText(cancleText());
                            tv_del.setVisibility(View.VISIBLE);
                            tv_more.setVisibility(View.VISIBLE);
                        } else if (orderInfoBean.state.equals("SETTLED") || orderInfoBean.state.equals("ARRIVED")) {
                            // Completed orders can always be evaluated and ordered again; refund
                            // and pension depend on the checks below.
                            tv_name.setText("订单已完成");
                            tv_desc.setText("期待您的下次光临");
                            tv_evlate.setVisibility(View.VISIBLE);
                            //获取养老款
                            if (orderInfoBean.settleWay == null) {
                                // Pension amounts are requested when settleWay is null or any
                                // value other than "SHOP"; orders settled as "SHOP" skip the
                                // request, leaving the pension panel as the layout defines it.
                                TakeoutOrderActivity.getPensionAmount(context, orderid, yanglao, tvShangjiabi, tvPingtaibi);
                            } else if (!orderInfoBean.settleWay.equals("SHOP")) {
                                TakeoutOrderActivity.getPensionAmount(context, orderid, yanglao, tvShangjiabi, tvPingtaibi);
                            }

                            // After payment succeeds, the refund button shows only while the sum
                            // of refunds with state "0" stays below duePayPrice; e.g. paid 30.0
                            // with one finished refund of 10.0 gives 30 > 10, so it shows, while
                            // refunds totalling 30.0 hide it. Refunds in other states are not
                            // counted.
                            if (orderInfoBean.orderPayList.get(0).status.equals("SUCCESS")) {
                                if (orderInfoBean.orderRefundList != null && !orderInfoBean.orderRefundList.isEmpty()) {
                                    double refundPrice = 0;
                                    for (CreateOrderResultBean.OrderRefund refund : orderInfoBean.orderRefundList) {
                                        if (refund.refundState.equals("0")) {
                                            refundPrice += refund.refundPrice;
                                        }
                                    }
                                    if (orderPayList.get(0).duePayPrice > refundPrice) {
                                        tv_requst.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    tv_requst.setVisibility(View.VISIBLE);
                                }

                            }
                            tv_more.setVisibility(View.VISIBLE);

                        }
                        // The refund panel reflects only the first refund entry, with state "2"
                        // refused, "1" awaiting the merchant and "0" refunded, as the inline
                        // comments mark.
                        if (orderInfoBean.orderRefundList != null && !orderInfoBean.orderRefundList.isEmpty()) {
                            payback.setVisibility(View.VISIBLE);
                            if (orderInfoBean.orderRefundList.get(0).refundState.equals("2")) {//退款失败
                                priceTitle.setText("退款金额：");
                                String text = "商家拒绝了您的退款申请,如需申诉\n" +
                                        "<font color='#3F5DFF'>" + "请咨询平台售后客服" + "</font>";
                                refuseDesc.setText(Html.fromHtml(text));
                                paybackState.setText("商家拒接退款");
                            }
                            if (orderInfoBean.orderRefundList.get(0).refundState.equals("1")) {//未处理
                                priceTitle.setText("退款申请：");
                                paybackState.setText("等待商家处理");
                            }
                            if (orderInfoBean.orderRefundList.get(0).refundState.equals("0")) { //退款成功
                                priceTitle.setText("退款金额：");
                                refuseDesc.setVisibility(View.GONE);
                                paybackState.setText("退款成功");
                            }

                            // Shows the first refund's price with a yen sign, whatever its state.
                            price.setText("￥" + orderInfoBean.orderRefundList.get(0).refundPrice);
                        }

                        // Each timed state reads its own remaining field; the value is parsed as a
                        // double and truncated to whole seconds, so "899.6" counts down from 899.
                        if ("WAIT_PAYMENT".equals(orderInfoBean.state) || "YET_PAY".equals(orderInfoBean.state)) {// 待付款
                            time = orderInfoBean.payRemain;
                            getTimeRefresh((long) Double.parseDouble(orderInfoBean.payRemain));
                        } else if ("PENDING".equals(orderInfoBean.state)) {// 待商家接单
                            time = orderInfoBean.resolveRemain;
                            getTimeRefresh((long) Double.parseDouble(time));
                        } else if ("REFUNDING".equals(orderInfoBean.state)) {// 退款中
                            time = orderInfoBean.refundRemain;
                            getTimeRefresh((long) Double.parseDouble(time));
                        }
                        // The raw string is shown at once; the countdown's first tick, posted
                        // through the main-thread scheduler, then replaces it with the formatted
                        // time.
                        timeDown.setText(time);
                    }
                    // The seller's contact is requested after every successful response, even when
                    // the activity is finishing.
                    getCompany(taskBeans.data.sellerCompanyId);
                }
            }

            @Override
            public void onAfterFailure() {
                // Closes the loading dialog when the detail request fails.
                dissDialog();
            }
        });
    }

    /**
     * Builds the cancellation text for CANCELED or REJECT orders: REJECT shows the reason when one
     * is given, otherwise cancelScene "1" means merchant timeout and "2" payment timeout; any
     * other value, including null, gives the generic message.
     */
    private String cancleText() {
        if ("REJECT".equals(orderInfoBean.state)) {
            if (orderInfoBean.rejectReason == null) {
                return "商家拒绝接单，订单已取消";
            } else {
                return "商家拒绝接单，订单已取消，拒接原因：" + orderInfoBean.rejectReason;
            }
        } else if (orderInfoBean.cancelScene != null && orderInfoBean.cancelScene.equals("1")) {

            return "商家超时未接单，订单已取消";

        } else if (orderInfoBean.cancelScene != null && orderInfoBean.cancelScene.equals("2")) {

            return "支付超时，订单已自动取消";

        } else {

            return "您的订单已取消成功";
        }
    }

    /**
     * Response of the last successful getCompany; read by the info view's call listener.
     */
    CompanyBean companyBean;

    /**
     * Loads the seller company's staff by id and hands them to the info view; the loading dialog
     * is closed on both result and failure.
     */
    private void getCompany(String companyId) {
        RetrofitManager.sendGetRequest(CommonService.pageService + "?companyId=" + companyId, CompanyBean.class, new RetrofitManager.AbstractResultHandler<CompanyBean>(this) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(CompanyBean taskBeans) {
                // Dismissed before checking the code, so the dialog closes even when the server
                // reports an error.
                dissDialog();
                if (1 == taskBeans.code) {
                    companyBean = taskBeans;
                    // The bean is stored even while finishing, but views are only touched when the
                    // activity is still alive.
                    if (!isFinishing()) {

                        infoview.setCompanyData(taskBeans);
                    }
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * 支付
     */
    public void onPay() {
        // The callbacks dismiss through the payDialog field, which is assigned by the time any of
        // them can run.
        if (payDialog == null) {
            payDialog = new PayDialog(context, new PayDialog.PayResult() {
                @Override
                public void onCancle() {
                    payDialog.dismiss();
                }

                @Override
                public void onSuccess() {
                    payDialog.dismiss();
                    // On success, the result screen opens, other screens are told to refresh and
                    // this one closes; on failure, the failure screen opens without a broadcast.
                    PaySuccessActivity.start(context, true, "4", orderid);
                    EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh", ""));
                    finish();

                }

                @Override
                public void onFail() {
                    payDialog.dismiss();
                    PayFailActivity.start(context, true, "0", orderid);
                    finish();

                }
            });
        }
        // Relies on payBean having been set from a non-empty pay list; the pay button is only
        // shown for unpaid states.
        payDialog.show(payId, payBean.duePayPrice);
    }

    /**
     * Asks for a reason, then posts it with the server's order id (orderInfoBean.id, not the
     * intent's orderid); the result handler is bound to the application context.
     */
    public void cancelOrder() {
        if (orderCancelDialog == null) {
            orderCancelDialog = new OrderCancelDialog(context, "market", reason -> {
                orderCancelDialog.dismiss();
                Map<String,Object> param = new HashMap<>();
                param.put("cancelReason", reason);
                param.put("orderId", orderInfoBean.id);
                RetrofitManager.sendPostRequestJson(CommonService.cancelMarket, param, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(MyApplication.getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(BaseRequestResult taskBeans) {
                        // Success closes the screen after the broadcast; failure shows the
                        // server's message and keeps the screen open.
                        if (taskBeans.code == 1) {
                            ToastUtils.show(context, "操作成功");
                            EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh", ""));
                            finish();
                        } else {
                            ToastUtils.show(context, taskBeans.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
            });
        }
        orderCancelDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns, such as from a payment app or the refund screens,
        // so the buttons and countdown match the server again.
        getDataRefresh();
        if (payDialog != null)
            TestActivity.getPayType(payDialog.getOrderNo(), context, payDialog);


    }

    /**
     * One handler for all bound clicks; the refusal text and the custom button share one case, as
     * do the refund state and the refund detail button.
     */
    @OnClick({R.id.back, R.id.tv_pay, R.id.tv_cancle, R.id.refuseDesc, R.id.tv_requst, R.id.paybackState, R.id.tv_back_detail, R.id.tv_reback, R.id.tv_done, R.id.tv_del, R.id.custom, R.id.tv_more, R.id.tv_evlate,R.id.llClickYanglao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_cancle:
                cancelOrder();
                break;
            case R.id.tv_pay:
                onPay();
                break;
            case R.id.tv_reback:
                undoPayBack();
                break;
            case R.id.refuseDesc:
            case R.id.custom:
                MineFragment1.showMsgDialogs(this, "商家电话", "13800000000", "示例客服");
                break;
            case R.id.tv_requst:
                payBack();
                break;
            case R.id.paybackState:
            case R.id.tv_back_detail:
                // Refund detail and refund request are keyed by the order serial, not by orderid.
                PaybackDetailActivity.start(context, orderInfoBean.serial);
                break;
            case R.id.tv_done:
                done();
                break;
            case R.id.tv_more:
                reserveAgain();
                break;
            case R.id.tv_del:
                deleteOrder();
                break;
            case R.id.tv_evlate:
                startActivity(new Intent(context, EvaluatePublishActivity.class).putExtra("orderId", orderid));
                break;
            //跳转养老保险
            case R.id.llClickYanglao:
                startActivity(new Intent(context, RetirementActivity.class));
                break;
        }
    }

    public void payBack() {
        RequestPaybackActivity.start(context, orderInfoBean.serial);

    }

    /**
     * After confirmation, posts the order serial with the first refund's refundSerial to withdraw
     * it; success closes the screen without broadcasting a refresh.
     */
    public void undoPayBack() {
        MakesureDialog.create(context, "您确定撤销退款吗？", confirmed -> {
            if (confirmed) {
                CreateOrderResultBean.OrderRefund orderRefund = orderInfoBean.orderRefundList.get(0);
                Map<String,Object> param = new HashMap<>();
                param.put("orderId", orderInfoBean.serial);
                param.put("refundSerial", orderRefund.refundSerial);
                RetrofitManager.sendPostRequestJson(CommonService.undoPayback, param, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(BaseRequestResult taskBeans) {
                        if (taskBeans.code == 1) {
                            finish();
                        } else {
                            ToastUtils.show(context, taskBeans.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
            }
        }, "", false).show();
    }

    /**
     * After confirmation, marks delivery as received by posting orderid as "id"; success
     * broadcasts a refresh and closes.
     */
    public void done() {
        MakesureDialog.create(context, "确认这样做吗？", confirmed -> {
            if (confirmed) {
                Map<String,Object> param = new HashMap<>();
                param.put("id", orderid);
                RetrofitManager.sendPostRequestJson(CommonService.receiveMarket, param, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(SuccessBean taskBeans) {
                        if (taskBeans.getCode() == 1) {
                            ToastUtils.show(context, "配送完成");
                            EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh", ""));
                            finish();
                        } else {
                            ToastUtils.show(context, taskBeans.getMsg());
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
            }
        }, "", false).show();
    }

    /**
     * The whole order goes as JSON in a sticky event posted before the next screen starts, so
     * MarketMakesureActivity can still receive it after it registers.
     */
    public void reserveAgain() {
        EventBus.getDefault().postSticky(new MsgEvent("MarketONEMORE", GsonUtils.toJson(orderInfoBean)));
        MarketMakesureActivity.start(context, 3, "", true);

    }

    /**
     * After confirmation, deletes the order by appending orderid to the path with no body; success
     * broadcasts a refresh and closes.
     */
    public void deleteOrder() {
        MakesureDialog.create(context, "确认删除吗？", confirmed -> {
            if (confirmed) {
                RetrofitManager.sendPostRequestJson(CommonService.delOrder + orderid, null, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(SuccessBean taskBeans) {
                        if (taskBeans.getCode() == 1) {
                            ToastUtils.show(context, "删除成功");
                            EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh", ""));
                            finish();
                        } else {
                            ToastUtils.show(context, taskBeans.getMsg());
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
            }
        }, "", false).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the MQTT connection and stops any running countdown so neither touches a
        // destroyed activity.
        mqttUtil.requestDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public CountDownUtil countDownUtil;

    @Override
    protected void onStop() {
        super.onStop();
        // The timer is stopped while hidden; onResume reloads and restarts it from the server's
        // remaining time, so it does not drift.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * The one countdown subscription; each getTimeRefresh replaces it, and refresh, stop and
     * destroy dispose it.
     */
    private Disposable disposable;
    TDialog tDialogs;

    /**
     * 显示倒计时
     *
     * @param time 剩余秒数
     */
    private void getTimeRefresh(final long time) {
        // Zero or negative time starts no timer, so the label keeps the raw string set by
        // getDataRefresh.
        if (time <= 0) {
            return;
        }
        int sleeptime = 1;
        // intervalRange(1, time, 0, 1s) emits 1..time, the first at once, then one per second; for
        // time = 90 the ticks show 89 down to 0, then complete.
        disposable = Flowable.intervalRange(1, time, 0, sleeptime, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                timeDown.setEnabled(false);
                // Holds the seconds still left, not elapsed ones; e.g. time 3725 on tick 1 gives
                // 3724, which is 1 hour, 2 minutes, 4 seconds.
                long elapsedSeconds = time - aLong;
                long hours = elapsedSeconds / 3600;
                long minutes = (elapsedSeconds % 3600) / 60;
                long seconds = elapsedSeconds % 60;
                SimpleDateFormat sdf = null;
                // The hours field appears only when at least an hour remains, so 3724 prints
                // "01:02:04" and 89 prints "01:29".
                if (hours > 0) {
                    sdf = new SimpleDateFormat("HH:mm:ss");
                } else {
                    sdf = new SimpleDateFormat("mm:ss");
                }
                // Today's calendar with its time fields overwritten is used only as a carrier for
                // SimpleDateFormat; the date part is never shown.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, (int) hours);
                calendar.set(Calendar.MINUTE, (int) minutes);
                calendar.set(Calendar.SECOND, (int) seconds);
                String formattedTime = sdf.format(calendar.getTime());
                timeDown.setText(formattedTime);
            }
        }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                // When the countdown ends, the label is cleared and the order is reloaded so the
                // state the server moved it to, such as auto-cancel or auto-refund, appears.
                timeDown.setText("");
                EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh", ""));
                getDataRefresh();
            }
        }).subscribe();
    }
}
