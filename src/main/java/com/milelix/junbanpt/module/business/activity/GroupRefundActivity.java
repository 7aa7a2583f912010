/*
 * Lets the user pick group-buy codes from an order, choose a refund reason, and submit a refund
 * request. initView reads the order id, wires the code list adapter and the reason radio group,
 * and shows a zero amount. initLoad fetches the order detail and fills the shared
 * groupBuyCodeLists with the codes whose state is "1". Tapping a code toggles its isCheck flag and
 * count, and getTotal recomputes the amount as discount price times count. Submit requires a
 * reason and at least one checked code, asks for confirmation, then posts the order id, amount,
 * reason and code ids.
 */
package com.milelix.junbanpt.module.business.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.business.adapter.GroupRefundCouponAdapter;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.view.MakesureDialog;
import com.milelix.junbanpt.module.login.fragment.MineFragment1;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.TextViewUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupRefundActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.rg)
    RadioGroup radioGroup;
    @BindView(R.id.otherThingRb)
    RadioButton otherThingRb;
    @BindView(R.id.otherTimeRb)
    RadioButton otherTimeRb;
    @BindView(R.id.infoErrRb)
    RadioButton infoErrRb;
    @BindView(R.id.otherRb)
    RadioButton otherRb;
    @BindView(R.id.tv_refund_money)
    TextView tv_refund_money;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * Holds the label text of the checked reason radio button. Submit refuses to send while it is
     * empty.
     */
    private String reasonText = "";
    /**
     * Comes from the "id" intent extra and is used both as the detail query parameter and as
     * "orderId" in the refund body.
     */
    private String orderid = "";
    private String companyId = "";

    /**
     * Stays null until initLoad gets a code 1 response. getTotal reads the per-code discount price
     * from it.
     */
    private CreateOrderResultBean orderInfoBean;
    private CreateOrderResultBean.OrderPayList payBean;
    GroupRefundCouponAdapter adapter;
    /**
     * The adapter holds this same list instance, so adding items and calling notifyDataSetChanged
     * updates the rows. Reassigning the field would disconnect it from the adapter.
     */
    private List<CreateOrderResultBean.GroupBuyCodeList> groupBuyCodeLists = new ArrayList<>();
    /**
     * The number of codes currently checked, kept in step by the item click toggle. getTotal
     * multiplies it by the discount price.
     */
    private int count = 0;
    /**
     * The last computed total as a two-decimal string, sent as "price". Submit needs at least one
     * checked code, and checking one runs getTotal, so this is set by the time a request is sent.
     */
    String payBackPrice = "";

    @Override
    public void initView() {
        orderid = getIntent().getStringExtra("id");
        companyId = getIntent().getStringExtra("companyId");
        title.setText("申请退款");
        rightBtnImage.setImageResource(R.mipmap.icon_call_customer);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupRefundCouponAdapter(R.layout.rv_item_group_refund_coupon, groupBuyCodeLists);
        // The lambda's adapter parameter shadows the field. Each tap flips one code's isCheck and
        // moves count by one in the matching direction, then recomputes the total.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            if (groupBuyCodeLists.get(i).isCheck) {
                groupBuyCodeLists.get(i).isCheck = false;
                count--;
                getTotal(adapter);
            } else {
                groupBuyCodeLists.get(i).isCheck = true;
                count++;
                getTotal(adapter);
            }
        });
        recyclerView.setAdapter(adapter);
        // The checked id is resolved to its RadioButton, and the button's visible label, not its
        // id, becomes the reason sent to the server.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            RadioButton rb = findViewById(i);
            reasonText = rb.getText().toString();
        });
        // Html.fromHtml renders the amount inside the font tag in the given color, and it starts
        // at zero before any code is checked.
        tv_total.setText(Html.fromHtml("金额 <font color='#FF5000'>0元</font>"));
        tv_refund_money.setText("￥0元");
        TextViewUtils.customTextSize(tv_refund_money, (float) 0.7, 0, 1);
    }

    /**
     * Redraws the list so check marks match the isCheck flags, then shows the total in both text
     * views. For example, with discountPrice "12.5" and count 3 the total is 37.5, giving "37.50"
     * in tv_total, tv_refund_money and payBackPrice. Double.parseDouble throws if discountPrice is
     * null or not numeric.
     */
    private void getTotal(BaseQuickAdapter adapter) {
        adapter.notifyDataSetChanged();
        // The "0.00" pattern always prints two decimals. DecimalFormat rounds HALF_EVEN by
        // default.
        DecimalFormat df = new DecimalFormat("0.00");
        double totalPrice = Double.parseDouble(orderInfoBean.commerceOrderGroupBuyInfo.discountPrice) * count;
        tv_total.setText("￥" + df.format(totalPrice));
        payBackPrice = df.format(totalPrice) + "";
        String sumGoodsPrice = "金额 <font color='#FF5000'>" + df.format(totalPrice) + "元</font>";
        tv_total.setText(Html.fromHtml(sumGoodsPrice));
        tv_refund_money.setText("￥" + df.format(totalPrice));
        TextViewUtils.customTextSize(tv_refund_money, (float) 0.7, 0, 1);

    }

    @Override
    public void initLoad() {
        // GET request with orderId in the query string. The anonymous TypeToken keeps the generic
        // BaseRequestResult<CreateOrderResultBean> type so the response can be parsed into it.
        RetrofitManager.sendGetRequest(CommonService.getOrderDetail + "?orderId=" + orderid,
                new TypeToken<BaseRequestResult<CreateOrderResultBean>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<CreateOrderResultBean> result) {
                        // Only code 1 fills the list. Any other code leaves the list empty and
                        // orderInfoBean null.
                        if (result.code == 1) {
                            orderInfoBean = result.data;
                            for (CreateOrderResultBean.GroupBuyCodeList g : orderInfoBean.groupBuyCodeList) {
                                // Codes in any state other than "1" are never shown, so they
                                // cannot be picked for refund.
                                if (g.state.equals("1")) {
                                    groupBuyCodeLists.add(g);
                                }
                            }
                            adapter.notifyDataSetChanged();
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_refund;
    }

    @OnClick({R.id.submit, R.id.rlBack, R.id.right_btn_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn_image: // 客服
                // Shows the merchant contact dialog unless the base class reports a repeated tap.
                if (!isDoubleClick()) {
                    MineFragment1.showMsgDialogs(GroupRefundActivity.this, "商家电话", "13000000000", "示例客服");
                }
                break;
            case R.id.submit:
                // A fast second tap on submit is ignored, so one confirmation dialog opens per
                // deliberate tap.
                if (!DoubleUtils.isFastDoubleClick()) {
                    // The ids come from the isCheck flags themselves, not from count.
                    List<String> ids = new ArrayList<>();
                    for (CreateOrderResultBean.GroupBuyCodeList g : groupBuyCodeLists) {
                        if (g.isCheck) {
                            ids.add(g.id);
                        }
                    }
                    // The reason is checked before the codes, so only the first missing input is
                    // reported.
                    if (TextUtils.isEmpty(reasonText)) {
                        ToastUtils.show(context, "请选择退款原因");
                    } else if (ids.size() == 0) {
                        ToastUtils.show(context, "请选择券码");
                    } else {
                        MakesureDialog.create(context, "确定退款吗？", new MakesureDialog.OnMakeSureListener() {
                            @Override
                            public void onMakeSure(boolean isCheck) {
                                // The request is sent only when the dialog reports isCheck true.
                                if (isCheck) {
                                    // 申请退款
                                    showDialog();
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("orderId", orderid);
                                    map.put("price", payBackPrice);
                                    map.put("refundReason", reasonText);
                                    // The code ids go as a list under "codeList", next to the
                                    // string price and reason, in the map passed to
                                    // sendPostRequestJson.
                                    map.put("codeList", ids);
                                    RetrofitManager.sendPostRequestJson(CommonService.applyReserveRefund, map,
                                            new TypeToken<BaseRequestResult<Boolean>>() {}.getType(),
                                            new RetrofitManager.AbstractResultHandler<BaseRequestResult<Boolean>>(context) {
                                                @Override
                                                public void onResult(BaseRequestResult<Boolean> result) {
                                                    dissDialog();
                                                    // data is a Boolean and may be null, so it is
                                                    // checked before unboxing. Only true closes the
                                                    // screen; anything else shows the server's msg.
                                                    if (result.data != null && result.data) {
                                                        finish();
                                                    } else {
                                                        ToastUtils.show(GroupRefundActivity.this.context, result.msg);
                                                    }
                                                }

                                                @Override
                                                public void onAfterFailure() {
                                                    dissDialog();
                                                }

                                                @Override
                                                public void onBeforeResult() {

                                                }
                                            });


                                }
                            }
                        }, "").show();
                    }
                }
                break;
        }
    }
}
