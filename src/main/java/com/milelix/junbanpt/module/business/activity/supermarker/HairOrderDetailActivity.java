/*
 * Loads one group-buy service order, picked by the "id" intent extra, and fills this screen from
 * it. Each resume runs getdata, which swaps a waiting-for-payment view or an order-status view
 * into contentFl according to the order state, fills the price, coupon, record and buyer fields,
 * and then chains getCompany to load the seller's service contacts. The call and online buttons
 * read those contacts. onPay and cancelOrder open dialogs that rely on payBean, payId and
 * orderInfoBean from that load. setQr builds the coupon QR code on a pool thread and hands the
 * bitmap back to the UI thread.
 */
package com.milelix.junbanpt.module.business.activity.supermarker;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.milelix.junbanpt.module.business.activity.PayFailActivity;
import com.milelix.junbanpt.module.business.activity.PaySuccessActivity;
import com.milelix.junbanpt.module.business.activity.TakeoutOrderActivity;
import com.milelix.junbanpt.module.business.adapter.GroupCodeAdapter;
import com.milelix.junbanpt.module.business.adapter.HairGroupAdapter;
import com.milelix.junbanpt.module.business.adapter.RecordAdapter;
import com.milelix.junbanpt.module.business.bean.AddFoodBean;
import com.milelix.junbanpt.module.business.bean.CompanyBean;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.ImageBean;
import com.milelix.junbanpt.module.business.view.HairOrderCancleView;
import com.milelix.junbanpt.module.business.view.HairOrderWattingPayView;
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

/**
 * 美发
 * 订单详情
 */
