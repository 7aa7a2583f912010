/*
 * Loads one group-buy offer named by the "groupId" extra, shows its picture, prices, discount and
 * usable date, and lets the user pick a quantity with live totals. The field item is shared state:
 * the quantity listener and submit do nothing until group() has filled it. Submitting posts an
 * order built from the stored buyer profile and the "biztype" extra; on success getDetail fetches
 * the order and opens a PayDialog for its first payment entry. Dialog outcomes open the order
 * detail, success or failure screen, onResume re-queries payment for any open dialog's order, and
 * a sticky BusinessPayFinish event closes the screen.
 */
package com.milelix.junbanpt.module.business.activity.supermarker;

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
import com.milelix.junbanpt.module.business.activity.PayFailActivity;
import com.milelix.junbanpt.module.business.activity.PaySuccessActivity;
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

//确认美发订单
public class HairdressOrderComfireActivity extends BaseActivity {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_price_origin)
    TextView tv_price_origin;
    @BindView(R.id.addView)
    AdderView addView;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_total2)
    TextView tv_total2;
    @BindView(R.id.tv_discountis)
    TextView tv_discountis;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_name)
    TextView tv_name;

    /**
     * Quantity chosen in the AdderView and sent as "num"; starts at 1 to match the count shown in
     * initView.
     */
    private int count = 1;
    /**
     * Null until group() gets a success response.
     */
    FoodGroupListBean item;
    /**
     * Set from the create response's serial; getDetail and all three result screens use it.
     */
    private String orderId = "";
    private String groupId = "";
    private String biztype = "";

    @Override
    public void initView() {
        // Keeps the displayed count in step with the initial count of 1.
        addView.setTextCount(1);
        groupId = getIntent().getStringExtra("groupId");
        biztype = getIntent().getStringExtra("biztype");
        addView.setOnAmountChangeListener(new AdderView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Stored before the null check, so a change made before the offer arrives is still
                // the quantity submit sends once the offer has loaded.
                count = amount;
                if (item == null) {
                    return;
                }
                DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                // Example: discountPrice "39.9" with count 3 gives 119.7, shown as "￥119.70".
                double totoalprice2 = Double.parseDouble(item.getDiscountPrice())*count;
                tv_total.setText("￥" + decimalFormat.format(totoalprice2));
                tv_total2.setText("￥" + decimalFormat.format(totoalprice2));
                TextViewUtils.customTextSize(tv_total, 0.7f, 0, 1);
                TextViewUtils.customTextSize(tv_total2, 0.7f, 0, 1);

                // Total saving is (price minus discountPrice) per unit times count, e.g. price
                // "59.9", discountPrice "39.9", count 3 gives 60.00; a price string that is not a
                // number makes Double.parseDouble throw.
                double totoalprice = (Double.parseDouble(item.getPrice())-Double.parseDouble(item.getDiscountPrice()))*count;
                tv_discountis.setText("共"+count+"份"+"  总优惠￥" + decimalFormat.format(totoalprice));

            }
        });

    }


    @Override
    public void initLoad() {
        group();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hair_order_comfire;
    }

    /**
     * tv_name acts as a back control and simply closes the screen.
     */
    @OnClick({R.id.tv_submit, R.id.tv_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_name:
                finish();
                break;
        }
    }

    /**
     * Builds the order body and posts it; returns silently if the offer has not loaded.
     */
    private void submit() {
        if (item == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Buyer identity comes from values stored through SpUtils, each defaulting to an empty
        // string.
        map.put("buyerAccountId", SpUtils.get(context, "userId", ""));
        map.put("buyerImUserId", SpUtils.get(context, "imUserId", ""));
        map.put("buyerName",  SpUtils.get(context, "nickName", ""));
        map.put("buyerPhone", SpUtils.get(context, "userName", ""));
        // Only these four biztype values set initType; any other value leaves the key out of the
        // body.
        if (biztype.equals("13")) {
            map.put("initType", "BEAUTY_HAIR_DRESS");
        } else if (biztype.equals("15")) {
            map.put("initType", "BATHING");
        }  else if (biztype.equals("16")) {
            map.put("initType", "HEALTH_MASSAGE");
        }  else if (biztype.equals("17")) {
            map.put("initType", "ENTERTAINMENT");
        }

        map.put("groupBuyId", item.getId());
        map.put("num", count);
        // The seller id is read from the "id" extra at submit time, not cached.
        map.put("sellerCompanyId",getIntent().getStringExtra("id") );
        RetrofitManager.sendPostRequestJson(CommonService.entertainmentCreate, map, GroupSuccessBean.class, new RetrofitManager.AbstractResultHandler<GroupSuccessBean>(this) {
            @Override
            public void onResult(GroupSuccessBean result) {
                // Code 1 means the order was created; only then is its detail fetched for payment,
                // otherwise the server message is shown.
                if (1 == result.getCode()) {
                    orderId = result.getData().getSerial();
                    getDetail();
                } else {
                    ToastUtils.show(context, result.getMsg());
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
     * Fetches the offer with groupId in the query string and no body, then fills the views and
     * sets the quantity cap.
     */
    private void group() {
        RetrofitManager.sendPostRequestJson(CommonService.groupBuydetail + "?id=" + groupId, null, new TypeToken<BaseRequestResult<FoodGroupListBean>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<FoodGroupListBean>>(context) {
            @Override
            public void onResult(BaseRequestResult<FoodGroupListBean> result) {
                if (result.code == 1) {
                    item = result.data;
                    if (!TextUtils.isEmpty(item.getPicture())) {
                        // The picture field holds a JSON array of ImageBean; only the first
                        // entry's url is loaded, and an empty list or null first entry leaves the
                        // image unchanged.
                        List<ImageBean> coversList = GsonUtils.parserJsonToArrayBeans(item.getPicture(), ImageBean.class);
                        if (coversList.size() > 0 && coversList.get(0) != null) {
                            GlideApp
                                    .with(context)
                                    .load(coversList.get(0).url)
                                    .into(iv);
                        }
                    }
                    tv_price.setText("￥" + item.getDiscountPrice());
                    TextViewUtils.customTextSize(tv_price, 0.7f, 0, 1);
                    tv_price_origin.setText("￥" + item.getPrice());
                    // OR-ing the flag keeps the existing paint flags and crosses out the original
                    // price.
                    tv_price_origin.getPaint().setFlags(tv_price_origin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_title.setText(item.getMealName());


                    tv_discount.setText(item.getDiscount()+"折");
                    tv_time.setText(item.getCanUseDate());
                    // Totals start at one unit and show discountPrice as received, without the
                    // two-decimal formatting the quantity listener applies.
                    tv_total.setText("￥" + item.getDiscountPrice());
                    tv_total2.setText("￥" + item.getDiscountPrice());
                    TextViewUtils.customTextSize(tv_total, 0.7f, 0, 1);
                    TextViewUtils.customTextSize(tv_total2, 0.7f, 0, 1);

                    // One-unit saving, e.g. price "59.9" and discountPrice "39.9" give 20.0, shown
                    // as "20.00".
                    double totoalprice =Double.parseDouble(item.getPrice())-Double.parseDouble(item.getDiscountPrice());
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                    String p = decimalFormat.format(totoalprice);
                    tv_discountis.setText("共1份"+"  总优惠￥" + decimalFormat.format(totoalprice));


                    // The cap is the smaller of stock and limitNum: stock 50 with limit "5" caps
                    // at 5 with the limit label; stock 3 with limit "5" caps at 3 with the
                    // low-stock label, as does stock equal to the limit.
                    if (item.getStockNum() > Integer.parseInt(item.getLimitNum())) {
                        addView.setGoods_storage(Integer.parseInt(item.getLimitNum()));
                        addView.setContent("限购"+item.getLimitNum()+"个");
                    } else {
                        addView.setGoods_storage(item.getStockNum());
                        addView.setContent("库存不足");
                    }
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
     * Fetches the created order and opens payment for the first entry of orderPayList using its id
     * and duePayPrice; a null or empty list opens nothing.
     */
    private void getDetail() {
        RetrofitManager.sendGetRequest(CommonService.getOrderDetail + "?orderId=" + orderId, new TypeToken<BaseRequestResult<CreateOrderResultBean>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>>(context) {
            @Override
            public void onResult(BaseRequestResult<CreateOrderResultBean> result) {
                if (result.code == 1) {
                    List<CreateOrderResultBean.OrderPayList> orderPayList = result.data.orderPayList;

                    if (orderPayList != null && !orderPayList.isEmpty()) {
                        // The dialog is created once and reused for later submits on this screen.
                        if (payDialog == null) {
                            initPayDialog();
                        }
                        payDialog.show(orderPayList.get(0).id, orderPayList.get(0).duePayPrice);
                    }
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
     * Once a dialog exists, every return to this screen passes its order number and the dialog to
     * TestActivity.getPayType; before any order is created nothing is queried.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (payDialog != null) {
            TestActivity.getPayType(payDialog.getOrderNo(), context, payDialog);
        }
    }

    private PayDialog payDialog;

    /**
     * Cancel opens the order detail but keeps this screen open; success and failure open their
     * result screens and close this one.
     */
    private void initPayDialog() {
        payDialog = new PayDialog(context, new PayDialog.PayResult() {
            @Override
            public void onCancle() {
                payDialog.dismiss();
                startActivity(new Intent(context, HairOrderDetailActivity.class).putExtra("id", orderId));
            }

            @Override
            public void onSuccess() {
                payDialog.dismiss();
                PaySuccessActivity.start(context, true, "3", orderId);
                finish();
            }

            @Override
            public void onFail() {
                payDialog.dismiss();
                PayFailActivity.start(context, true, "3", orderId);
                finish();
            }
        });
    }

    /**
     * Sticky delivery means a BusinessPayFinish posted before this subscriber was registered still
     * closes the screen; other event types are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent msgBean) {
        switch (msgBean.getType()) {
            case "BusinessPayFinish":
                finish();
                break;
        }
    }
}
