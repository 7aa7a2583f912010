/*
 * Shows one takeout order's detail screen and the actions its current state allows. The order id
 * arrives as the "orderid" intent extra. getDataRefresh loads the detail into orderInfoBean and
 * payBean, shows only the buttons and status texts for the order's state string, fills the refund
 * panel, starts a seconds countdown and then loads the seller company for the call button. That
 * load runs on every onResume, on each MqttUtil message and when a countdown ends. Actions either
 * confirm first or open another screen, and on success post a "BusinessOrderRefresh" MsgEvent so
 * other screens can reload their order lists.
 */
package com.milelix.junbanpt.module.business.activity;

import android.app.Activity;
import android.content.Context;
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
import com.milelix.junbanpt.module.business.bean.CompanyBean;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.PensionAmountBean;
import com.milelix.junbanpt.module.business.view.MakesureDialog;
import com.milelix.junbanpt.module.business.view.PayDialog;
import com.milelix.junbanpt.module.business.view.TakeoutOrderinfoView;
import com.milelix.junbanpt.module.business.view.order.OrderCancelDialog;
import com.milelix.junbanpt.module.business.vm.BusiOrderVm;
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

public class TakeoutOrderActivity extends BaseActivity {


    @BindView(R.id.infoview)
    TakeoutOrderinfoView infoview;

