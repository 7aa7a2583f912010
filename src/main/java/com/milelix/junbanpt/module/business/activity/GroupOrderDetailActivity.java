/*
 * Shows one group-buy order and lets the user pay, cancel, copy its number or contact the seller.
 * Each onResume calls getdata, which fetches the order by the "id" extra into orderInfoBean. It
 * then swaps the overlay in contentFl: a payment countdown view for unpaid orders, or a
 * GroupOrderCancleView for other states. It fills the fields and lists, and for pending-use orders
 * encodes a QR code on a worker thread. It then chains getCompany, which stores the seller's staff
 * in companyBean for the call and online buttons. onPay, cancelOrder and most clicks read
 * orderInfoBean, payBean and payId, so they only work after a detail response has loaded.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.model.Conversation;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.base.TestActivity;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.adapter.GroupCodeAdapter;
import com.milelix.junbanpt.module.business.adapter.GroupDishAdapter;
import com.milelix.junbanpt.module.business.adapter.RecordAdapter;
import com.milelix.junbanpt.module.business.bean.AddFoodBean;
import com.milelix.junbanpt.module.business.bean.CompanyBean;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.ImageBean;
import com.milelix.junbanpt.module.business.view.GroupOrderCancleView;
import com.milelix.junbanpt.module.business.view.GroupOrderWattingPayView;
import com.milelix.junbanpt.module.business.view.PayDialog;
import com.milelix.junbanpt.module.business.view.order.OrderCancelDialog;
import com.milelix.junbanpt.module.business.vm.BusiOrderVm;
import com.milelix.junbanpt.module.login.fragment.MineFragment1;
import com.milelix.junbanpt.module.login.utils.AbScreenUtils;
import com.milelix.junbanpt.module.newmain.util.GlobalThreadPools;
import com.milelix.junbanpt.module.retirement.RetirementActivity;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.TextViewUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.utils.sacn.QRCodeEncoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GroupOrderDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_coupon)
    RecyclerView rv_coupon;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price_origin)
    TextView tv_price_origin;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_nodate)
    TextView tv_nodate;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_recevie)
    TextView tv_recevie;
    @BindView(R.id.tv_receive2)
    TextView tv_receive2;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_number2)
    TextView tv_number2;
    @BindView(R.id.tv_total2)
    TextView tv_total2;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_shop)
    ImageView iv_shop;
    @BindView(R.id.rv_record)
    RecyclerView rv_record;
    @BindView(R.id.tv_usetime)
    TextView tv_usetime;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.tv_coupon_time)
    TextView tv_coupon_time;
    @BindView(R.id.tv_coupon_name)
    TextView tv_coupon_name;
    @BindView(R.id.tv_coupon_title)
    TextView tv_coupon_title;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.rl_cancle)
    RelativeLayout rl_cancle;
    @BindView(R.id.rl_order)
    RelativeLayout rl_order;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    @BindView(R.id.contentFl)
    FrameLayout contentFl;
    @BindView(R.id.coner)
    ImageView coner;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_ordertime)
    TextView tv_ordertime;
    @BindView(R.id.tv_order_number2)
    TextView tv_order_number2;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.yanglao)
    ConstraintLayout yanglao;
    @BindView(R.id.llClickYanglao)
    LinearLayout llClickYanglao;

    @BindView(R.id.tvShangjiabi)
    TextView tvShangjiabi;
    @BindView(R.id.tvPingtaibi)
    TextView tvPingtaibi;
    @BindView(R.id.ll)

    LinearLayout ll;
    /**
     * Set from the "id" intent extra in initView. It is then used in the detail URL, the cancel
     * overlay, the pension lookup and both pay result screens.
     */
    private String orderid ="";
    /**
     * The id of the first orderPayList entry, which onPay passes to the dialog. It stays "" when
     * the response has no payment entries.
     */
    private String payId ="";
    // 对应的二维码
    private Bitmap bitmap = null;

    /**
     * Null until a detail response with code 1 arrives. The tv_name, tv_title, order-number click
     * cases and cancelOrder all dereference it.
     */
    public CreateOrderResultBean orderInfoBean;
    /**
     * Only created for WAIT_PAYMENT or YET_PAY orders. It is kept so the next refresh can remove
     * it from contentFl and cancel its countdown.
     */
    GroupOrderWattingPayView orderWattingPayView;
    /**
     * The first orderPayList entry of the latest response. onPay reads its duePayPrice, so onPay
     * needs an order that had at least one payment entry.
     */
    public CreateOrderResultBean.OrderPayList payBean;
    /**
     * Built lazily by onPay and reused. While it exists, every onResume asks
     * TestActivity.getPayType to check the pay type for its order number.
     */
    public PayDialog payDialog;
    /**
     * 1 when the first payment entry's duePayPrice is 0, otherwise 2. It is only assigned when
     * orderPayList is non-empty.
     */
    public int reserveType;


    @Override
    public int getLayoutId() {
        return R.layout.activity_group_order_detail;
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {
        title.setText("订单详情");
        // A missing extra makes orderid null, and the detail URL would then end in "orderId=null".
        orderid = getIntent().getStringExtra("id");
        rightBtnImage.setImageResource(R.mipmap.icon_call_customer);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv_coupon.setLayoutManager(new LinearLayoutManager(this));
        rv_record.setLayoutManager(new LinearLayoutManager(this));
    }
    /**
     * Replaced by a new instance each time orderCancle runs. A successful refresh removes the
     * previous one before building the next, so at most one stays attached.
     */
    GroupOrderCancleView orderCancleView ;
    /**
     * Only set when the company response has code 1. While it is null, the call and online buttons
     * show a toast instead of contacting the seller.
     */
    private CompanyBean companyBean ;
    @Override
    protected void onResume() {
        super.onResume();
        //如果没有finish掉
        if (!isFinishing()) {

            getdata();
            if (payDialog != null){
                TestActivity.getPayType(payDialog.getOrderNo(), context, payDialog);
            }
        }
    }

    /**
     * Opens the loading dialog and requests the order detail. A successful response rebuilds the
     * whole screen and then chains getCompany.
     */
    private void getdata() {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getOrderDetail+"?orderId="+orderid,
                new TypeToken<BaseRequestResult<CreateOrderResultBean>>() {}.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(BaseRequestResult<CreateOrderResultBean> bean) {
                        // A code other than 1 leaves the screen as it was. The company request
                        // still runs below if an earlier load had set orderInfoBean.
                        if (bean.code == 1) {
                            // Every refresh adds a fresh overlay to contentFl, so the old one must
                            // be detached first or the overlays would stack. Cancelling the
                            // countdown stops the old timer from running on after its view is
                            // gone.
                            if (orderWattingPayView != null) {
                                contentFl.removeView(orderWattingPayView);
                                orderWattingPayView.countDownUtil.cancel();
                            }
                            if (orderCancleView != null) contentFl.removeView(orderCancleView);
                            orderInfoBean = bean.data;
                            if (orderInfoBean.commerceOrderGroupBuyInfo.state.equals("0") && orderInfoBean.commerceOrderGroupBuyInfo.suspendFlag==0){
                                coner.setVisibility(View.GONE);
                            }else {
                                coner.setVisibility(View.GONE);
                            }
                            // Chooses the overlay and which of rl_cancle, rl_order and ll_code are
                            // visible from the order state. The fields after this chain are filled
                            // the same way for every state.
                            if (orderInfoBean.state.equals("WAIT_PAYMENT")||orderInfoBean.state.equals("YET_PAY")){
                                orderWattingPayView = new GroupOrderWattingPayView(context);
                                contentFl.addView(orderWattingPayView);
                                orderWattingPayView.setType("group");
                                // payRemain is a string parsed as an int for the countdown. A
                                // value that is not a plain integer throws NumberFormatException
                                // here.
                                orderWattingPayView.startTime(Integer.parseInt(orderInfoBean.payRemain) );
                                rl_cancle.setVisibility(View.VISIBLE);
                                rl_order.setVisibility(View.GONE);
                                ll_code.setVisibility(View.GONE);

                            }else if (orderInfoBean.state.equals("PENDINGUSE")){
                                // orderCancle shows rl_order and ll_code and hides rl_cancle. Only
                                // the QR image is set up on top of that here.
                                orderCancle();
                                iv_code.setVisibility(View.VISIBLE);
                                if(orderInfoBean.groupBuyCodeList!=null && !orderInfoBean.groupBuyCodeList.isEmpty()){
                                    if(orderInfoBean.groupBuyCodeList.size() > 0){
                                        int usable = 0;
                                        for (CreateOrderResultBean.GroupBuyCodeList g:orderInfoBean.groupBuyCodeList) {
                                            // The label is written only if some code has state
                                            // "1". Its count is the number of such codes, and its
                                            // date is taken from the first of them.
                                            if(g.state.equals("1")){
                                                // Splitting on the first space keeps only the part
                                                // before it. An expirationDate with a date and a
                                                // time part therefore shows just the date followed
                                                // by "到期".
                                                if(usable == 0) tv_coupon_time.setText(g.expirationDate.split(" ")[0]+"到期");
                                                usable++;
                                            }
                                        }
                                        // For example, five codes with three in state "1" give
                                        // "券码信息(3张可用)". With none usable, the name keeps whatever
                                        // text it had before.
                                        if(usable > 0) tv_coupon_name.setText("券码信息("+usable+"张可用)");
                                    }
                                    // The QR code carries the order serial and is only drawn when
                                    // the order has at least one group-buy code.
                                    setQr(orderInfoBean.serial);
                                }
                            }else if (orderInfoBean.state.equals("SETTLED")){
                                orderCancle();
                                // Fills the yanglao block and its two amount fields through
                                // TakeoutOrderActivity's shared helper, keyed by this order id.
                                TakeoutOrderActivity.getPensionAmount(context, orderid, yanglao, tvShangjiabi, tvPingtaibi);
                                iv_code.setVisibility(View.GONE);
                                tv_coupon_name.setVisibility(View.GONE);
                                tv_coupon_time.setVisibility(View.GONE);
                                tv_coupon_title.setVisibility(View.VISIBLE);
                            }else if (orderInfoBean.state.equals("CANCELED")){
                                tv_discount.setVisibility(View.GONE);
                                tv_price_origin.setVisibility(View.GONE);
                            }else if (orderInfoBean.state.equals("REFUNDED")||orderInfoBean.state.equals("REFUNDING")){
                                orderCancle();
                                iv_code.setVisibility(View.GONE);
                                tv_coupon_name.setVisibility(View.GONE);
                                tv_coupon_time.setVisibility(View.GONE);
                                tv_coupon_title.setVisibility(View.VISIBLE);
                            }else {
                                // orderCancle runs first and shows rl_order and ll_code. The three
                                // lines after it override that, so their order matters.
                                orderCancle();
                                ll_code.setVisibility(View.GONE);
                                rl_cancle.setVisibility(View.VISIBLE);
                                rl_order.setVisibility(View.GONE);
                            }
                            // Rebuilt for every state. The list passed in may be null or empty
                            // when the order has no codes.
                            rv_coupon.setAdapter(new GroupCodeAdapter(R.layout.rv_item_group_code, orderInfoBean.groupBuyCodeList));

                            if (!TextUtils.isEmpty(bean.data.sellerCompanyImg)) {
                                // sellerCompanyImg holds a JSON object string. Only its preimage
                                // field is loaded into the shop icon.
                                ImageBean imageBean = GsonUtils.fromJson(bean.data.sellerCompanyImg, ImageBean.class);
                                Glide.with(context).load(imageBean.preimage).into(iv_shop);
                            }

                            tv_name.setText(orderInfoBean.sellerCompanyName);
                            tv_title.setText(orderInfoBean.commerceOrderGroupBuyInfo.mealName);
                            tv_discount.setText(orderInfoBean.commerceOrderGroupBuyInfo.discount+"折");
                            tv_price.setText("￥" + orderInfoBean.commerceOrderGroupBuyInfo.discountPrice);
                            TextViewUtils.customTextSize(tv_price, 0.7f, 0,1);
                            tv_price_origin.setText("￥" + orderInfoBean.commerceOrderGroupBuyInfo.price);
                            // OR-ing the strike-through flag into the existing paint flags keeps
                            // the other flags that are already set.
                            tv_price_origin.getPaint().setFlags(tv_price_origin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            tv_date.setText(orderInfoBean.commerceOrderGroupBuyInfo.lifespan + "天");
                            tv_nodate.setText(orderInfoBean.commerceOrderGroupBuyInfo.canNotUseDate);
                            tv_usetime.setText(orderInfoBean.commerceOrderGroupBuyInfo.canUseDate);
                            tv_rule.setText(orderInfoBean.commerceOrderGroupBuyInfo.remark);

                            // skuJson is a JSON array of dishes. It is parsed into a fresh list
                            // and adapter on every refresh.
                            List<AddFoodBean> foodList = GsonUtils.parserJsonToArrayBeans(orderInfoBean.commerceOrderGroupBuyInfo.skuJson, AddFoodBean.class);
                            rv.setLayoutManager(new LinearLayoutManager(context));
                            GroupDishAdapter groupDishAdapter = new GroupDishAdapter(R.layout.rv_item_group_dish, foodList);
                            rv.setAdapter(groupDishAdapter);

                            tv_recevie.setText("￥" + orderInfoBean.actualPayPrice);
                            tv_receive2.setText("￥" + orderInfoBean.actualPayPrice);
                            TextViewUtils.customTextSize(tv_recevie, 0.7f, 0,1);
                            TextViewUtils.customTextSize(tv_receive2, 0.7f, 0,1);
                            tv_total.setText("￥" + orderInfoBean.duePayPrice);
                            // Both order-number views show the id with a "|复制" suffix. Tapping
                            // either copies commerceOrderGroupBuyInfo.orderNo, not this id.
                            tv_order_number.setText(orderInfoBean.id + "|复制");
                            tv_order_number2.setText(orderInfoBean.id + "|复制");
                            tv_order_time.setText(orderInfoBean.createDate);
                            tv_ordertime.setText(orderInfoBean.createDate);
                            // Keeps the first three and the eighth to eleventh characters and
                            // masks the middle, so an 11-character number becomes 3 + "****" + 4
                            // characters; a shorter buyerPhone keeps what it has of them.
                            String p = orderInfoBean.buyerPhone;
                            // For a 5-character value, substring(0,3) keeps three characters and
                            // substring(5,5) is empty, giving the three characters followed by
                            // "****".
                            tv_phone.setText(p.substring(0, Math.min(3, p.length())) + "****" + p.substring(Math.min(7, p.length()), Math.min(11, p.length())));
                            tv_number2.setText(orderInfoBean.commerceOrderGroupBuyInfo.num);
                            tv_number.setText(orderInfoBean.commerceOrderGroupBuyInfo.num);
                            tv_total2.setText("￥" + orderInfoBean.duePayPrice);


                            TextViewUtils.customTextSize(tv_price, 0.7f, 0,1);
                            List<ImageBean> pictureList = GsonUtils.parserJsonToArrayBeans(orderInfoBean.commerceOrderGroupBuyInfo.picture, ImageBean.class);
                            // The picture field is a JSON array. Only its first entry's url is
                            // shown, so the array is expected to hold at least one image.
                            Glide.with(context).load(pictureList.get(0).url).into(iv);


                            List<CreateOrderResultBean.OrderPayList> orderPayList = orderInfoBean.orderPayList;
                            // Only the first payment entry is used. Without one, payBean and payId
                            // keep their values from the previous load.
                            if (orderPayList != null && !orderPayList.isEmpty()) {
                                payBean = orderPayList.get(0);
                                if(payBean.duePayPrice == 0) reserveType = 1;
                                else reserveType = 2;
                                payId = payBean.id;
                                tv_pay_time.setText(orderInfoBean.orderPayList.get(0).payTime);
                            }

                            // The usage record list is shown only when the order has records, and
                            // hidden otherwise.
                            if(orderInfoBean.codeRecorders != null && !orderInfoBean.codeRecorders.isEmpty()){
                                rv_record.setVisibility(View.VISIBLE);
                                RecordAdapter recordAdapter = new RecordAdapter(R.layout.rv_item_food_use_record, orderInfoBean.codeRecorders);
                                rv_record.setAdapter(recordAdapter);
                            }else {
                                rv_record.setVisibility(View.GONE);
                            }
                        }
                        // The loading dialog shown by getdata() stays up through this second
                        // request; it is closed in getCompany()'s onBeforeResult. The company
                        // request is sent once an order has been loaded, and it reads
                        // sellerCompanyId from orderInfoBean; otherwise the dialog is closed here.
                        if (orderInfoBean != null) {
                            getCompany();
                        } else {
                            dissDialog();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }
    public OrderCancelDialog orderCancelDialog;

    /**
     * Reuses one PayDialog across calls. Each callback dismisses it. Success and failure both
     * leave this screen for a result screen with type "2" and this orderid, so a successful pay
     * refresh never reaches this activity again.
     */
    public void onPay(){
        if (payDialog==null){
            payDialog = new PayDialog(context, new PayDialog.PayResult() {
                @Override
                public void onCancle() {
                    payDialog.dismiss();
                }

                @Override
                public void onSuccess() {
                    payDialog.dismiss();
                    // Other screens listening for "BusinessOrderRefresh" on EventBus reload their
                    // order lists.
                    EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh",""));
                    PaySuccessActivity.start(context, true,"2",orderid);
                    finish();

                }

                @Override
                public void onFail() {
                    payDialog.dismiss();
                    PayFailActivity.start(context, true,"2",orderid);
                    finish();

                }
            });
        }

        // payBean must be set, which means a loaded order with at least one payment entry.
        // Otherwise this throws a NullPointerException.
        payDialog.show(payId, payBean.duePayPrice);
    }


    /**
     * The dialog is built once with type "other". On confirm, it hands the chosen reason s to
     * BusiOrderVm, broadcasts a refresh and finishes straight away, without waiting for the cancel
     * result.
     */
    public void cancelOrder(){
        if (orderCancelDialog==null){
            orderCancelDialog = new OrderCancelDialog(context, "other", s -> {
                orderCancelDialog.dismiss();
                BusiOrderVm.getInstance().cancelGroupOrder(orderInfoBean.id,s);
                EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh",""));
                finish();
            });
        }
        orderCancelDialog.show();
    }

    /**
     * Looks up the seller's service staff by sellerCompanyId. It is only called after
     * orderInfoBean is set, so the id is available.
     */
    private void getCompany() {
        RetrofitManager.sendGetRequest(CommonService.pageService+"?companyId="+orderInfoBean.sellerCompanyId,
                CompanyBean.class, new RetrofitManager.AbstractResultHandler<CompanyBean>(this) {
                    @Override
                    public void onBeforeResult() {
                        dissDialog();
                    }

                    @Override
                    public void onResult(CompanyBean bean) {
                        // Any other code keeps the previous companyBean, which may still be null.
                        if (1 == bean.code) {
                            companyBean = bean;
                        }
                    }

                    @Override
                    public void onAfterFailure() {}
                });
    }

    /**
     * Builds a new overlay from the order's state, ids and cancelOrderType, and shows the order
     * and code sections in place of the cancel row.
     */
    private void orderCancle(){
        orderCancleView = new GroupOrderCancleView(context);
        contentFl.addView(orderCancleView);
        orderCancleView.setDesc(orderInfoBean.state, orderid,orderInfoBean.sellerCompanyId,orderInfoBean.commerceOrderGroupBuyInfo.groupBuyId,orderInfoBean.cancelOrderType);
        rl_order.setVisibility(View.VISIBLE);
        rl_cancle.setVisibility(View.GONE);
        ll_code.setVisibility(View.VISIBLE);
    }


   /**
    * The tv_name, tv_title and order-number cases read orderInfoBean without a null check, so they
    * rely on a loaded order.
    */
   @OnClick({R.id.call, R.id.online, R.id.rlBack, R.id.tv_name, R.id.right_btn_image, R.id.tv_title, R.id.tv_order_number,R.id.llClickYanglao, R.id.tv_order_number2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call:
                // A non-null but empty data list passes this check. The size test below then skips
                // the dialog without any toast.
                if(this.companyBean == null || this.companyBean.data == null ) {
                    ToastUtils.show(this,"该商家没有设置客服人员");
                    return;
                }
                // Only the first staff entry is used, both for the phone dialog here and for the
                // chat below.
                if(this.companyBean.data.size()>0)
                    MineFragment1.showMsgDialogs1(this, "商家电话",
                            this.companyBean.data.get(0).empPhone,this.companyBean.data.get(0).empName,this.companyBean.data.get(0).junbanNumber
                            ,this.companyBean.data.get(0).imUserId);
                break;
            case R.id.llClickYanglao:
                startActivity(new Intent(context, RetirementActivity.class));
                break;
            case R.id.online:
                // Unlike the call case, an empty staff list also gets the toast here.
                if(this.companyBean == null || this.companyBean.data == null || this.companyBean.data.isEmpty()) {
                    ToastUtils.show(this,"该商家没有设置客服人员");
                    return;
                }
                if(this.companyBean.data.size()>0){
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, this.companyBean.data.get(0).imUserId, 0);
                    StartConversationUtils.sendMessage(this.companyBean.data.get(0).junbanNumber,
                            this.companyBean.data.get(0).empName, this.companyBean.data.get(0).empPhone,
                            "", "5",conversation, this);

                }
                break;
            case R.id.right_btn_image:
                // Uses fixed literal values, not companyBean, so it works before the company
                // request returns.
                MineFragment1.showMsgDialogs(this, "商家电话",
                        "13800000000","平台客服");
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_name:
                BusinessDetailActivity.start(context, orderInfoBean.sellerCompanyId);
                break;
            case R.id.tv_title:
                // Opens the group-buy detail only when the group-buy state is "0" and suspendFlag
                // is 0. It passes the seller company id as the "id" extra.
                if(orderInfoBean.commerceOrderGroupBuyInfo.state.equals("0") && orderInfoBean.commerceOrderGroupBuyInfo.suspendFlag==0) {
                    startActivity(new Intent(context, GroupDetailActivity.class)
                            .putExtra("id",  orderInfoBean.sellerCompanyId)
                            .putExtra("name", orderInfoBean.commerceOrderGroupBuyInfo.mealName));
                }
                break;
            case R.id.tv_order_number:
            case R.id.tv_order_number2:
                //创建ClipboardManager对象
                ClipboardManager clip = (ClipboardManager)
                        this.getSystemService(Context.CLIPBOARD_SERVICE);
                // Without a clipboard service, nothing is copied and no toast is shown.
                if(clip == null)return;
                //创建ClipData对象
                ClipData clipData = ClipData.newPlainText("orderId", orderInfoBean.commerceOrderGroupBuyInfo.orderNo);
                //添加ClipData对象到ClipboardManager中
                clip.setPrimaryClip(clipData);
                ToastUtils.show(context,"复制成功");
                break;
        }
    }

    /**
     * Encodes the JSON {"Cate_OrderId": serial} into a 100dp QR bitmap on a GlobalThreadPools
     * thread, because encoding is too slow for the UI thread. It then posts the result to the UI
     * thread, where Glide draws it into iv_code.
     */
    private void setQr(String nickName) {
        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>(16);
                map.put("Cate_OrderId", nickName);
                String qrCode = new Gson().toJson(map);
                // bitmap is written here on the worker thread and read in the runnable posted
                // below, so it must be assigned before runOnUiThread is called.
                bitmap = QRCodeEncoder.syncEncodeQRCode(qrCode, AbScreenUtils.dp2px(context, 100.0F));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(context).asBitmap().load(bitmap).into(iv_code);

                    }
                });

            }
        });
    }
}