public class HairOrderDetailActivity  extends BaseActivity {
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.title)
    TextView title;
    /**
     * Order id taken from the intent in initView and appended to the detail URL. If the extra is
     * missing it becomes null, and string concatenation then puts the text "null" into the query.
     */
    private String orderid = "";
    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_origin_price)
    TextView tv_origin_price;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_discount_price)
    TextView tv_discount_price;
    @BindView(R.id.tv_nodate)
    TextView tv_nodate;
    @BindView(R.id.tv_usetime)
    TextView tv_usetime;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.tv_recevie)
    TextView tv_recevie;
    @BindView(R.id.tv_receive2)
    TextView tv_receive2;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_number2)
    TextView tv_number2;
    @BindView(R.id.tv_total2)
    TextView tv_total2;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_order_number2)
    TextView tv_order_number2;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_ordertime)
    TextView tv_ordertime;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.rl_cancle)
    RelativeLayout rl_cancle;
    @BindView(R.id.rl_order)
    RelativeLayout rl_order;
    @BindView(R.id.ll)
    LinearLayout ll;

    @BindView(R.id.tvShangjiabi)
    TextView tvShangjiabi;
    @BindView(R.id.tvPingtaibi)
    TextView tvPingtaibi;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.tv_code_time)
    TextView tv_code_time;
    @BindView(R.id.tv_coupon_title)
    TextView tv_coupon_title;
    @BindView(R.id.tv_coupon_time)
    TextView tv_coupon_time;
    @BindView(R.id.tv_coupon_name)
    TextView tv_coupon_name;
    @BindView(R.id.rv_coupon)
    RecyclerView rv_coupon;
    @BindView(R.id.rv_record)
    RecyclerView rv_record;
    @BindView(R.id.iv_shop)
    ImageView iv_shop;
    @BindView(R.id.coner)
    ImageView coner;
    @BindView(R.id.contentFl)
    FrameLayout contentFl;
    @BindView(R.id.llMenshi)
    LinearLayout llMenshi;
    @BindView(R.id.yanglao)
    ConstraintLayout yanglao;
    @BindView(R.id.llClickYanglao)
    LinearLayout llClickYanglao;

    /**
     * First entry of the loaded order's pay list. onPay reads its duePayPrice, so it stays null
     * until a load returns a non-empty pay list.
     */
    public CreateOrderResultBean.OrderPayList payBean;
    public PayDialog payDialog;
    public OrderCancelDialog orderCancelDialog;
    /**
     * Set to 1 when the first pay entry's duePayPrice is 0, otherwise 2. It is only written when
     * the pay list has entries.
     */
    public int reserveType;
    /**
     * Last successfully loaded order. A later result whose code is not 1 leaves this value
     * unchanged.
     */
    public CreateOrderResultBean orderInfoBean;
    /**
     * Seller contact data from getCompany. It is assigned only when that response has code 1, so
     * the call and online buttons fall back to their toast while it is null.
     */
    private CompanyBean companyBean;
    /**
     * Status view currently inside contentFl. getdata removes it before each reload, so repeated
     * resumes do not stack copies.
     */
    HairOrderCancleView orderCancleView;
    /**
     * Payment countdown view currently inside contentFl. Its timer is cancelled before the view is
     * removed on reload.
     */
    HairOrderWattingPayView orderWattingPayView;


    /**
     * Id of the first pay entry, passed to the pay dialog. It stays "" until an order with a pay
     * list loads.
     */
    private String payId = "";
    /**
     * QR bitmap written on a pool thread in setQr and read in the runnable that setQr posts to the
     * UI thread.
     */
    private Bitmap bitmap=null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_hair_order_detail;
    }

    @Override
    public void initView() {
        title.setText("订单详情");
        // Read here, before onResume runs getdata for the first time.
        orderid = getIntent().getStringExtra("id");
        rightBtnImage.setImageResource(R.mipmap.icon_call_customer);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv_coupon.setLayoutManager(new LinearLayoutManager(this));
        rv_record.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initLoad() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipping the reload while finishing keeps requests and dialogs from starting for a
        // closing screen.
        if (!this.isFinishing()){
            getdata();
            if (payDialog!=null){
                // An already created pay dialog gets its own order number back through
                // TestActivity.getPayType whenever the screen returns, for example after leaving
                // for a payment app.
                TestActivity.getPayType(payDialog.getOrderNo(),context,payDialog);
            }
        }
    }


    /**
     * The loading dialog stays up until getCompany answers or a request fails. getCompany runs
     * after every result, whatever its code, once an order has been loaded.
     */
    private void getdata() {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getOrderDetail+"?orderId="+orderid, new TypeToken<BaseRequestResult<CreateOrderResultBean>>(){}.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<CreateOrderResultBean> result) {
                        // Only a code of 1 updates orderInfoBean and the views; any other code
                        // leaves the screen as it was.
                        if(result.code == 1){
                            orderInfoBean = result.data;
                            if (orderWattingPayView != null) {
                                // The countdown is cancelled before removal so the detached view's
                                // timer does not keep running after it is replaced.
                                orderWattingPayView.countDownUtil.cancel();
                                contentFl.removeView(orderWattingPayView);
                            }
                            if (orderCancleView != null) {
                                contentFl.removeView(orderCancleView);
                            }
                            // Both WAIT_PAYMENT and YET_PAY show the payment countdown. The cancel
                            // bar is shown and the order bar and code area are hidden.
                            if (orderInfoBean.state.equals("WAIT_PAYMENT") || orderInfoBean.state.equals("YET_PAY")) {//待支付
                                orderWattingPayView = new HairOrderWattingPayView(context);
                                contentFl.addView(orderWattingPayView);
                                orderWattingPayView.setType("group");
                                // payRemain must be an integer string. Integer.parseInt throws
                                // NumberFormatException on null or non-numeric text.
                                orderWattingPayView.startTime(Integer.parseInt(orderInfoBean.payRemain));
                                rl_cancle.setVisibility(View.VISIBLE);
                                rl_order.setVisibility(View.GONE);
                                ll_code.setVisibility(View.GONE);
                            } else if (orderInfoBean.state.equals("PENDINGUSE")) {//待使用
                                orderCancle();
                                iv_code.setVisibility(View.VISIBLE);
                                if (orderInfoBean.groupBuyCodeList!=null&&!orderInfoBean.groupBuyCodeList.isEmpty()){
                                    if (orderInfoBean.groupBuyCodeList.size() > 0) {
                                        for (CreateOrderResultBean.GroupBuyCodeList bean : orderInfoBean.groupBuyCodeList
                                        ) {
                                            // At the first code with state "1", the card shows the
                                            // date part of the first list entry's expiry
                                            // ("2024-05-01 12:00" gives "2024-05-01到期") and the
                                            // total count of codes in the list. It also starts the
                                            // QR build from the order serial. The break limits
                                            // setQr to one call per load.
                                            if (bean.state.equals("1")) {
                                                tv_coupon_time.setText(orderInfoBean.groupBuyCodeList.get(0).expirationDate.split(" ")[0] + "到期");
                                                tv_coupon_name.setText("券码信息(" + orderInfoBean.groupBuyCodeList.size() + "张可用)");
                                                setQr(orderInfoBean.serial);
                                                break;
                                            }
                                        }

                                        }
                                }

                            } else if (orderInfoBean.state.equals("SETTLED")) {//已结算
                                orderCancle();
                                // A settled order also loads pension amounts into the yanglao
                                // block and the two coin text views.
                                TakeoutOrderActivity.getPensionAmount(context,orderid,yanglao,tvShangjiabi,tvPingtaibi);
                                iv_code.setVisibility(View.GONE);
                                tv_coupon_name.setVisibility(View.GONE);
                                tv_coupon_time.setVisibility(View.GONE);
                                tv_coupon_title.setVisibility(View.VISIBLE);
                            } else if (orderInfoBean.state.equals("REFUNDED") || orderInfoBean.state.equals("REFUNDING")) {//退款中  已退款
                                orderCancle();
                                iv_code.setVisibility(View.GONE);
                                tv_coupon_name.setVisibility(View.GONE);
                                tv_coupon_time.setVisibility(View.GONE);
                                tv_coupon_title.setVisibility(View.VISIBLE);
                            } else {
                                // Any other state first calls orderCancle and then reverses its
                                // visibility choices. The three lines that follow must come after
                                // that call, or orderCancle would undo them.
                                orderCancle();
                                //其他状态
                                ll_code.setVisibility(View.GONE);
                                rl_cancle.setVisibility(View.VISIBLE);
                                rl_order.setVisibility(View.GONE);
                            }
                            // Set for every state, so the coupon list always reflects the current
                            // groupBuyCodeList, even an empty or null one.
                            rv_coupon.setAdapter(new GroupCodeAdapter(R.layout.rv_item_group_code, orderInfoBean.groupBuyCodeList));

                            if (!TextUtils.isEmpty(result.data.sellerCompanyImg)) {
                                // sellerCompanyImg holds a JSON object. Its preimage field
                                // supplies the shop picture.
                                ImageBean bean = GsonUtils.fromJson(result.data.sellerCompanyImg, ImageBean.class);
                                Glide.with(context).load(bean.preimage).into(iv_shop);
                            }

                            tv_name.setText(orderInfoBean.sellerCompanyName);
                            tv_title.setText(orderInfoBean.commerceOrderGroupBuyInfo.mealName);
                            tv_time.setText(orderInfoBean.commerceOrderGroupBuyInfo.canUseDate);
                            tv_discount.setText(orderInfoBean.commerceOrderGroupBuyInfo.discount + "折");
                            tv_price.setText("￥" + orderInfoBean.commerceOrderGroupBuyInfo.discountPrice);
                            TextViewUtils.customTextSize(tv_price, 0.7f, 0, 1);
                            tv_discount_price.setText("￥" + orderInfoBean.commerceOrderGroupBuyInfo.discountPrice);
                            tv_origin_price.setText("￥" + orderInfoBean.commerceOrderGroupBuyInfo.price);
                            tv_date.setText(orderInfoBean.commerceOrderGroupBuyInfo.lifespan + "天");
                            tv_nodate.setText(orderInfoBean.commerceOrderGroupBuyInfo.canNotUseDate);//不可用日期
                            tv_usetime.setText(orderInfoBean.commerceOrderGroupBuyInfo.canUseDate);//可使用时段
                            tv_rule.setText(orderInfoBean.commerceOrderGroupBuyInfo.remark);//使用规则
                            // skuJson holds a JSON array of items. The adapter is built without
                            // data and then filled with setDatas.
                            List<AddFoodBean> mlist = GsonUtils.parserJsonToArrayBeans(orderInfoBean.commerceOrderGroupBuyInfo.skuJson, AddFoodBean.class);
                            rv.setLayoutManager(new LinearLayoutManager(context));
                            HairGroupAdapter adapter = new HairGroupAdapter(context, null);
                            rv.setAdapter(adapter);
                            adapter.setDatas(mlist);

                            // Both received-amount labels show actualPayPrice. tv_total and
                            // tv_total2 show duePayPrice instead.
                            tv_recevie.setText("￥" + orderInfoBean.actualPayPrice);
                            tv_receive2.setText("￥" + orderInfoBean.actualPayPrice);
                            TextViewUtils.customTextSize(tv_recevie, 0.7f, 0, 1);
                            TextViewUtils.customTextSize(tv_receive2, 0.7f, 0, 1);
                            tv_total.setText("￥" + orderInfoBean.duePayPrice);
                            // The labels show the order id followed by a copy hint. Tapping either
                            // one copies the group-buy orderNo, not this id.
                            tv_order_number.setText(orderInfoBean.id + "|复制");
                            tv_order_number2.setText(orderInfoBean.id + "|复制");
                            tv_order_time.setText(orderInfoBean.createDate);
                            tv_ordertime.setText(orderInfoBean.createDate);
                            // Masks the buyer phone by keeping characters 0–2 and 7–10, so
                            // "12345678901" shows as "123****8901". Anything past the eleventh
                            // character is dropped; a shorter number keeps what it has of them.
                            String p = orderInfoBean.buyerPhone;
                            tv_phone.setText(p.substring(0, Math.min(3, p.length())) + "****" + p.substring(Math.min(7, p.length()), Math.min(11, p.length())));
                            tv_number2.setText(orderInfoBean.commerceOrderGroupBuyInfo.num);
                            tv_number.setText(orderInfoBean.commerceOrderGroupBuyInfo.num);
                            tv_total2.setText("￥" + orderInfoBean.duePayPrice);
                            TextViewUtils.customTextSize(tv_price, 0.7f, 0, 1);

                            List<ImageBean> list2 = GsonUtils.parserJsonToArrayBeans(orderInfoBean.commerceOrderGroupBuyInfo.picture, ImageBean.class);
                            // picture holds a JSON array of images. The first url is loaded, so
                            // the array needs at least one entry.
                            Glide.with(context).load(list2.get(0).url).into(iv);

                            List<CreateOrderResultBean.OrderPayList> mPlist = orderInfoBean.orderPayList;
                            if (mPlist != null && !mPlist.isEmpty()) {
                                payBean = mPlist.get(0);
                                // A first pay entry of 0 gives reserveType 1; 12.5 gives 2.
                                if (payBean.duePayPrice == 0) {
                                    reserveType = 1;
                                } else {
                                    reserveType = 2;
                                }
                                payId = payBean.id;
                                // The pay time shown comes from the same first pay entry as
                                // payBean.
                                tv_pay_time.setText(orderInfoBean.orderPayList.get(0).payTime);
                            }

                            // The usage-record list is shown only when codeRecorders has entries,
                            // and is hidden otherwise.
                            if (orderInfoBean.codeRecorders!=null&&!orderInfoBean.codeRecorders.isEmpty()){
                                rv_record.setVisibility(View.VISIBLE);
                                rv_record.setAdapter(new RecordAdapter(R.layout.rv_item_food_use_record, orderInfoBean.codeRecorders));
                            }else {
                                rv_record.setVisibility(View.GONE);
                            }

                        }
                        if (orderInfoBean != null) {
                            getCompany();
                        } else {
                            dissDialog();
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {
                        // A failed detail request closes the loading dialog here, because
                        // getCompany is never reached.
                        dissDialog();
                    }
                });

    }

    /**
     * Requires payBean from a load whose pay list had entries. Otherwise the payBean.duePayPrice
     * read below throws.
     */
    public void onPay() {
        // The dialog and its callbacks are built once and reused. onResume checks this field to
        // refresh pay types.
        if(payDialog == null){
            payDialog = new PayDialog(context, new PayDialog.PayResult() {
                @Override
                public void onCancle() {
                    payDialog.dismiss();
                }

                @Override
                public void onSuccess() {
                    payDialog.dismiss();
                    // On success it opens the success page with type "3" and this order id, posts
                    // a refresh event for order lists, and closes this screen.
                    PaySuccessActivity.start(context, true,"3",orderid);
                    EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh", ""));
                    finish();
                }

                @Override
                public void onFail() {
                    payDialog.dismiss();
                    // On failure it opens the failure page with the same arguments and closes this
                    // screen without posting a refresh.
                    PayFailActivity.start(context,true,"3",orderid);
                    finish();
                }
            });
        }
        // Shows the dialog with the first pay entry's id and amount, as captured by the latest
        // load.
        payDialog.show(payId,payBean.duePayPrice);
    }


    public void cancelOrder() {
        // Built once, like the pay dialog. Later calls show the same instance again.
        if (orderCancelDialog == null) {
            orderCancelDialog = new OrderCancelDialog(context,"other" , (data) -> {
                orderCancelDialog.dismiss();
                // The cancel request gets the order id and the reason the dialog returns. The
                // refresh event and finish follow at once, without waiting for the request's
                // result.
                BusiOrderVm.getInstance().cancelGroupOrder(orderInfoBean.id,data);
                EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh", ""));
                finish();
            });
        }
        orderCancelDialog.show();

    }

    private void getCompany() {
        // Looks up the seller's service page by sellerCompanyId. It needs orderInfoBean to be
        // non-null, which getdata checks before calling.
        RetrofitManager.sendGetRequest(CommonService.pageService+"?companyId="+orderInfoBean.sellerCompanyId, CompanyBean.class,
                new RetrofitManager.AbstractResultHandler<CompanyBean>(this) {
                    @Override
                    public void onResult(CompanyBean result) {
                        // The loading dialog that getdata opened is closed here on any answer,
                        // whatever its code.
                        dissDialog();
                        if (1 == result.code) {
                            companyBean = result;
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }



    /**
     * Adds a new status view on each call. getdata removed the previous one first, so contentFl
     * holds one at a time.
     */
    private void orderCancle() {
        orderCancleView = new HairOrderCancleView(context);
        contentFl.addView(orderCancleView);
        // The status view gets the order state, id, seller, group-buy id and the whole order, so
        // it can choose its own text and actions.
        orderCancleView.setDesc(orderInfoBean.state, orderid, orderInfoBean.sellerCompanyId, orderInfoBean.commerceOrderGroupBuyInfo.groupBuyId,orderInfoBean);
        rl_order.setVisibility(View.VISIBLE);
        rl_cancle.setVisibility(View.GONE);
        // Shows the order bar and code area and hides the cancel bar. The catch-all state reverses
        // this afterwards.
        ll_code.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.llClickYanglao,R.id.call, R.id.online, R.id.rlBack, R.id.tv_title, R.id.tv_name, R.id.tv_order_number, R.id.tv_order_number2, R.id.right_btn_image})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.llClickYanglao:
                startActivity(new Intent(context, RetirementActivity.class));
                break;
            case R.id.call:
                // Uses the first contact in the seller data. The toast shows only when companyBean
                // or its data is null; an empty list does nothing.
                if(companyBean!=null&&companyBean.data!=null){
                    if (companyBean.data.size() > 0) {
                        MineFragment1.showMsgDialogs1(this,"商家电话",companyBean.data.get(0).empPhone, companyBean.data.get(0).empName,companyBean.data.get(0).junbanNumber,companyBean.data.get(0).imUserId);
                    }
                }else{
                    ToastUtils.show(this,"该商家没有设置客服人员");
                }
                break;
            case R.id.online://在线客服
                // Unlike the call button, an empty contact list also shows the toast here.
                if(companyBean!=null&&companyBean.data!=null&&!companyBean.data.isEmpty()){
                    if (companyBean.data.size() > 0) {
                        // Opens a single chat with the first contact's IM user id, tagged with
                        // type "5".
                        Conversation conversation = new Conversation(Conversation.ConversationType.Single, companyBean.data.get(0).imUserId, 0);
                        StartConversationUtils.sendMessage(companyBean.data.get(0).junbanNumber, companyBean.data.get(0).empName, companyBean.data.get(0).empPhone, "", "5", conversation, this);
                    }
                }else{
                    ToastUtils.show(this,"该商家没有设置客服人员");
                }
                break;
            case R.id.right_btn_image://客服
                // The title-bar button always shows this fixed number and name, independent of the
                // loaded seller.
                MineFragment1.showMsgDialogs(this,"商家电话","13800000000","示例客服");
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_title://去团购详情
                // Group-buy details open only when the group-buy state is not "3". These clicks
                // read orderInfoBean, so they need a completed load.
                if(!orderInfoBean.commerceOrderGroupBuyInfo.state.equals("3")){
                    intent = new Intent(context, HairdressGroupDetailActivity.class);
                    // initType maps to biztype: BEAUTY_HAIR_DRESS gives 13, BATHING 15,
                    // HEALTH_MASSAGE 16, ENTERTAINMENT 17. Any other type opens the page without a
                    // biztype extra.
                    if(orderInfoBean.initType.equals("BEAUTY_HAIR_DRESS")){
                        // 美容美发
                        intent.putExtra("biztype", "13");
                    }else if(orderInfoBean.initType.equals("BATHING")){
                        //洗浴
                        intent.putExtra("biztype", "15");
                    }else if(orderInfoBean.initType.equals("HEALTH_MASSAGE")){
                        //养生按摩
                        intent.putExtra("biztype", "16");
                    }else if(orderInfoBean.initType.equals("ENTERTAINMENT")){
                        //娱乐休闲
                        intent.putExtra("biztype", "17");
                    }
                    intent.putExtra("groupId", orderInfoBean.commerceOrderGroupBuyInfo.groupBuyId);
                    intent.putExtra("companyId", orderInfoBean.sellerCompanyId);
                    startActivity(intent);
                }

                break;
            case R.id.tv_name://去商家首页
                // Uses the same initType codes as the group-buy link, each with its own page
                // title. An unmatched initType leaves the click with no effect.
                if(orderInfoBean.initType.equals("BEAUTY_HAIR_DRESS")){
                    // 美容美发
                    HairdressDetailActivity.start(context, orderInfoBean.sellerCompanyId ,"13","美容美发");
                }else if(orderInfoBean.initType.equals("BATHING")){
                    //洗浴
                    HairdressDetailActivity.start(context, orderInfoBean.sellerCompanyId ,"15","洗浴汗蒸");
                }else if(orderInfoBean.initType.equals("HEALTH_MASSAGE")){
                    //养生按摩
                    HairdressDetailActivity.start(context, orderInfoBean.sellerCompanyId ,"16","养生按摩");
                }else if(orderInfoBean.initType.equals("ENTERTAINMENT")){
                    //娱乐休闲
                    HairdressDetailActivity.start(context, orderInfoBean.sellerCompanyId ,"17","休闲娱乐");
                }

                break;
            case R.id.tv_order_number://复制
            case R.id.tv_order_number2:
                ClipboardManager myClipboard = (ClipboardManager)
                        getSystemService(CLIPBOARD_SERVICE);
                // Without a clipboard service the whole handler returns early, so no toast
                // appears.
                if (myClipboard == null) {
                    return;
                }
                // The copied text is the group-buy orderNo, labelled "orderId".
                ClipData myClip = ClipData.newPlainText("orderId", orderInfoBean.commerceOrderGroupBuyInfo.orderNo);
                myClipboard.setPrimaryClip(myClip);
                ToastUtils.show(context,"复制成功");
                break;
        }
    }

    /**
     * The argument is the order serial, not a nickname. It becomes the value of the QR payload's
     * only key.
     */
    private void setQr(String nickName) {

        // QR encoding runs on the shared pool so the UI thread does not block. Only the Glide load
        // goes back to the UI thread.
        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The payload is a one-entry map serialized by Gson, giving JSON of the form
                // {"Commerce_OrderId":"<serial>"}.
                Map<String, String> map = new HashMap<>(16);
                map.put("Commerce_OrderId", nickName);
                String contentQrjson = new Gson().toJson(map);
                // The code is encoded at 100dp, converted to pixels for the current screen
                // density.
                bitmap = QRCodeEncoder.syncEncodeQRCode(contentQrjson, AbScreenUtils.dp2px(context, 100));
                // Views must be touched on the UI thread, so the finished bitmap is handed to
                // Glide through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(context).
                                asBitmap().
                                load(bitmap).
                                into(iv_code);
                    }
                });
            }
        });

    }



}
