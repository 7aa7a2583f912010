/*
 * Shows one reservation order, chosen by the "orderid" intent extra, and lets the user act on it:
 * pay, cancel, request or undo a refund, edit or add dishes, invite friends, order again or
 * delete. getDataRefresh loads the order, then getCompany, then requestDetailInfo. Each step
 * stores its result in a field (orderInfoBean, companyBean, storeDetailBean) that the click
 * handlers read later. The order screen is reloaded from onResume, from MQTT pushes, when a
 * countdown completes, and after dishes are edited. Each reload hides every action button and then
 * shows only the ones that fit the order's initType and state.
 */
package com.milelix.junbanpt.module.business.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.FoodYaoqingMessageContent;
import cn.wildfirechat.message.Message;

import com.google.gson.reflect.TypeToken;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.base.TestActivity;
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.bean.SuccessBean;
import com.milelix.junbanpt.module.business.bean.CompanyBean;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.FoodSubmitBean;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.business.view.MakesureDialog;
import com.milelix.junbanpt.module.business.view.PayDialog;
import com.milelix.junbanpt.module.business.view.ReserveOrderInfoView;
import com.milelix.junbanpt.module.business.view.ReserveOrderinfoTopView;
import com.milelix.junbanpt.module.business.view.order.OrderCancelDialog;
import com.milelix.junbanpt.module.business.view.order.OrderFoodInfoView;
import com.milelix.junbanpt.module.business.vm.BusiOrderVm;
import com.milelix.junbanpt.module.business.vm.ReserveShopCarHelper;
import com.milelix.junbanpt.module.login.fragment.MineFragment1;
import com.milelix.junbanpt.module.retirement.RetirementActivity;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.CountDownUtil;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.MqttUtil;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity for a single reservation order. Butter Knife binds the views listed below from
 * activity_reserve_order. The public fields hold order data that later requests and button
 * handlers depend on.
 */
public class ReserveOrderActivity extends BaseActivity {
    @BindView(R.id.orderNum)
    TextView orderNumText;
    @BindView(R.id.orderTime)
    TextView orderCreateTimeText;
    @BindView(R.id.orderPayTypeTitle)
    TextView orderPayTypeTitle;
    @BindView(R.id.orderPayType)
    TextView payTypeText;
    @BindView(R.id.orderPayTimeTitle)
    TextView orderPayTimeTitle;
    @BindView(R.id.orderPayTime)
    TextView payTimeText;
    @BindView(R.id.infoView)
    ReserveOrderinfoTopView topInfoView;

    @BindView(R.id.orderinfoView)
    ReserveOrderInfoView orderInfoView;

    @BindView(R.id.foodInfoView)
    OrderFoodInfoView foodInfoView;
    /**
     * Created the first time cancelOrder runs and reused after that, so its submit callback is
     * registered only once.
     */
    public OrderCancelDialog orderCancelDialog;
    /**
     * Created lazily by onPay. Once it exists, every onResume also passes its order number to
     * TestActivity.getPayType.
     */
    public PayDialog payDialog;
    /**
     * Latest order detail from getDataRefresh. It stays null until the first successful response,
     * and most handlers read it without checking.
     */
    public CreateOrderResultBean orderInfoBean;
    /**
     * Order id taken from the launching intent. It is used for the detail request, deletion,
     * evaluation, the pension query and the order-life screen.
     */
    public String orderid;
    public CountDownUtil countDownUtil;
    /**
     * 1 when the first payment entry has a duePayPrice of 0, otherwise 2. It is passed to
     * orderInfoView and to ShopMenuActivity when dishes are edited or added.
     */
    public int reserveType;
    /**
     * Id of the first payment entry. tv_pay hands it to the pay dialog together with
     * payBean.duePayPrice.
     */
    public String payId;
    public CreateOrderResultBean.OrderPayList payBean;
    /**
     * Company page result from getCompany. The call listener uses the first entry's phone and name
     * from it.
     */
    public CompanyBean companyBean;
    /**
     * Store detail from requestDetailInfo. It stays null until that third request answers, so the
     * prepay notice and sendInvite do nothing before then.
     */
    StoreDetailBean storeDetailBean;
    @BindView(R.id.orderLastPayTime)
    TextView orderLastPayTime;
    @BindView(R.id.orderLastPayType)
    TextView orderLastPayType;
    @BindView(R.id.orderLastPayTypeTitle)
    TextView orderLastPayTypeTitle;
    @BindView(R.id.orderLastPayTimeTitle)
    TextView orderLastPayTimeTitle;
    @BindView(R.id.orderGroup)
    Group orderGroup;
    @BindView(R.id.payTimeGroup)
    Group payTimeGroup;
    @BindView(R.id.payTypeGroup)
    Group payTypeGroup;
    @BindView(R.id.orderCloseGroup)
    Group orderCloseGroup;
    @BindView(R.id.orderCloseTime)
    TextView orderCloseTime;

