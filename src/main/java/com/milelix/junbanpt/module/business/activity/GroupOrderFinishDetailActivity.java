/*
 * initView reads the order id and initLoad starts getdata, which opens a loading dialog and
 * fetches the order detail. On success, showOrder fills the screen and then getCompany fetches the
 * seller's staff. The dialog stays open across both requests and closes when the second answers,
 * or at once if the first fails or returns another code. The call and online buttons depend on the
 * staff list from the second request; until it arrives they only show a toast.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.model.Conversation;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.module.business.adapter.GroupCodeAdapter;
import com.milelix.junbanpt.module.business.adapter.GroupDishAdapter;
import com.milelix.junbanpt.module.business.bean.AddFoodBean;
import com.milelix.junbanpt.module.business.bean.CompanyBean;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.ImageBean;
import com.milelix.junbanpt.module.business.view.GroupOrderCancleView;
import com.milelix.junbanpt.module.login.fragment.MineFragment1;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.TextViewUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.List;

/**
 * Detail of a finished group-buy order (its codes used), opened with the order id under "id":
 * the package, its codes and when they were used, what was paid, and the seller's contacts.
 */
public class GroupOrderFinishDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.contentFl)
    FrameLayout contentFl;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_nodate)
    TextView tv_nodate;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_recevie)
    TextView tv_recevie;
    @BindView(R.id.tv_receive2)
    TextView tv_receive2;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.tv_coupon_name)
    TextView tv_coupon_name;
    @BindView(R.id.tv_coupon_time)
    TextView tv_coupon_time;
    @BindView(R.id.tv_coupon_title)
    TextView tv_coupon_title;
    @BindView(R.id.rv_coupon)
    RecyclerView rv_coupon;
    @BindView(R.id.tv_code_time)
    TextView tv_code_time;
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Replaced in initView by the "id" extra and used as the orderId query parameter.
     */
    private String orderid = "";
    /**
     * Null until getdata succeeds. showOrder, getCompany and the state view all read it and need
     * it set.
     */
    public CreateOrderResultBean orderInfoBean;
    /**
     * Stays null unless getCompany returns code 1, which is the case the call and online buttons
     * guard against.
     */
    private CompanyBean companyBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_order_finish_detail;
    }

    @Override
    public void initView() {
        title.setText("订单详情");
        orderid = getIntent().getStringExtra("id");
        rightBtnImage.setImageResource(R.mipmap.icon_call_customer);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv_coupon.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initLoad() {
        getdata();
    }

    private void getdata() {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getOrderDetail + "?orderId=" + orderid,
                new TypeToken<BaseRequestResult<CreateOrderResultBean>>() {}.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(BaseRequestResult<CreateOrderResultBean> bean) {
                        // Code 1 with data is success. Only then is the second request made, and
                        // the dialog is left for it to close.
                        if (bean.code == 1 && bean.data != null) {
                            orderInfoBean = bean.data;
                            showOrder();
                            getCompany();
                        } else {
                            // No second request follows, so the dialog is closed here.
                            dissDialog();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    private void showOrder() {
        // Read without a null check, so the order must carry its group-buy info.
        CreateOrderResultBean.CommerceOrderGroupBuyInfo info = orderInfoBean.commerceOrderGroupBuyInfo;
        // The state line and its buttons (evaluate, buy again) come from the shared order view.
        GroupOrderCancleView stateView = new GroupOrderCancleView(context);
        // Old views are removed first so that reloading does not stack state views.
        contentFl.removeAllViews();
        contentFl.addView(stateView);
        stateView.setDesc(orderInfoBean.state, orderid, orderInfoBean.sellerCompanyId, info.groupBuyId, orderInfoBean.cancelOrderType);

        tv_name.setText(info.mealName);
        // picture is a JSON array of images. Only the first is shown, and if there is none the
        // image view keeps its layout content.
        List<ImageBean> pictureList = GsonUtils.parserJsonToArrayBeans(info.picture, ImageBean.class);
        if (pictureList != null && !pictureList.isEmpty() && pictureList.get(0) != null) {
            Glide.with(context).load(pictureList.get(0).url).into(iv);
        }
        tv_date.setText(info.lifespan + "天");
        tv_nodate.setText(info.canNotUseDate);
        tv_time.setText(info.canUseDate);
        tv_rule.setText(info.remark);
        // skuJson is parsed into the dish rows of the package.
        List<AddFoodBean> foodList = GsonUtils.parserJsonToArrayBeans(info.skuJson, AddFoodBean.class);
        rv.setAdapter(new GroupDishAdapter(R.layout.rv_item_group_dish, foodList));

        // The codes of a finished order are all used: no code to show, only the list of codes
        // with the time of the last use, as on the settled group order.
        iv_code.setVisibility(View.GONE);
        tv_coupon_title.setVisibility(View.VISIBLE);
        if (orderInfoBean.groupBuyCodeList != null && !orderInfoBean.groupBuyCodeList.isEmpty()) {
            tv_coupon_name.setText("券码信息(" + orderInfoBean.groupBuyCodeList.size() + "张)");
            // Only the first code's expiry is shown, cut at the first space to keep the date part
            // of a date-time.
            tv_coupon_time.setText(orderInfoBean.groupBuyCodeList.get(0).expirationDate.split(" ")[0] + "到期");
            rv_coupon.setAdapter(new GroupCodeAdapter(R.layout.rv_item_group_code, orderInfoBean.groupBuyCodeList));
        }
        if (orderInfoBean.codeRecorders != null && !orderInfoBean.codeRecorders.isEmpty()) {
            // The last recorder is taken as the most recent use, which relies on the server's list
            // order.
            tv_code_time.setText("使用时间：" + orderInfoBean.codeRecorders.get(orderInfoBean.codeRecorders.size() - 1).userTime);
            tv_code_time.setVisibility(View.VISIBLE);
        } else {
            tv_code_time.setVisibility(View.GONE);
        }

        tv_recevie.setText("￥" + orderInfoBean.actualPayPrice);
        tv_receive2.setText("￥" + orderInfoBean.actualPayPrice);
        TextViewUtils.customTextSize(tv_recevie, 0.7f, 0, 1);
        TextViewUtils.customTextSize(tv_receive2, 0.7f, 0, 1);
        tv_total.setText("￥" + orderInfoBean.duePayPrice);
        tv_number.setText(info.num);
        tv_order_number.setText(orderInfoBean.id);
        tv_order_time.setText(orderInfoBean.createDate);
        // Masks the middle digits, keeping the first three and digits eight to eleven; for example
        // "12345678901" becomes "123****8901". A null number or one shorter than 11 characters is
        // shown as it stands.
        if (orderInfoBean.buyerPhone != null && orderInfoBean.buyerPhone.length() >= 11) {
            tv_phone.setText(orderInfoBean.buyerPhone.substring(0, 3) + "****" + orderInfoBean.buyerPhone.substring(7, 11));
        } else {
            tv_phone.setText(orderInfoBean.buyerPhone);
        }
        if (orderInfoBean.orderPayList != null && !orderInfoBean.orderPayList.isEmpty()) {
            // Shows the first payment's time; with no payments the view keeps its layout text.
            tv_pay_time.setText(orderInfoBean.orderPayList.get(0).payTime);
        }
    }

    private void getCompany() {
        // The plain class is enough here because CompanyBean is not generic.
        RetrofitManager.sendGetRequest(CommonService.pageService + "?companyId=" + orderInfoBean.sellerCompanyId,
                CompanyBean.class, new RetrofitManager.AbstractResultHandler<CompanyBean>(this) {
                    @Override
                    public void onBeforeResult() {
                        // Closes the loading dialog that getdata opened and left showing through
                        // showOrder.
                        dissDialog();
                    }

                    @Override
                    public void onResult(CompanyBean bean) {
                        // With any other code the staff stays unknown, and the call and online
                        // buttons keep showing the toast.
                        if (1 == bean.code) {
                            companyBean = bean;
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }

    @OnClick({R.id.right_btn_image, R.id.rlBack, R.id.online, R.id.call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn_image:
                // This dialog shows fixed platform contact details, not the seller's.
                MineFragment1.showMsgDialogs(this, "商家电话",
                        "13800000000", "平台客服");
                break;
            case R.id.call:
                // Both seller buttons use only the first staff entry and need the company answer
                // to have arrived with at least one entry.
                if (companyBean == null || companyBean.data == null || companyBean.data.isEmpty()) {
                    ToastUtils.show(this, "该商家没有设置客服人员");
                    return;
                }
                MineFragment1.showMsgDialogs1(this, "商家电话",
                        companyBean.data.get(0).empPhone, companyBean.data.get(0).empName, companyBean.data.get(0).junbanNumber,
                        companyBean.data.get(0).imUserId);
                break;
            case R.id.online:
                if (companyBean == null || companyBean.data == null || companyBean.data.isEmpty()) {
                    ToastUtils.show(this, "该商家没有设置客服人员");
                    return;
                }
                // Opens a single chat with the first staff member's IM user.
                Conversation conversation = new Conversation(Conversation.ConversationType.Single, companyBean.data.get(0).imUserId, 0);
                StartConversationUtils.sendMessage(companyBean.data.get(0).junbanNumber,
                        companyBean.data.get(0).empName, companyBean.data.get(0).empPhone,
                        "", "5", conversation, this);
                break;
        }
    }
}
