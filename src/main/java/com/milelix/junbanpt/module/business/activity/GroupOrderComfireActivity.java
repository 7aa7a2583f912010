/*
 * Confirm-and-pay screen for a single group-buy package. initLoad fetches the package by groupId
 * and fills price, title, discount, validity, image and the quantity stepper's purchase limit; a
 * sticky "groupFoodListItem" event can fill the same fields from a JSON payload instead. Quantity
 * changes recompute both totals and the saving from item. Submit creates an order, then fetches
 * its payment entries and shows PayDialog for the first; the dialog's outcome opens order detail,
 * pay success or pay failure. onResume re-checks payment for the dialog's order once a dialog
 * exists.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.base.TestActivity;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.FoodGroupListBean;
import com.milelix.junbanpt.module.business.bean.GroupSuccessBean;
import com.milelix.junbanpt.module.business.bean.ImageBean;
import com.milelix.junbanpt.module.business.view.AdderView;
import com.milelix.junbanpt.module.business.view.PayDialog;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.TextViewUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 套餐确认页
 */
public class GroupOrderComfireActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price_origin)
    TextView tv_price_origin;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_total2)
    TextView tv_total2;
    @BindView(R.id.tv_discountis)
    TextView tv_discountis;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.iv)
    ImageView iv;
    /**
     * Package being bought; null until group() succeeds or the event arrives, and the amount
     * listener and submit both return early while it is null.
     */
    FoodGroupListBean item;

    /**
     * Created lazily on the first order-detail reply and reused afterwards; once it exists,
     * onResume queries payment status on every resume.
     */
    private PayDialog payDialog;
    /**
     * Serial from the create-order reply; used to fetch payment entries and passed to whichever
     * screen the dialog opens.
     */
    private String orderId = "";

    @BindView(R.id.addView)
    AdderView addView;
    /**
     * Package id from the intent, sent as the id query parameter in group().
     */
    private String groupId = "";
    /**
     * Quantity to buy; starts at 1 to match the stepper's initial value.
     */
    private int count = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_order_comfire;
    }


    @Override
    public void initView() {
        // The stepper shows 1 so it agrees with count before the user touches it.
        addView.setTextCount(1); // 自定义控件--数字加减
        groupId = getIntent().getStringExtra("groupId");
        // 自定义控件--数字加减
        addView.setOnAmountChangeListener(new AdderView.OnAmountChangeListener() {

            @Override
            public void onAmountChange(View view, int amount) {
                // count is stored before the null check, so a quantity picked before item loads is
                // still used by submit.
                count = amount;
                if (item == null) {
                    return;
                }
                DecimalFormat df = new DecimalFormat("0.00");
                // Example: discount price 19.90, price 29.90, amount 3 gives total 59.70 and
                // saving (29.90 − 19.90) × 3 = 30.00. Double.parseDouble throws
                // NumberFormatException on non-numeric prices.
                double total = Double.parseDouble(item.getDiscountPrice()) * count;
                tv_total.setText("￥" + df.format(total));
                tv_total2.setText("￥" + df.format(total));
                TextViewUtils.customTextSize(tv_total, 0.7f, 0, 1);
                TextViewUtils.customTextSize(tv_total2, 0.7f, 0, 1);
                double dis = (Double.parseDouble(item.getPrice()) - Double.parseDouble(item.getDiscountPrice())) * count;
                tv_discountis.setText("共" + count + "份  总优惠￥" + df.format(dis));
            }
        });
    }

    @Override
    public void initLoad() {
        group();
    }


    @OnClick({R.id.tv_name, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
                finish();
                break;
            case R.id.tv_submit:
                // A click that isDoubleClick flags as a repeat is ignored and does not submit.
                if (isDoubleClick()) return;
                submit();
                break;
        }
    }

    private void submit() {
        if (item == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // Buyer details come from preferences, each defaulting to an empty string.
        params.put("buyerAccountId", SpUtils.get(context, "userId", ""));
        params.put("buyerImUserId", SpUtils.get(context, "imUserId", ""));
        params.put("buyerName", SpUtils.get(context, "nickName", ""));
        params.put("buyerPhone", SpUtils.get(context, "userName", ""));
        params.put("groupBuyId", item.getId());
        params.put("num", count);
        // Seller company id is read from the intent's "id" extra when submit runs.
        params.put("sellerCompanyId", getIntent().getStringExtra("id"));
        // The reply is parsed straight into GroupSuccessBean rather than the generic
        // BaseRequestResult wrapper.
        RetrofitManager.sendPostRequestJson(CommonService.groupBuyCreate, params,
                GroupSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<GroupSuccessBean>(GroupOrderComfireActivity.this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(GroupSuccessBean bean) {
                        // On code 1 the serial becomes orderId and getDetail continues the payment
                        // flow; any other code shows the server's message.
                        if (1 == bean.getCode().intValue()) {
                            orderId = bean.getData().getSerial();
                            getDetail();
                        } else {
                            ToastUtils.show(context, bean.getMsg());
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }


    private void group() {
        // The id goes in the query string and the JSON body is null.
        RetrofitManager.sendPostRequestJson(CommonService.groupBuydetail + "?id=" + groupId,
                null,
                new TypeToken<BaseRequestResult<FoodGroupListBean>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<FoodGroupListBean>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<FoodGroupListBean> result) {
                        if (result.code == 1) {
                            item = result.data;
                            //套餐图片显示
                            String imageUrl = item.getPicture();
                            if (!TextUtils.isEmpty(imageUrl)) {
                                // The picture field is a JSON array string; only the url of the
                                // first entry is loaded, and only if that entry is non-null.
                                List<ImageBean> list_imageUrl = GsonUtils.parserJsonToArrayBeans(imageUrl, ImageBean.class);
                                if (list_imageUrl.size() > 0 && (list_imageUrl.get(0) != null)) {
                                    GlideApp.with(context).load(list_imageUrl.get(0).url).into(iv);
                                }
                            }
                            tv_price.setText("￥" + item.getDiscountPrice());
                            TextViewUtils.customTextSize(tv_price, 0.7f, 0, 1);
                            tv_price_origin.setText("￥" + item.getPrice());
                            // Strike-through is added to the paint's existing flags.
                            tv_price_origin.getPaint().setFlags(tv_price_origin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            tv_title.setText(item.getMealName());
                            // The discount value is shown with the "折" suffix.
                            tv_discount.setText(item.getDiscount() + "折");
                            tv_time.setText(item.getCanUseDate());
                            tv_total.setText("￥" + item.getDiscountPrice());
                            tv_total2.setText("￥" + item.getDiscountPrice());
                            TextViewUtils.customTextSize(tv_total, 0.7f, 0, 1);
                            TextViewUtils.customTextSize(tv_total2, 0.7f, 0, 1);
                            // Saving for one unit: price 29.90 and discount price 19.90 give
                            // "10.00".
                            double discount = Double.parseDouble(item.getPrice()) - Double.parseDouble(item.getDiscountPrice());
                            DecimalFormat df = new DecimalFormat("0.00");
                            String discountis = df.format(discount);
                            tv_discountis.setText("共1份  总优惠￥" + df.format(discount));
                            // The limit caps the stepper; Integer.parseInt throws
                            // NumberFormatException if limitNum is not an integer.
                            addView.setGoods_storage(Integer.parseInt(item.getLimitNum())); // 设置限购数量
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }

    /**
     * 根据订单编号查询支付方式
     */
    private void getDetail() {
        RetrofitManager.sendGetRequest(CommonService.getOrderDetail + "?orderId=" + orderId,
                new TypeToken<BaseRequestResult<CreateOrderResultBean>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>>(context) {

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BaseRequestResult<CreateOrderResultBean> bean) {
                        if (1 == bean.code) {
                            // Only the first payment entry is used: its id and duePayPrice go to
                            // the dialog.
                            List<CreateOrderResultBean.OrderPayList> list = bean.data.orderPayList;
                            if (list != null && !list.isEmpty()) {
                                // The dialog is built once and reused on later submissions.
                                if (payDialog == null) {
                                    initPayDialog();
                                }
                                //显示支付dialog
                                payDialog.show(list.get(0).id, list.get(0).duePayPrice);
                            }
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * 初始化支付dialog
     */
    private void initPayDialog() {
        // Cancel opens the order detail but keeps this screen; success and failure each open their
        // result screen and finish this one.
        payDialog = new PayDialog(context, new PayDialog.PayResult() {
            @Override
            public void onCancle() {
                payDialog.dismiss();
                startActivity(new Intent(context, GroupOrderDetailActivity.class).putExtra("id", orderId));
            }

            @Override
            public void onSuccess() {
                payDialog.dismiss();
                // Success and failure pass the same arguments, differing only in the screen they
                // open.
                PaySuccessActivity.start(context, true, "2", orderId);
                finish();
            }

            @Override
            public void onFail() {
                payDialog.dismiss();
                PayFailActivity.start(context, true, "2", orderId);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != payDialog) {
            // Runs each time the screen returns to the foreground after a dialog exists, passing
            // the dialog's order number, the context and the dialog to TestActivity.getPayType.
            TestActivity.getPayType(payDialog.getOrderNo(), context, payDialog);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MsgEvent msgEvent) {
        switch (msgEvent.getType()) {
            case "groupFoodListItem":
                // The event content is JSON for a FoodGroupListBean; it replaces item, so
                // whichever of this event and the group() reply arrives last decides what is shown
                // and bought.
                item = GsonUtils.fromJson(msgEvent.getContect(), FoodGroupListBean.class);
                //套餐图片显示
                String imageUrl = item.getPicture();
                if (!TextUtils.isEmpty(imageUrl)) {
                    List<ImageBean> list_imageUrl = GsonUtils.parserJsonToArrayBeans(imageUrl, ImageBean.class);
                    if (list_imageUrl.size() > 0 && (list_imageUrl.get(0) != null)) {
                        GlideApp.with(context).load(list_imageUrl.get(0).url).into(iv);
                    }
                }
                tv_price.setText("￥" + item.getDiscountPrice());
                TextViewUtils.customTextSize(tv_price, 0.7f, 0, 1);
                tv_price_origin.setText("￥" + item.getPrice());
                tv_price_origin.getPaint().setFlags(tv_price_origin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tv_title.setText(item.getMealName());
                tv_discount.setText(item.getDiscount() + "折");
                tv_time.setText(item.getCanUseDate());
                tv_total.setText("￥" + item.getDiscountPrice());
                tv_total2.setText("￥" + item.getDiscountPrice());
                TextViewUtils.customTextSize(tv_total, 0.7f, 0, 1);
                TextViewUtils.customTextSize(tv_total2, 0.7f, 0, 1);
                double discount = Double.parseDouble(item.getPrice()) - Double.parseDouble(item.getDiscountPrice());
                DecimalFormat df = new DecimalFormat("0.00");
                String discountis = df.format(discount);
                tv_discountis.setText("共1份  总优惠￥" + df.format(discount));
                addView.setGoods_storage(Integer.parseInt(item.getLimitNum())); // 设置限购数量
                break;
            // Closes this screen when a sticky "BusinessPayFinish" event is delivered.
            case "BusinessPayFinish":
                finish();
                break;
        }
    }
}