    /**
     * Countdown label: first set to the raw remaining-seconds string, then overwritten each second
     * by getTimeRefresh.
     */
    @BindView(R.id.time)
    TextView timeDown;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_done)
    TextView tv_done;
    @BindView(R.id.tv_evlate)
    TextView tv_evlate;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_requst)
    TextView tv_requst;
    @BindView(R.id.tv_reback)
    TextView tv_reback;
    @BindView(R.id.tv_back_detail)
    TextView tv_back_detail;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.priceTitle)
    TextView priceTitle;
    @BindView(R.id.refuseDesc)
    TextView refuseDesc;
    @BindView(R.id.paybackState)
    TextView paybackState;
    /**
     * Refund panel. It becomes visible only when the order has at least one refund record, and it
     * describes only the first record.
     */
    @BindView(R.id.payback)
    ConstraintLayout payback;
    @BindView(R.id.cancle)
    ConstraintLayout cancle;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    /**
     * Pension panel. getPensionAmount makes it visible once the amount request returns data.
     */
    @BindView(R.id.yanglao)
    ConstraintLayout yanglao;
    @BindView(R.id.tvShangjiabi)
    TextView tvShangjiabi;
    @BindView(R.id.tvPingtaibi)
    TextView tvPingtaibi;
    @BindView(R.id.llClickYanglao)
    LinearLayout llClickYanglao;


    /**
     * Created on the first pay tap and kept, so that onResume can hand it and its order number to
     * TestActivity.getPayType.
     */
    public PayDialog payDialog;
    public OrderCancelDialog orderCancelDialog;
    /**
     * Subscription of the running countdown. It is disposed before each new one, in onStop and in
     * onDestroy, so ticks stop updating the label once the screen stops.
     */
    private Disposable disposable;
    private String orderid = "";
    /**
     * Id of the first pay record, passed to the pay dialog; it stays empty if the order has no pay
     * records.
     */
    private String payId = "";
    public CreateOrderResultBean orderInfoBean;
    /**
     * First entry of orderPayList from the last load. Its duePayPrice is the amount shown in the
     * pay dialog.
     */
    public CreateOrderResultBean.OrderPayList payBean;
   /**
    * Raw remaining-seconds string for the current state, shown until the first countdown tick
    * replaces it; empty for states without a deadline.
    */
   private String time = "";
    TDialog tDialogs;

    @Override
    public void initView() {

        // Every request on this screen is keyed on this id, so it must be read before any load.
        orderid = getIntent().getStringExtra("orderid");
        mActivity = TakeoutOrderActivity.this;


        // Each MqttUtil message reloads the detail and tells list screens to refresh, so state
        // changes pushed by the server appear without user action.
        mqttUtil = new MqttUtil(context);
        mqttUtil.setMqttdata(new MqttUtil.MQTTDATA() {
            @Override
            public void getData(String data) {

                getDataRefresh();
                EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh", ""));
            }
        });

        // Uses the company loaded by getCompany. Until that load returns, or when the company has
        // no staff entries, a toast is shown; otherwise the first staff entry's phone and name go
        // into the dialog.
        infoview.setCallListener(new TakeoutOrderinfoView.CallListener() {
            @Override
            public void onCall() {

                if (companyBean == null || companyBean.data == null || companyBean.data.isEmpty()) {
                    ToastUtils.show(context, "该商家没有设置客服人员");
                } else {
                    MineFragment1.showMsgDialogs(TakeoutOrderActivity.this, "商家电话", companyBean.data.get(0).empPhone, companyBean.data.get(0).empName);
                }

            }
        });
        // Opens the packing fee screen for this order, passing the id under the key "id".
        infoview.setOnPackPriceListener(new TakeoutOrderinfoView.OnPackPriceListener() {
            @Override
            public void setOnPackPriceListener() {
                startActivity(new Intent(context, PackFeeActivity.class).putExtra("id", orderid));
                LogUtils.e("context", "context==");
            }
        });
    }

    @Override
    public void initLoad() {
        // Opens the order timeline. It reads sellerCompanyId from orderInfoBean, which
        // getDataRefresh fills.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, OrderLifeActivity.class).putExtra("orderId", orderid)
                        .putExtra("companyId", orderInfoBean.sellerCompanyId));
            }
        });
    }

    /**
     * One handler for all bound buttons. Most actions go through isDoubleClick so a quick second
     * tap does not send a request or open a screen twice; back and the pension panel act on every
     * tap.
     */
    @OnClick({R.id.back, R.id.tv_pay, R.id.custom, R.id.tv_cancle,
            R.id.tv_done, R.id.tv_reback, R.id.tv_requst,
            R.id.tv_back_detail, R.id.paybackState,
            R.id.tv_more, R.id.tv_evlate, R.id.tv_del, R.id.refuseDesc, R.id.llClickYanglao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.custom:
            // The customer service entry and the refused-refund text open the same phone dialog.
            case R.id.refuseDesc:
                if (!isDoubleClick())
                    MineFragment1.showMsgDialogs(this, "商家电话", "13000000000", "平台客服");
                break;
            case R.id.tv_cancle:
                if (!isDoubleClick())
                    cancelOrder();
                break;
            case R.id.tv_pay:
                if (!isDoubleClick())
                    onPay();
                break;
            case R.id.tv_more:
                if (!isDoubleClick())
                    reserveAgain();
                break;

            case R.id.tv_requst:
                if (!isDoubleClick())
                    payBack();
                break;
            case R.id.tv_done:
                if (!isDoubleClick())
                    done();
                break;
            case R.id.tv_reback:
                if (!isDoubleClick())
                    undoPayBack();
                break;
            case R.id.tv_back_detail:
            case R.id.paybackState:
                // Both the detail button and the refund state label open the refund detail screen,
                // keyed by the order serial rather than orderid.
                if (!isDoubleClick())
                    PaybackDetailActivity.start(context, this.orderInfoBean.serial);
                break;
            case R.id.llClickYanglao:
                startActivity(new Intent(context, RetirementActivity.class));
                break;
            case R.id.tv_evlate:
                if (!isDoubleClick())
                    startActivity(new Intent(context, EvaluatePublishActivity.class).putExtra("orderId", orderid));
                break;
            case R.id.tv_del:
                if (!isDoubleClick())
                    deleteOrder();
                break;

        }

    }


    /**
     * Builds the pay dialog once and then shows it with payId and the first pay record's due
     * amount. Success and failure both close this screen and open a result screen for orderid.
     * Only success also posts the list refresh.
     */
    public void onPay() {

        if (payDialog == null) {
            payDialog = new PayDialog(context, new PayDialog.PayResult() {
                @Override
                public void onCancle() {
                    payDialog.dismiss();
                }

                @Override
                public void onSuccess() {
                    payDialog.dismiss();
                    EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh", ""));
                    PaySuccessActivity.start(context, true, "0", orderid);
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
        payDialog.show(payId, payBean.duePayPrice);
    }

    /**
     * Asks for a cancel reason in a dialog that is built once, then posts that reason with
     * orderInfoBean.id. Result code 1 counts as success: lists are told to refresh and the screen
     * closes. Any other code shows the server's message.
     */
    public void cancelOrder() {
        if (orderCancelDialog == null) {
            orderCancelDialog = new OrderCancelDialog(context, "takeout", content -> {
                orderCancelDialog.dismiss();

                Map<String, String> params = new HashMap<>();
                params.put("cancelReason", content);
                params.put("orderId", orderInfoBean.id);
                RetrofitManager.sendPostRequestJson(CommonService.takeoutCanceled, params, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(MyApplication.getContext()) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BaseRequestResult loveBean) {

                        if (loveBean.code == 1) {

                            ToastUtils.show(context, "操作成功");
                            EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh", ""));
                            finish();
                        } else {
                            ToastUtils.show(context, loveBean.msg);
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

    CompanyBean companyBean;


    public CountDownUtil countDownUtil;

    /**
     * Reloads on every return, so changes made on other screens (refund request, payment,
     * timeline) show up. The countdown disposed in onStop is restarted by this load.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isFinishing()) {

            getDataRefresh();

            // Runs only after onPay has created the dialog.
            if (payDialog != null)
                TestActivity.getPayType(payDialog.getOrderNo(), context, payDialog);

        }
    }


    /**
     * Loads the order detail and rebuilds the whole screen from it. Results whose code is not 1,
     * or that arrive while finishing, are ignored so a closing activity's views are left alone.
     * Steps in order: hide buttons, store data, pick the pay record, apply state texts and
     * buttons, fill the refund panel, restart the countdown, load the company.
     */
    private void getDataRefresh() {
        RetrofitManager.sendGetRequest(CommonService.getOrderDetail + "?orderId=" + orderid, new TypeToken<BaseRequestResult<CreateOrderResultBean>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BaseRequestResult<CreateOrderResultBean> infoBean) {
                        if (infoBean.code != 1 || isFinishing()) {
                            return;
                        }
                        // Every action button is hidden first, so each state branch below only has
                        // to show its own set. Without this, buttons from an earlier state would
                        // remain after the state changes.
                        tv_reback.setVisibility(View.GONE);
                        tv_cancle.setVisibility(View.GONE);
                        tv_pay.setVisibility(View.GONE);
                        tv_requst.setVisibility(View.GONE);
                        tv_done.setVisibility(View.GONE);
                        tv_more.setVisibility(View.GONE);
                        tv_del.setVisibility(View.GONE);
                        tv_evlate.setVisibility(View.GONE);
                        tv_back_detail.setVisibility(View.GONE);

                        orderInfoBean = infoBean.data;
                        infoview.setData(infoBean.data);

                        List<CreateOrderResultBean.OrderPayList> payList = infoBean.data.orderPayList;

                        // payBean and payId keep their previous values when the pay list is empty
                        // or missing.
                        if (payList != null && !payList.isEmpty()) {
                            payBean = payList.get(0);
                            payId = payBean.id;
                        }
                        // The unpaid states offer cancel and pay. INIT shows these buttons but
                        // gets no countdown below, because only WAIT_PAYMENT and YET_PAY read
                        // payRemain.
                        if (orderInfoBean.state.equals("INIT") || orderInfoBean.state.equals("WAIT_PAYMENT") || orderInfoBean.state.equals("YET_PAY")) {
                            tv_desc.setText("超时未付款，订单将会自动取消");
                            tv_name.setText("待付款，剩余");
                            tv_cancle.setVisibility(View.VISIBLE);
                            tv_pay.setVisibility(View.VISIBLE);

                        } else if (orderInfoBean.state.equals("PENDING")) {
                            tv_name.setText("待商家接单，剩余");
                            tv_desc.setText("15分钟内商家未确认，订单将会自动取消");
                            tv_cancle.setVisibility(View.VISIBLE);
                        } else if (orderInfoBean.state.equals("COOKING")) {
                            tv_name.setText("商家正在备餐");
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
                            // The deadline text depends on oriState, the state before the refund:
                            // SETTLED or ARRIVED give 24 hours, anything else 30 minutes. The HTML
                            // font tag colours the sentence orange.
                            tv_name.setText("退款中，剩余");
                            String deadLineTime = "";
                            if (orderInfoBean.oriState.equals("SETTLED") || orderInfoBean.oriState.equals("ARRIVED")) {
                                deadLineTime = "24小时";
                            } else {
                                deadLineTime = "30分钟";
                            }

                            String str = "<font color='#FF5000'>" + deadLineTime + "商家未处理，订单将自动退款" + "</font>";
                            tv_desc.setText(android.text.Html.fromHtml(str));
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
                            tv_name.setText("订单已完成");
                            tv_desc.setText("期待您的下次光临");
                            tv_evlate.setVisibility(View.VISIBLE);


                            // Pension amounts are requested when settleWay is missing or is
                            // anything other than SHOP. For SHOP the pension panel is left as laid
                            // out.
                            if(orderInfoBean.settleWay == null){
                                getPensionAmount(context,orderid,yanglao,tvShangjiabi,tvPingtaibi);
                            }else if(!orderInfoBean.settleWay.equals("SHOP")){
                                getPensionAmount(context,orderid,yanglao,tvShangjiabi,tvPingtaibi);
                            }

                            // A further refund is only offered once the first pay record reports
                            // SUCCESS.
                            if (orderInfoBean.orderPayList.get(0).status.equals("SUCCESS")) {
                                // Refund may still be requested while successful refunds are below the paid amount
                                if (orderInfoBean.orderRefundList != null && !orderInfoBean.orderRefundList.isEmpty()) {
                                    // Sums the refunds in state "0", which the refund panel below
                                    // labels as succeeded. Example: with 30.0 paid and completed
                                    // refunds of 10.0 and 5.0 the sum is 15.0, so the refund
                                    // button shows; with 30.0 refunded it stays hidden. Pending or
                                    // refused refunds are not counted.
                                    double amount = 0;
                                    for (CreateOrderResultBean.OrderRefund orderRefund : orderInfoBean.orderRefundList) {
                                        if (orderRefund.refundState.equals("0")) {
                                            amount = amount + orderRefund.refundPrice;
                                        }
                                    }
                                    if (payList.get(0).duePayPrice > amount){
                                        tv_requst.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    tv_requst.setVisibility(View.VISIBLE);
                                }
                            }

                            // Order again is offered for every completed order.
                            tv_more.setVisibility(View.VISIBLE);

                        }
                        // The panel reflects only the first refund record. States "2", "1" and "0"
                        // each set the title and the state label, and "2" also sets the
                        // refused-refund hint; the price always comes from that same record.
                        if (orderInfoBean.orderRefundList != null && !orderInfoBean.orderRefundList.isEmpty()) {
                            payback.setVisibility(View.VISIBLE);
                            if (orderInfoBean.orderRefundList.get(0).refundState.equals("2")) {
                                priceTitle.setText("退款金额：");
                                refuseDesc.setText(Html.fromHtml("商家拒绝了您的退款申请,如需申诉\n<font color='#3F5DFF'>请咨询平台售后客服</font>"));
                                paybackState.setText("商家拒接退款");
                            }
                            if (orderInfoBean.orderRefundList.get(0).refundState.equals("1")) {
                                priceTitle.setText("退款申请：");
                                paybackState.setText("等待商家处理");

                            }
                            if (orderInfoBean.orderRefundList.get(0).refundState.equals("0")) {
                                priceTitle.setText("退款金额：");
                                refuseDesc.setVisibility(View.GONE);
                                paybackState.setText("退款成功");

                            }
                            price.setText("￥" + orderInfoBean.orderRefundList.get(0).refundPrice);
                        }

                        // Disposing the old countdown first keeps repeated loads (push, resume,
                        // completion) from running several timers that all write to the label.
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        time = "";
                        // Each deadline state reads its own remaining field. The string is parsed
                        // as a double and truncated, so "90.7" counts down from 90 seconds. All
                        // other states leave the label empty.
                        if ("WAIT_PAYMENT".equals(orderInfoBean.state) || "YET_PAY".equals(orderInfoBean.state)) {
                            time = orderInfoBean.payRemain;
                            getTimeRefresh(Double.valueOf(orderInfoBean.payRemain).longValue());
                        } else if ("PENDING".equals(orderInfoBean.state)) {
                            time = orderInfoBean.resolveRemain;
                            getTimeRefresh(Double.valueOf(time).longValue());
                        } else if ("REFUNDING".equals(orderInfoBean.state)) {
                            time = orderInfoBean.refundRemain;
                            getTimeRefresh(Double.valueOf(time).longValue());
                        } else {
                            time = "";
                        }

                        timeDown.setText(time);
                        // The company load is chained after the detail because the seller id comes
                        // from the detail.
                        getCompany(infoBean.data.sellerCompanyId);
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * Loads the seller company by id and keeps it for the call listener. The result is dropped
     * when its code is not 1 or the screen is finishing.
     */
    private void getCompany(String companyId) {
        RetrofitManager.sendGetRequest(CommonService.pageService + "?companyId=" + companyId, CompanyBean.class,
                new RetrofitManager.AbstractResultHandler<CompanyBean>(TakeoutOrderActivity.this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(CompanyBean gradeBean) {

                        if (1 == gradeBean.code && !isFinishing()) {

                            companyBean = gradeBean;
                            infoview.setCompanyData(gradeBean);

                        }

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });

    }

    /**
     * Picks the cancel explanation in priority order: REJECT, with the merchant's cancelReason
     * appended; then cancelScene "1"; then "2"; otherwise a generic cancelled sentence. A null
     * cancelScene falls through to the generic case.
     */
    private String cancleText() {

        if ("REJECT".equals(orderInfoBean.state)) {
            return "商家拒绝接单，订单已取消，拒接原因：" + orderInfoBean.cancelReason;
        } else if (orderInfoBean.cancelScene != null && orderInfoBean.cancelScene.equals("1")) {
            return "商家超时未接单，订单已取消";
        } else if (orderInfoBean.cancelScene != null && orderInfoBean.cancelScene.equals("2")) {
            return "支付超时，订单已自动取消";
        } else {
            return "您的订单已取消成功";

        }
    }


    /**
     * Refund requests are filed on a separate screen keyed by the order serial. The new state
     * shows up through onResume's reload.
     */
    public void payBack() {
        RequestPaybackActivity.start(context, orderInfoBean.serial);
    }

    /**
     * After confirmation, withdraws the first refund record by sending the order serial as orderId
     * together with that record's refundSerial. On success BusiOrderVm opens the screen for the
     * orderState of the first record in recordList, and this screen closes. On failure the
     * server's message is shown.
     */
    public void undoPayBack() {
        MakesureDialog.create(context, "您确定撤销退款吗？", confirmed -> {
            if (confirmed) {
                CreateOrderResultBean.OrderRefund orderRefund = orderInfoBean.orderRefundList.get(0);
                Map<String, Object> body = new HashMap<>();
                body.put("orderId", orderInfoBean.serial);
                body.put("refundSerial", orderRefund.refundSerial);
                RetrofitManager.sendPostRequestJson(CommonService.undoPayback, body, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BaseRequestResult loveBean) {
                        if (loveBean.code == 1) {
                            EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh", ""));
                            CreateOrderResultBean.Record record = orderInfoBean.recordList.get(0);
                            BusiOrderVm.getInstance().startActivityByState(record.orderState, context, orderInfoBean.serial);
                            finish();
                        } else {
                            ToastUtils.show(context, loveBean.msg);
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
     * After a prompt, confirms receipt by posting to takeoutReceive with orderid appended to the
     * path and no body. On success it refreshes lists, shows a toast and closes the screen.
     */
    public void done() {
        MakesureDialog.create(context, "确认这样做吗？", confirmed -> {
            if (confirmed) {
                RetrofitManager.sendPostRequestJson(CommonService.takeoutReceive + orderid, null, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(SuccessBean loveBean) {
                        if (loveBean.getCode() == 1) {
                            EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh", ""));
                            ToastUtils.show(context, "配送完成");
                            finish();
                        } else {
                            ToastUtils.show(context, loveBean.getMsg());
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
     * Posts the current order as JSON in a sticky event before starting the reserve screen.
     * Because the event is sticky, that screen receives it even though it registers with EventBus
     * after the post.
     */
    public void reserveAgain() {
        EventBus.getDefault().postSticky(new MsgEvent("TAKEOUTONEMORE", GsonUtils.toJson(orderInfoBean)));
        ReserveMakesureActivity.start(context, 3, "", true);
    }

    public void doEvaluate() {
    }

    /**
     * Follows the same confirm-then-post flow as done, against delOrder. Only code 1 closes the
     * screen.
     */
    public void deleteOrder() {
        MakesureDialog.create(context, "确认删除吗？", confirmed -> {
            if (confirmed) {
                RetrofitManager.sendPostRequestJson(CommonService.delOrder + orderid, null, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(SuccessBean loveBean) {
                        if (loveBean.getCode() == 1) {
                            EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh", ""));
                            ToastUtils.show(context, "删除成功");
                            finish();
                        } else {
                            ToastUtils.show(context, loveBean.getMsg());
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
     * Static, so a caller supplies its own pension layout and two text views. The order number
     * goes in the query string with an empty form body. The panel becomes visible only when the
     * code is 1 and data is present, and each amount gets a unit suffix. A failed request changes
     * nothing.
     */
    public static void   getPensionAmount(Context context1,String orderNo,ConstraintLayout yanglao,TextView tvShangjiabi,TextView tvPingtaibi){
        HashMap<String,String > hashMap = new HashMap<>();
        RetrofitManager.sendPostRequestFrom(CommonService.GETPENSIONAMOUNT + "?businessOrderNo=" +orderNo, hashMap, PensionAmountBean.class,
                new RetrofitManager.AbstractResultHandler<PensionAmountBean>(context1) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(PensionAmountBean data) {
                        if (data.getCode() == 1 && data.getData()!=null) {
                            yanglao.setVisibility(View.VISIBLE);
                            tvShangjiabi.setText(data.getData().getAgedPensionDonateAmount() + "个");
                            tvPingtaibi.setText(data.getData().getAgedPensionReturnAmount() +"个");

                        }

                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }

    /**
     * Calls requestDestroy on the MqttUtil instance, clears the activity reference and disposes
     * the countdown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mqttUtil.requestDestroy();
        mActivity = null;
        if (disposable != null) {

            disposable.dispose();
        }

    }

    @Override
    protected void onStop() {
        // The countdown stops while the screen is hidden. onResume's reload then starts a new one
        // from the server's remaining time instead of resuming the old one.
        super.onStop();
        if (disposable != null) {

            disposable.dispose();
        }

    }

    /**
     * Set to this activity in initView and cleared in onDestroy.
     */
    Activity mActivity;
    MqttUtil mqttUtil;

    /**
     * Runs a once-a-second countdown from the server's remaining seconds. A zero or negative
     * value starts nothing, so no completion reload follows.
     */
    private void getTimeRefresh(long time) {

        if (time <= 0) {
            return;
        }
        // intervalRange(1, time, 0, 1 s) emits the values 1 to time, the first at once and then
        // one per second. Here the parameter time shadows the string field. Example: with time 90
        // the label shows 01:29 at once, 00:00 after 89 more seconds, and then the countdown
        // completes.
        disposable = Flowable.intervalRange(1, time, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                        timeDown.setEnabled(false);
                        // The seconds left are split into hours, minutes and seconds. For example,
                        // 3725 gives 1, 2 and 5, which select HH:mm:ss and show 01:02:05. Under an
                        // hour only mm:ss is used.
                        long haveTime = time - aLong;
                        long hour = haveTime / 3600;
                        long min = (haveTime % 3600) / 60;
                        long second = (haveTime % 3600) % 60;

                        SimpleDateFormat simpleDateFormat;

                        if (hour > 0) {
                            simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                        } else {
                            simpleDateFormat = new SimpleDateFormat("mm:ss");
                        }
                        // The parts are written into a Calendar's time fields so that
                        // SimpleDateFormat zero-pads them.
                        Calendar calendar = Calendar.getInstance();

                        calendar.set(Calendar.HOUR_OF_DAY, (int) hour);
                        calendar.set(Calendar.MINUTE, (int) min);
                        calendar.set(Calendar.SECOND, (int) second);

                        String date = simpleDateFormat.format(calendar.getTime());

                        timeDown.setText(date);

                    }
                })
                .doOnComplete(new Action() {
                    // At zero the label is cleared, lists are told to refresh and the detail is
                    // reloaded. The screen then shows the state the server now reports, which may
                    // start a new countdown.
                    @Override
                    public void run() throws Exception {
                        timeDown.setText("");
                        EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh", ""));
                        getDataRefresh();
                    }
                })
                .subscribe();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_takeout_order;
    }
}