    @BindView(R.id.tv_reback)
    TextView tv_reback;
    @BindView(R.id.tv_final_pay)
    TextView tv_final_pay;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.tv_requst)
    TextView tv_requst;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_done)
    TextView tv_done;
    @BindView(R.id.tv_evlate)
    TextView tv_evlate;
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.yanglao)
    ConstraintLayout yanglao;
    @BindView(R.id.tvShangjiabi)
    TextView tvShangjiabi;
    @BindView(R.id.tvPingtaibi)
    TextView tvPingtaibi;
    @BindView(R.id.llClickYanglao)
    LinearLayout llClickYanglao;
    @BindView(R.id.payback)
    ConstraintLayout payback;
    @BindView(R.id.paybackState)
    TextView paybackState;
    @BindView(R.id.priceTitle)
    TextView priceTitle;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.refuseDesc)
    TextView refuseDesc;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.bottomDesc)
    TextView bottomDescText;
    @BindView(R.id.codeNum)
    TextView codeNum;
    @BindView(R.id.code)
    ConstraintLayout code;
    @BindView(R.id.qrcode)
    ImageView qrcode;
    /**
     * Set in initView and cleared in onDestroy.
     */
    Activity mActivity;
    @BindView(R.id.cancle)
    ConstraintLayout cancle;
    /**
     * Push listener created in initView. Every message it delivers triggers a full reload, and
     * onDestroy releases it.
     */
    MqttUtil mqttUtil;
    @BindView(R.id.priceTipLayer)
    Layer priceTipLayer;
    @BindView(R.id.time)
    TextView timeDown;
    @BindView(R.id.orderNumCopy)
    TextView orderNumCopy;
    /**
     * Kept as a field so that the close button inside the bound layout can dismiss the same dialog
     * instance.
     */
    TDialog tDialog;

    @Override
    public void initView() {
        mActivity = this;
        // Must be read before any request, because every URL and parameter below that refers to
        // the order is built from it.
        orderid = getIntent().getStringExtra("orderid");
        countDownUtil = new CountDownUtil("mm:ss");
        // Ticks from the shared countdown only reach the label while the order is waiting for
        // payment, acceptance or a refund. At "00:00" the order is reloaded and a
        // "BusinessOrderRefresh" event tells other screens to refresh as well.
        countDownUtil.secondLivedata.observe((AppCompatActivity) context, (text) -> {
            if ("WAIT_PAYMENT".equals(orderInfoBean.state) ||
                    "YET_PAY".equals(orderInfoBean.state) ||
                    "PENDING".equals(orderInfoBean.state) ||
                    "REFUNDING".equals(orderInfoBean.state)) {
                timeDown.setText(text);
                if (text.equals("00:00")) {
                    getDataRefresh();
                    EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh", ""));
                }
            }
        });
        // The pushed state string is ignored. Any message simply causes a fresh detail request and
        // a list-refresh broadcast.
        mqttUtil = new MqttUtil(context);
        mqttUtil.setMqttdata(new MqttUtil.MQTTDATA() {
            @Override
            public void getData(String state) {
                getDataRefresh();
                EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh", ""));
            }
        });
        topInfoView.setCallListener(new ReserveOrderinfoTopView.CallListener() {
            @Override
            public void onCall() {
                // Only the first company entry is used. A missing or empty data list shows the "no
                // customer service set" toast instead of the dialog.
                if (null != companyBean && null != companyBean.data && !companyBean.data.isEmpty()) {
                    MineFragment1.showMsgDialogs(ReserveOrderActivity.this, "商家电话", companyBean.data.get(0).empPhone, companyBean.data.get(0).empName);
                } else {
                    ToastUtils.show(context, "该商家没有设置客服人员");
                }


            }
        });
        //预付说明
        priceTipLayer.setOnClickListener(v -> {
            // Taps are ignored until requestDetailInfo has filled storeDetailBean, because the
            // text needs the store's deposit.
            if (storeDetailBean == null) return;
            tDialog = new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_fee_notice)
                    .setGravity(Gravity.BOTTOM)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(this, 1.0f)
                    .setCancelableOutside(true)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            TextView textView = viewHolder.getView(R.id.tv_detail);
                            // Shows the deposit percentage. For example, a deposit of 30 produces
                            // "…预付总额的30%".
                            textView.setText("商家要求预约每单需预付总额的" + storeDetailBean.getDeposit() + "%");
                            viewHolder.getView(R.id.close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tDialog.dismiss();
                                }
                            });
                        }
                    })
                    .create();
            tDialog.show();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserve_order;
    }

    @Override
    public void initLoad() {
        // Copies the order serial currently shown in orderNumText, so the copy matches what the
        // user sees after the last refresh.
        orderNumCopy.setOnClickListener((v) -> {
            ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("", orderNumText.getText().toString()));
            ToastUtils.show(context, "复制成功");
        });
        // Opens the order-life screen. It reads sellerCompanyId from orderInfoBean, so it relies
        // on a completed refresh.
        cancle.setOnClickListener((v) -> {
            startActivity(new Intent(context, OrderLifeActivity.class).putExtra("orderId", orderid)
                    .putExtra("companyId", orderInfoBean.sellerCompanyId));
        });
    }

    public void onRequestResult() {

    }

    /**
     * Loads the order detail and rebuilds the whole screen. The loading dialog opened here is
     * closed by getCompany's callbacks on success, by the else branch when the code is not 1, or
     * by onAfterFailure.
     */
    private void getDataRefresh() {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getOrderDetail + "?orderId=" + orderid, new TypeToken<BaseRequestResult<CreateOrderResultBean>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(BaseRequestResult<CreateOrderResultBean> bean) {
                if (bean.code == 1) {//请求成功
                    // UI updates are skipped while the activity is finishing, but getCompany still
                    // runs below and applies its own finishing check.
                    if (!isFinishing()) {
                        // Clears the previous remainder and stops any running countdown before a
                        // new one may be started further down, so two timers never write to
                        // timeDown at once.
                        time = "";
                        if (disposable != null) disposable.dispose();
                        orderInfoBean = bean.data;
                        topInfoView.setData(orderInfoBean);
                        if (orderInfoBean.reserveInfo != null) {//到店信息
                            bottomDescText.setText(orderInfoBean.reserveInfo.reserveInfo);
                        }
                        // Seat-only orders have no dishes, so the food section is hidden.
                        if (orderInfoBean.initType.equals("ONLY_TABLE")) {//只有占位
                            foodInfoView.setVisibility(View.GONE);
                        }
                        orderNumText.setText(orderInfoBean.serial);
                        orderCreateTimeText.setText(orderInfoBean.createDate);
                        // Every action button is hidden first. Each state branch below then turns
                        // on only its own buttons, so buttons from an earlier state never linger
                        // after a reload.
                        tv_reback.setVisibility(View.GONE);
                        tv_final_pay.setVisibility(View.GONE);
                        tv_cancle.setVisibility(View.GONE);
                        tv_pay.setVisibility(View.GONE);
                        tv_requst.setVisibility(View.GONE);
                        tv_done.setVisibility(View.GONE);
                        tv_more.setVisibility(View.GONE);
                        tv_del.setVisibility(View.GONE);
                        tv_evlate.setVisibility(View.GONE);
                        tv_add.setVisibility(View.GONE);
                        tv_edit.setVisibility(View.GONE);
                        List<CreateOrderResultBean.OrderPayList> payList = orderInfoBean.orderPayList;
                        // With no payment entries, both payment rows and the second-payment group
                        // are hidden.
                        if (payList == null || payList.isEmpty()) {
                            orderGroup.setVisibility(View.GONE);
                            payTimeGroup.setVisibility(View.GONE);
                            payTypeGroup.setVisibility(View.GONE);
                        } else {
                            // The first entry decides reserveType and payId. For example,
                            // duePayPrice 0 gives reserveType 1, and any other amount gives 2.
                            payBean = payList.get(0);
                            if (payBean.duePayPrice == 0) {
                                reserveType = 1;
                            } else {
                                reserveType = 2;
                            }
                            payId = payBean.id;
                            // A single payment gets generic titles. Its time and way rows are
                            // hidden when payWay is null, meaning no payment method has been
                            // recorded yet.
                            if (payList.size() == 1) {
                                payTimeGroup.setVisibility(View.VISIBLE);
                                payTypeGroup.setVisibility(View.VISIBLE);
                                orderPayTimeTitle.setText("支付时间");
                                orderPayTypeTitle.setText("支付方式");
                                orderInfoView.setData(orderInfoBean, reserveType);
                                //只有一单
                                payTimeText.setText(payBean.payTime);
                                if (null != payBean.payWay) {
                                    payTypeText.setText(payBean.payWayName);
                                } else {
                                    payTimeGroup.setVisibility(View.GONE);
                                    payTypeGroup.setVisibility(View.GONE);
                                }
                            } else if (payList.size() == 2) {
                                payTimeGroup.setVisibility(View.VISIBLE);
                                payTypeGroup.setVisibility(View.VISIBLE);
                                orderGroup.setVisibility(View.VISIBLE);
                                orderInfoView.setData(orderInfoBean, reserveType);
                                //两单
                                payTimeText.setText(payList.get(0).payTime);
                                orderLastPayTime.setText(payList.get(1).payTime);
                                if (null != payList.get(0).payWay) {
                                    payTypeText.setText(payList.get(0).payWayName);
                                    orderPayTimeTitle.setText(payList.get(0).payName + "付款时间");
                                    orderPayTypeTitle.setText(payList.get(0).payName + "付款方式");

                                } else {
                                    payTimeGroup.setVisibility(View.GONE);
                                    payTypeGroup.setVisibility(View.GONE);
                                }
                                // The second row is hidden on its own when the second payment has
                                // no payWay yet. The first row is unaffected.
                                if (null != payList.get(1).payWay) {
                                    orderLastPayType.setText(payList.get(1).payWayName);
                                    orderLastPayTimeTitle.setText(payList.get(1).payName + "付款时间");
                                    orderLastPayTypeTitle.setText(payList.get(1).payName + "付款方式");
                                } else {
                                    orderGroup.setVisibility(View.GONE);

                                }

                            }
                        }
                        // Seat-only reservations. Each state picks a title, a hint and the buttons
                        // the user may press.
                        if ("ONLY_TABLE".equals(orderInfoBean.initType)) {//订座
                            if ("INIT".equals(orderInfoBean.state) || "PENDING".equals(orderInfoBean.state)) {//待确认
                                tv_desc.setText("15分钟内商家未确认，订单将会自动取消");
                                tv_name.setText("待商家确认，剩余");
                                tv_cancle.setVisibility(View.VISIBLE);
                            } else if ("RESOLVE".equals(orderInfoBean.state)) {//待核销
                                tv_name.setText("预约成功待核销");
                                tv_desc.setText("待到店 请您按时到店用餐");
                                tv_cancle.setVisibility(View.VISIBLE);
                                tv_done.setVisibility(View.VISIBLE);
                                //待核销显示二维码
                                code.setVisibility(View.VISIBLE);
                                // While waiting for verification, the verification code is shown
                                // both as text and as a 100×100 QR bitmap for the shop to scan.
                                codeNum.setText("就餐码：" + orderInfoBean.verificationCode);
                                Bitmap qr_code = ImageUtils.createQRCode(orderInfoBean.verificationCode, 100, 100, context);
                                qrcode.setImageBitmap(qr_code);
                            } else if ("ARRIVE".equals(orderInfoBean.state) || "CLOSED".equals(orderInfoBean.state) || "ARRIVE".equals(orderInfoBean.state)) {
                                tv_name.setText("已完成");
                                tv_desc.setText("期待您的下次光临");
                                tv_more.setVisibility(View.VISIBLE);
                                tv_done.setVisibility(View.VISIBLE);
                            } else if ("CANCELED".equals(orderInfoBean.state) || "REJECT".equals(orderInfoBean.state)) {
                                tv_name.setText("订单已取消");
                                // The cancel hint depends on who cancelled and why (see
                                // cancleText), and the cancel time is shown in orderCloseGroup.
                                tv_desc.setText(cancleText());
                                orderCloseGroup.setVisibility(View.VISIBLE);
                                orderCloseTime.setText(orderInfoBean.cancelAt);
                                tv_more.setVisibility(View.VISIBLE);
                                tv_del.setVisibility(View.VISIBLE);
                            }
                        } else if ("PRE_ORDER".equals(orderInfoBean.initType)) {//先结后付
                            if ("INIT".equals(orderInfoBean.state) || "PENDING".equals(orderInfoBean.state)) {
                                tv_desc.setText("15分钟内商家未确认，订单将会自动取消");
                                tv_name.setText("待商家确认，剩余");
                                tv_cancle.setVisibility(View.VISIBLE);
                            } else if ("RESOLVE".equals(orderInfoBean.state)) {
                                tv_name.setText("预约成功待核销");
                                tv_desc.setText("商家已接单，请您按时到店用餐");
                                // openFlag 1 offers adding dishes (tv_add). Any other value offers
                                // editing the dishes already ordered (tv_edit).
                                if (1 == orderInfoBean.reserveInfo.openFlag) {
                                    tv_add.setVisibility(View.VISIBLE);
                                } else {
                                    tv_edit.setVisibility(View.VISIBLE);
                                }
                                tv_done.setVisibility(View.VISIBLE);
                                code.setVisibility(View.VISIBLE);
                                tv_cancle.setVisibility(View.VISIBLE);
                                codeNum.setText("就餐码：" + orderInfoBean.verificationCode);
                                Bitmap qr_code = ImageUtils.createQRCode(orderInfoBean.verificationCode, 100, 100, context);
                                qrcode.setImageBitmap(qr_code);
                            } else if ("ARRIVE".equals(orderInfoBean.state)) {
                                tv_name.setText("已到店就餐");
                                tv_desc.setText("期待您的下次光临");
                                if (1 == orderInfoBean.reserveInfo.openFlag) {
                                    tv_add.setVisibility(View.VISIBLE);
                                } else {
                                    tv_edit.setVisibility(View.VISIBLE);
                                }
                                tv_requst.setVisibility(View.VISIBLE);
                            } else if ("ACCOUNTED".equals(orderInfoBean.state)) {
                                tv_name.setText("待结账");
                                // The amount comes from getPrice, which reads the first "SKU"
                                // payment entry. For example, duePayPrice 56.5 renders
                                // "待付金额：56.5,…" in the highlight colour.
                                String s = "<font color='#FF5000'>" + "待付金额：" + getPrice() + ",请您就餐完成后线上结账" + "</font>";
                                tv_desc.setText(Html.fromHtml(s));
                                tv_final_pay.setText("去支付");
                                tv_final_pay.setVisibility(View.VISIBLE);
                                // In the awaiting-checkout state, the payment rows filled above
                                // are hidden again, because this payment has not happened yet.
                                payTimeGroup.setVisibility(View.GONE);
                                payTypeGroup.setVisibility(View.GONE);
                            } else if ("REFUNDING".equals(orderInfoBean.state)) {
                                tv_name.setText("退款中，剩余");
                                // The auto-refund window depends on the state before the refund:
                                // "24小时" when oriState is SETTLED or ARRIVED, otherwise "30分钟".
                                String s = "<font color='#FF5000'>" + (orderInfoBean.oriState.equals("SETTLED") || orderInfoBean.oriState.equals("ARRIVED") ? "24小时" : "30分钟") + "商家未处理，订单将自动退款" + "</font>";
                                tv_desc.setText(Html.fromHtml(s));
                                tv_reback.setVisibility(View.VISIBLE);
                            } else if ("REFUNDED".equals(orderInfoBean.state)) {
                                tv_name.setText("退款成功");
                                tv_desc.setText("期待您的下次光临");
                                tv_del.setVisibility(View.VISIBLE);
                                tv_more.setVisibility(View.VISIBLE);
                            } else if ("CANCELED".equals(orderInfoBean.state) || "REJECT".equals(orderInfoBean.state)) {
                                tv_name.setText("订单已取消");
                                tv_desc.setText(cancleText());
                                tv_more.setVisibility(View.VISIBLE);
                                tv_del.setVisibility(View.VISIBLE);
                                orderCloseGroup.setVisibility(View.VISIBLE);
                                orderCloseTime.setText(orderInfoBean.cancelAt);
                            } else if ("SETTLED".equals(orderInfoBean.state)) {
                                tv_name.setText("订单已完成");
                                tv_desc.setText("期待您的下次光临");
                                tv_evlate.setVisibility(View.VISIBLE);
                                tv_more.setVisibility(View.VISIBLE);
                                // Shop-settled orders skip this block. Otherwise, the pension
                                // amounts are fetched into the yanglao views. The refund button is
                                // offered only if at least one dish in any payment entry is not
                                // unwanted, refunded or gifted, and completeTime is no more than
                                // 24 hours ago.
                                if (!orderInfoBean.settleWay.equals("SHOP")) {
                                    TakeoutOrderActivity.getPensionAmount(context, orderid, yanglao, tvShangjiabi, tvPingtaibi);
                                    int count = 0;
                                    for (CreateOrderResultBean.OrderPayList list : payList) {
                                        if (null != list.skuList && !list.skuList.isEmpty()) {
                                            for (CreateOrderResultBean.OrderPayList.SkuList l : list.skuList) {
                                                //统计未标记为不要、已退或赠送的菜品
                                                if (l.unwantedFlag == 0 && l.refundFlag == 0 && l.giftedFlag == 0) {
                                                    count++;
                                                }
                                            }
                                        }
                                    }
                                    if (count > 0 && !getTime()) {
                                        tv_requst.setVisibility(View.VISIBLE);
                                    }

                                }
                            }
                        }
                        // Pay-first orders. This is a separate if rather than an else-if, but
                        // initType holds a single value, so only one of the three type blocks
                        // applies.
                        if ("PAY_DOWN".equals(orderInfoBean.initType)) {//先付
                            //待付款
                            if (orderInfoBean.state.equals("INIT")
                                    ||
                                    orderInfoBean.state.equals("WAIT_PAYMENT")
                                    || orderInfoBean.state.equals("YET_PAY")) {
                                // Awaiting payment shows tv_pay, which uses payId and
                                // payBean.duePayPrice from the first payment entry.
                                tv_name.setText("待付款，剩余");
                                tv_desc.setText("超时未付款，订单将会自动取消");
                                tv_pay.setVisibility(View.VISIBLE);
                                tv_cancle.setVisibility(View.VISIBLE);
                            } else if ("PENDING".equals(orderInfoBean.state)) {//待接单
                                tv_name.setText("待商家接单，剩余");
                                tv_desc.setText("15分钟内商家未确认，订单将会自动取消");
                                tv_cancle.setVisibility(View.VISIBLE);
                            } else if ("RESOLVE".equals(orderInfoBean.state)) {//待核销
                                tv_name.setText("待核销");
                                tv_desc.setText("商家已接单，请您按时到店用餐");
                                // Unlike PRE_ORDER, pay-first orders in RESOLVE always offer
                                // adding dishes, regardless of openFlag, as well as a refund
                                // request.
                                tv_add.setVisibility(View.VISIBLE);
                                tv_requst.setVisibility(View.VISIBLE);
                                tv_done.setVisibility(View.VISIBLE);
                                code.setVisibility(View.VISIBLE);
                                codeNum.setText("就餐码：" + orderInfoBean.verificationCode);
                                Bitmap qr_code = ImageUtils.createQRCode(orderInfoBean.verificationCode, 100, 100, context);
                                qrcode.setImageBitmap(qr_code);
                            } else if ("ARRIVE".equals(orderInfoBean.state)) {//已到店
                                tv_name.setText("已到店就餐");
                                tv_desc.setText("期待您的下次光临");
                                if (1 == orderInfoBean.reserveInfo.openFlag) {
                                    tv_add.setVisibility(View.VISIBLE);
                                } else {
                                    tv_edit.setVisibility(View.VISIBLE);
                                }
                                tv_requst.setVisibility(View.VISIBLE);
                            } else if ("ACCOUNTED".equals(orderInfoBean.state)) {//待结账
                                tv_name.setText("待结账");
                                // Same as the PRE_ORDER checkout, but worded as the balance
                                // payment. tv_final_pay later charges the last payment entry.
                                String s = "<font color='#FF5000'>" + "待付尾款金额：" + getPrice() + ",请您就餐完成后支付尾款" + "</font>";
                                tv_desc.setText(Html.fromHtml(s));
                                tv_final_pay.setText("支付尾款");
                                tv_final_pay.setVisibility(View.VISIBLE);
                            } else if ("REFUNDING".equals(orderInfoBean.state)) {//退款中
                                tv_name.setText("退款中，剩余");
                                // Uses the same 24-hour versus 30-minute rule, based on oriState,
                                // as the PRE_ORDER refund branch.
                                String s = "<font color='#FF5000'>" + (orderInfoBean.oriState.equals("SETTLED") || orderInfoBean.oriState.equals("ARRIVED") ? "24小时" : "30分钟") + "商家未处理，订单将自动退款" + "</font>";
                                tv_desc.setText(Html.fromHtml(s));
                                tv_reback.setVisibility(View.VISIBLE);
                            } else if ("REFUNDED".equals(orderInfoBean.state)) {//退款完成
                                tv_name.setText("退款成功");
                                tv_desc.setText("期待您的下次光临");
                                tv_del.setVisibility(View.VISIBLE);
                                tv_more.setVisibility(View.VISIBLE);
                            } else if ("CANCELED".equals(orderInfoBean.state) || "REJECT".equals(orderInfoBean.state)) {//订单取消
                                tv_name.setText("订单已取消");
                                tv_desc.setText(cancleText());
                                tv_more.setVisibility(View.VISIBLE);
                                tv_del.setVisibility(View.VISIBLE);
                                orderCloseGroup.setVisibility(View.VISIBLE);
                                orderCloseTime.setText(orderInfoBean.cancelAt);
                            } else if ("SETTLED".equals(orderInfoBean.state)) {//订单完成
                                tv_name.setText("订单已完成");
                                tv_desc.setText("期待您的下次光临");
                                tv_evlate.setVisibility(View.VISIBLE);
                                tv_more.setVisibility(View.VISIBLE);
                                // Same pension lookup and refundable-dish count as in the
                                // PRE_ORDER completed branch, including the 24-hour limit from
                                // getTime.
                                if (!orderInfoBean.settleWay.equals("SHOP")) {
                                    TakeoutOrderActivity.getPensionAmount(context, orderid, yanglao, tvShangjiabi, tvPingtaibi);
                                    int count = 0;
                                    for (CreateOrderResultBean.OrderPayList list : payList) {
                                        if (null != list.skuList && !list.skuList.isEmpty()) {
                                            for (CreateOrderResultBean.OrderPayList.SkuList l : list.skuList) {
                                                //统计未标记为不要、已退或赠送的菜品
                                                if (l.unwantedFlag == 0 && l.refundFlag == 0 && l.giftedFlag == 0) {
                                                    count++;
                                                }
                                            }
                                        }
                                    }
                                    if (count > 0 && !getTime()) {
                                        tv_requst.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                        // Only the first refund record is shown. refundState "2" means the
                        // merchant rejected it, "1" means it is waiting for the merchant, and "0"
                        // means it was refunded. Any other value leaves the texts from an earlier
                        // load.
                        if (orderInfoBean.orderRefundList != null && !orderInfoBean.orderRefundList.isEmpty()) {
                            payback.setVisibility(View.VISIBLE);
                            CreateOrderResultBean.OrderRefund orderRefund = orderInfoBean.orderRefundList.get(0);
                            if (orderRefund.refundState.equals("2")) {
                                priceTitle.setText("退款金额：");
                                // The rejection text carries an HTML font tag, so it goes through
                                // Html.fromHtml to show the highlighted appeal hint.
                                refuseDesc.setText(Html.fromHtml("商家拒绝了您的退款申请,如需申诉\n<font color='#3F5DFF'>请咨询平台售后客服</font>"));
                                refuseDesc.setVisibility(View.VISIBLE);
                                paybackState.setText("商家拒接退款");
                            }
                            if (orderRefund.refundState.equals("1")) {
                                priceTitle.setText("退款申请：");
                                refuseDesc.setVisibility(View.GONE);
                                paybackState.setText("等待商家处理");
                            }
                            if (orderRefund.refundState.equals("0")) {
                                priceTitle.setText("退款金额：");
                                refuseDesc.setVisibility(View.GONE);
                                paybackState.setText("退款成功");
                            }
                            // Shows the refund price with a yuan sign. For example, refundPrice
                            // 20.0 shows "￥20.0".
                            price.setText("￥" + orderInfoBean.orderRefundList.get(0).refundPrice);
                        }
                        //时间
                        if ("WAIT_PAYMENT".equals(orderInfoBean.state) ||
                                "YET_PAY".equals(orderInfoBean.state)
                        ) {//待付款
                            // The remaining time arrives as a numeric string. It is parsed as a
                            // double and truncated to whole seconds, so "125.7" becomes a
                            // 125-second countdown.
                            time = orderInfoBean.payRemain;
                            getTimeRefresh((long) Double.parseDouble(time));
                        } else if ("PENDING".equals(orderInfoBean.state)) {//待接单
                            // Waiting for the merchant to accept uses resolveRemain as its
                            // countdown.
                            time = orderInfoBean.resolveRemain;
                            getTimeRefresh((long) Double.parseDouble(time));
                        } else if ("REFUNDING".equals(orderInfoBean.state)) {//退款中
                            // Refunds in progress count down refundRemain, which matches the
                            // auto-refund window named in the hint text.
                            time = orderInfoBean.refundRemain;
                            getTimeRefresh((long) Double.parseDouble(time));
                        } else {
                            time = "";
                        }
                        // For states with no countdown this clears the label. Otherwise the first
                        // tick, delivered on the main thread, replaces it; a remainder of zero or
                        // less has no ticks and stays as sent.
                        timeDown.setText(time);
                    }
                    // Second step of the load chain. It runs after every successful response, even
                    // one that arrives while the activity is finishing.
                    getCompany();
                } else {
                    // A non-success code ends the chain here, so this branch must close the
                    // loading dialog itself.
                    dissDialog();
                }
            }

            @Override
            public void onAfterFailure() {
                // Network or parse failures also close the loading dialog, leaving the last
                // rendered state on screen.
                dissDialog();
            }
        });
    }

    /**
     * Remaining seconds, as text, for the countdown started by the latest refresh. It is "" when
     * the current state has no countdown.
     */
    private String time = "";


    //completeTime 与当前时间的差是否超过24小时
    private boolean getTime() {
        // Returns true only when completeTime parses and more than 24 hours have passed since
        // then. A missing or unparsable time returns false, which still lets the refund button
        // appear.
        if (null != orderInfoBean.completeTime) {
            // completeTime must match "yyyy-MM-dd HH:mm:ss". Otherwise a ParseException is caught
            // and the result is false.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(System.currentTimeMillis());
            long start;
            long end;
            try {
                start = sdf.parse(orderInfoBean.completeTime).getTime();
                end = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
            // Converts the millisecond difference to hours. For example, 90,000,000 ms / 3,600,000
            // = 25 hours, which is above 24, so the method returns true.
            double time = (double) (end - start) * 1.0 / 60 / 60 / 1000;
            return time > 24;
        }
        return false;
    }

    /**
     * A REJECT state wins over cancelScene. Otherwise, cancelScene "1" means the merchant did not
     * accept in time, "2" means payment timed out, and anything else, including null, gives the
     * generic cancellation text.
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

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFinishing()) {
            getDataRefresh();
        }
        // Only a dialog that has already been created is checked. Its order number and the dialog
        // itself are handed to TestActivity.getPayType.
        if (payDialog != null) {
            TestActivity.getPayType(payDialog.getOrderNo(), context, payDialog);
        }
    }

    private String getPrice() {
        // Returns the duePayPrice of the first payment entry whose type is "SKU", as a string. For
        // example, 88.0 returns "88.0". When there is no such entry it returns "".
        for (CreateOrderResultBean.OrderPayList list : orderInfoBean.orderPayList) {
            if (list.type.equals("SKU")) {
                return list.duePayPrice + "";
            }
        }
        return "";
    }

    /**
     * Loads the seller's company page by sellerCompanyId. Both callbacks close the loading dialog
     * opened by getDataRefresh.
     */
    private void getCompany() {
        RetrofitManager.sendGetRequest(CommonService.pageService + "?companyId=" + orderInfoBean.sellerCompanyId,
                CompanyBean.class, new RetrofitManager.AbstractResultHandler<CompanyBean>(this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(CompanyBean bean) {
                        dissDialog();
                        if (!isFinishing()) {
                            // Company data is stored and shown only on code 1, but the store
                            // detail request in the third step runs either way.
                            if (1 == bean.code) {
                                companyBean = bean;
                                topInfoView.setCompanyData(bean);
                            }
                            requestDetailInfo();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });

    }


    /**
     * Builds the pay dialog once and only registers its callbacks. Callers must call
     * payDialog.show with an id and an amount afterwards.
     */
    public void onPay() {
        if (payDialog == null) {
            payDialog = new PayDialog(context, new PayDialog.PayResult() {
                @Override
                public void onCancle() {
                    payDialog.dismiss();
                }

                // After a successful payment, other screens are told to refresh, the success
                // screen opens and this one closes. The next visit reloads the order anyway.
                @Override
                public void onSuccess() {
                    payDialog.dismiss();
                    EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh", ""));
                    PaySuccessActivity.start(context, true, "1", orderid);
                    finish();
                }

                @Override
                public void onFail() {
                    payDialog.dismiss();
                    PayFailActivity.start(context, true, "1", orderid);
                    finish();
                }
            });
        }
    }

    //取消订单
    public void cancelOrder() {
        // The dialog and its callback are built once. The callback reads orderInfoBean at submit
        // time, so it always cancels the currently loaded order.
        if (orderCancelDialog == null) {
            orderCancelDialog = new OrderCancelDialog(context, "other", msg -> {
                orderCancelDialog.dismiss();
                Map<String, Object> params = new HashMap<>();
                params.put("cancelReason", msg);
                // Cancellation is keyed by the order's id field. The edit and refund requests use
                // serial instead.
                params.put("orderId", orderInfoBean.id);
                RetrofitManager.sendPostRequestJson(CommonService.reserveOrderCancel, params, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(MyApplication.getContext()) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BaseRequestResult successBean) {
                        // On success this screen closes after a refresh broadcast. Any other code
                        // shows the server's message and keeps the screen open. Network failures
                        // do nothing.
                        if (1 == successBean.code) {
                            EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh", ""));
                            ToastUtils.show(context, "操作成功");
                            finish();

                        } else {
                            ToastUtils.show(context, successBean.msg);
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

    //修改已点餐品
    public void changeFood() {
        // Hands the first payment entry's dishes to the menu in edit mode. With no payment entries
        // it passes null.
        List<CreateOrderResultBean.OrderPayList.SkuList> skuLists = null;
        if (orderInfoBean.orderPayList != null && orderInfoBean.orderPayList.size() > 0) {
            CreateOrderResultBean.OrderPayList list = orderInfoBean.orderPayList.get(0);
            skuLists = list.skuList;
        }
        ShopMenuActivity.startForEdit(context, orderInfoBean.sellerCompanyId, orderInfoBean.sellerCompanyName, reserveType, skuLists);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2023 is handled. The cart for this seller is read from
        // ReserveShopCarHelper and turned into FoodSubmitBean entries (version, sku id, spec,
        // count).
        if (2023 == resultCode) {
            List<ShopCarContentBean> datas = ReserveShopCarHelper.getInstance().getCarDatas(orderInfoBean.sellerCompanyId);
            List<FoodSubmitBean> skus = new ArrayList<>();
            for (ShopCarContentBean bean : datas) {
                skus.add(new FoodSubmitBean(bean.getFoodBean().getVersion(), bean.getSkuId(), bean.getSkuSpec(), bean.getSkuCount()));
            }
            // Request code 2023 submits the cart as an addition, and 2024 as an edit. Other
            // request codes send nothing but still clear the helper's skuList.
            if (requestCode == 2023) {
                editFoods(skus, true);
            } else if (requestCode == 2024) {
                editFoods(skus, false);
            }
            // Clears the helper's shared skuList so that a later menu visit does not start from
            // this edit.
            ReserveShopCarHelper.getInstance().skuList = null;
        }
    }

    //编辑点过的菜品
    public void editFoods(List<FoodSubmitBean> skuLists, boolean isAdd) {
        // Sends openFlag, the order serial as orderId, and the dish list. Pay-first orders go to
        // reserveMoreSku and all others to reserveEditFoods, whatever isAdd says.
        Map<String, Object> map = new HashMap<>();
        map.put("openFlag", orderInfoBean.reserveInfo.openFlag);
        map.put("orderId", orderInfoBean.serial);
        map.put("skuList", skuLists);
        RetrofitManager.sendPostRequestJson("PAY_DOWN".equals(orderInfoBean.initType) ? CommonService.reserveMoreSku : CommonService.reserveEditFoods,
                map, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(MyApplication.getContext()) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BaseRequestResult successBean) {
                        // Only a success code reloads the order, which updates the dish list and
                        // the amounts shown.
                        if (successBean.code == 1) {
                            getDataRefresh();
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    //申请退款
    public void payBack() {
        // Refund requests are keyed by the order serial.
        RequestPaybackActivity.start(context, orderInfoBean.serial);
    }

    //撤销退款
    public void undoPayBack() {
        // Asks for confirmation first. Nothing is sent when the user declines.
        MakesureDialog.create(context, "您确定撤销退款吗？",
                isMakesure -> {
                    if (isMakesure) {
                        // Undoes the first refund record, the same one shown in the payback
                        // section.
                        CreateOrderResultBean.OrderRefund orderRefund = orderInfoBean.orderRefundList.get(0);
                        Map<String, Object> params = new HashMap<>();
                        params.put("orderId", orderInfoBean.serial);
                        params.put("refundSerial", orderRefund.refundSerial);
                        RetrofitManager.sendPostRequestJson(CommonService.undoPayback, params, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
                            @Override
                            public void onBeforeResult() {

                            }

                            @Override
                            public void onResult(BaseRequestResult bean) {
                                if (bean.code == 1) {
                                    EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh", ""));
                                    // After undoing, the first entry in recordList decides which
                                    // order screen BusiOrderVm opens next, and this screen closes.
                                    CreateOrderResultBean.Record record = orderInfoBean.recordList.get(0);
                                    BusiOrderVm.getInstance().startActivityByState(record.orderState, context, orderInfoBean.serial);
                                    finish();
                                }
                            }

                            @Override
                            public void onAfterFailure() {

                            }
                        });
                    }
                }
                , "", false).show();
    }

    //再次预订..
    public void reserveAgain() {
        // The whole order is posted as a sticky JSON event before the time-selection screen
        // starts. This lets that screen receive it even if it subscribes after the post.
        EventBus.getDefault().postSticky(new MsgEvent("MarketONEMORE", GsonUtils.toJson(orderInfoBean)));
        BusiReserveSelectTimeActivity.start(context, orderInfoBean.sellerCompanyId, false);

    }

    //删除订单
    public void deleteOrder() {
        // Deletion also needs confirmation. On success other screens refresh and this one closes.
        // Any other code shows the server's message.
        MakesureDialog.create(context, "确认删除吗？",
                isMakesure -> {
                    if (isMakesure) {
                        // The order id is appended directly to the delete path, and the request
                        // has no body.
                        RetrofitManager.sendPostRequestJson(CommonService.delOrder + orderid, null, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(context) {
                            @Override
                            public void onBeforeResult() {

                            }

                            @Override
                            public void onResult(SuccessBean bean) {
                                if (bean.getCode() == 1) {
                                    EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh", ""));
                                    ToastUtils.show(context, "删除成功");
                                    finish();
                                } else {
                                    ToastUtils.show(context, bean.getMsg());
                                }
                            }

                            @Override
                            public void onAfterFailure() {

                            }
                        });
                    }
                }
                , "", false).show();
    }

    //邀请好友
    public void sendInvite() {
        // Needs the store detail from the third load step. Without it the invite is not built.
        if (storeDetailBean == null) return;
        FoodYaoqingMessageContent contactMessageContent = new FoodYaoqingMessageContent();
        contactMessageContent.setAddress(storeDetailBean.getDetailAddress());
        // Keeps the first 16 characters of reserveAt, which for a "yyyy-MM-dd HH:mm:ss" value
        // drops the seconds.
        contactMessageContent.setDateStr(orderInfoBean.reserveInfo.reserveAt.substring(0, 16));
        contactMessageContent.setTitle(storeDetailBean.getStoreName());
        contactMessageContent.setImgURL(storeDetailBean.getMainImage());
        // The store's coordinates arrive as strings and are parsed to doubles for the invite card.
        contactMessageContent.setLatitude(Double.parseDouble(storeDetailBean.getLatitude()));
        contactMessageContent.setLongitude(Double.parseDouble(storeDetailBean.getLongitude()));
        Message msg = new Message();
        msg.setContent(contactMessageContent);
        // The invite is wrapped in a chat Message and handed to ForwardActivity, where the user
        // picks who receives it.
        Intent intent = new Intent(context, ForwardActivity.class);
        intent.putExtra("message", msg);
        intent.putExtra("name", "转发");
        startActivity(intent);
    }

    public void doEvaluate() {


    }

    /**
     * Third load step. It asks for the store detail with the user's saved latitude and longitude,
     * which default to "" when none were stored, and keeps whatever data comes back.
     */
    private void requestDetailInfo() {
        RetrofitManager.sendGetRequest(CommonService.getBusiDetailInfo + "?companyId=" + orderInfoBean.sellerCompanyId + "&" + "userLatitude=" + SpUtils.get(context, "latitude", "") + "&" +
                        "userLongitude=" + SpUtils.get(context, "longitude", ""),
                new TypeToken<BaseRequestResult<StoreDetailBean>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreDetailBean>>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BaseRequestResult<StoreDetailBean> bean) {
                        storeDetailBean = bean.data;
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    @OnClick({R.id.back, R.id.custom, R.id.tv_cancle, R.id.tv_pay,
            R.id.tv_done,
            R.id.tv_reback,
            R.id.tv_final_pay,
            R.id.tv_more,
            R.id.tv_del,
            R.id.tv_evlate,
            R.id.payback,
            R.id.tv_requst,
            R.id.tv_edit,
            R.id.tv_add,
            R.id.llClickYanglao
    })
    public void onClick(View view) {
        // One handler for every bound button. Several cases read orderInfoBean, payBean or the
        // payment list directly, so they rely on a completed refresh.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.custom:
                MineFragment1.showMsgDialogs(this, "商家电话", "13000000000", "平台客服");
                break;
            case R.id.tv_cancle:
                cancelOrder();
                break;
            // onPay only guarantees that the dialog exists. The charge itself is for the first
            // payment entry and its due price.
            case R.id.tv_pay://先付 待付款
                onPay();
                payDialog.show(payId, payBean.duePayPrice);
                break;
            case R.id.tv_final_pay://先结 待支付尾款或支付
                onPay();
                // Charges the last payment entry. The amount comes from getPrice, so with two
                // entries the balance is paid against entry 1.
                payDialog.show(orderInfoBean.orderPayList.get(orderInfoBean.orderPayList.size() - 1).id, Double.parseDouble(getPrice()));
                break;
            case R.id.tv_reback:
                undoPayBack();
                break;
            case R.id.tv_requst:
                payBack();
                break;
            case R.id.tv_more://再次预订
                reserveAgain();
                break;
            case R.id.tv_del:
                deleteOrder();
                break;
            case R.id.tv_done:
                // The button labelled as done is wired to sendInvite here.
                sendInvite();
                break;
            case R.id.tv_evlate:
                startActivity(new Intent(context, EvaluatePublishActivity.class).putExtra("orderId", orderid));
                break;
            case R.id.payback:
                PaybackDetailActivity.start(context, orderInfoBean.serial);
                break;
            case R.id.tv_edit:
                //修改已点餐品
                changeFood();
                break;
            case R.id.tv_add:
                // Add mode opens the menu with no preset dishes. The result comes back through
                // onActivityResult.
                ShopMenuActivity.startForAdd(context, orderInfoBean.sellerCompanyId, orderInfoBean.sellerCompanyName, reserveType, null);
                break;
            case R.id.llClickYanglao:
                startActivity(new Intent(context, RetirementActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the push listener and the countdown so that neither can touch views after the
        // activity is gone.
        super.onDestroy();
        mqttUtil.requestDestroy();
        mActivity = null;
        if (disposable != null) disposable.dispose();
    }

    @Override
    protected void onStop() {
        // The countdown stops whenever the screen is hidden. The next onResume reloads the order
        // and starts a fresh countdown from the server's remainder.
        super.onStop();
        if (null != disposable)
            disposable.dispose();
    }

    /**
     * Handle of the countdown started by getTimeRefresh. It is disposed on every refresh, stop and
     * destroy.
     */
    private Disposable disposable;

    private void getTimeRefresh(final long time) {
        // A zero or negative remainder starts no timer, so the label keeps whatever text the
        // refresh left in it, and no completion refresh follows (the server's own answer would
        // start another zero timer).
        if (time <= 0) return;
        // intervalRange(1, time, 0, 1s) emits 1..time, one per second, starting at once, so cur
        // runs from time-1 down to 0 and then the completion fires. For example, time = 125 first
        // shows cur = 124, that is h = 0, m = 2, s = 4, as "02:04".
        disposable = Flowable.intervalRange(1, time, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        timeDown.setEnabled(false);
                        // Seconds left, split into hours, minutes and seconds. For example, cur =
                        // 3725 gives h = 1, m = (3725 - 3600) / 60 = 2 and s = 5, shown as
                        // "01:02:05".
                        long cur = time - aLong;
                        long h = cur / 60 / 60;
                        long m = (cur - h * 60 * 60) / 60;
                        long s = cur % 60;
                        SimpleDateFormat sdf;
                        // The hour field is shown only when at least one full hour remains. Below
                        // that the label uses minutes and seconds.
                        if (h > 0) {
                            sdf = new SimpleDateFormat("HH:mm:ss");
                        } else {
                            sdf = new SimpleDateFormat("mm:ss");
                        }
                        // The calendar only carries h, m and s into the formatter. Its date part
                        // is ignored because neither pattern prints a date.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.HOUR_OF_DAY, (int) h);
                        calendar.set(Calendar.MINUTE, (int) m);
                        calendar.set(Calendar.SECOND, (int) s);
                        String t = sdf.format(calendar.getTime());
                        timeDown.setText(t);

                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        //倒计时结束后刷新订单
                        timeDown.setText("");
                        // Other screens are told to refresh before this one reloads. The reload
                        // then starts a new countdown if the order's new state has one.
                        EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh", ""));
                        getDataRefresh();
                    }
                }).subscribe();
    }
}
