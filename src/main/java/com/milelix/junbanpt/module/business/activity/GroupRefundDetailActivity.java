/*
 * Shows the refund details of one order in a list and lets the user read the refund rules or reach
 * customer service. initView reads the order id from the launching intent and wires the list and
 * its click handlers. initLoad fetches the refund entries for that id, appends them to the list
 * the title adapter displays, and starts a second request for the seller company named in the
 * first entry. That second response is kept in companyBean, which the header's service button
 * reads to open a chat with the company's first staff member. The rules dialog is built anew each
 * time its row is tapped.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.wildfirechat.model.Conversation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.module.business.adapter.GroupPayBackTitleListAdapter;
import com.milelix.junbanpt.module.business.adapter.OrderInfoFoodAdapter;
import com.milelix.junbanpt.module.business.adapter.PaybackListAdapter;
import com.milelix.junbanpt.module.business.bean.CompanyBean;
import com.milelix.junbanpt.module.business.bean.PaybackListResultBean;
import com.milelix.junbanpt.module.login.fragment.MineFragment1;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class GroupRefundDetailActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.custom)
    ImageView custom;

    /**
     * Opens GroupRefundDetailActivity, passing the order id under the "id" extra.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, GroupRefundDetailActivity.class);
        intent.putExtra("id", orderId);
        context.startActivity(intent);
    }

    /**
     * Order id taken from the "id" extra written by start; initLoad puts it into the orderId query
     * parameter, and a launch without the extra leaves it null.
     */
    private String orderid;
    /**
     * This is the same list instance the title adapter was given, so new entries appear by
     * changing this list and calling notifyDataSetChanged; the reference itself is never replaced.
     */
    private List<PaybackListResultBean> beans = new ArrayList<>();
    private GroupPayBackTitleListAdapter groupPayBackTitleListAdapter;
    private PaybackListAdapter listAdapter;

    @Override
    public void initView() {
        orderid = getIntent().getStringExtra("id");
        groupPayBackTitleListAdapter = new GroupPayBackTitleListAdapter(R.layout.head_paybacklist2,beans);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(groupPayBackTitleListAdapter);
        // Child clicks inside the title rows are told apart by view id: the refund-rule row opens
        // the rules dialog, the service button opens the phone dialog, and other child ids do
        // nothing.
        groupPayBackTitleListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.paybackruleLl) {
                    setDialog();
                } else if (view.getId() == R.id.toServe) {
                    MineFragment1.showMsgDialogs(GroupRefundDetailActivity.this, "商家电话", "13000000000", "示例客服");
                }
            }
        });
        // The floating service image opens the same phone dialog as the row button.
        custom.setOnClickListener(v->{
                MineFragment1.showMsgDialogs(this, "商家电话", "13000000000", "示例客服");
        });
    }
    /**
     * Held in a field so the dialog's own button listeners can reach it and dismiss it; each call
     * to setDialog overwrites it with a new dialog.
     */
    TDialog tDialog;
    private void setDialog() {
        // Centered dialog at 80% of the screen width with a 0.6 dim behind it; it closes through
        // the acknowledge button, the close icon or a tap outside.
        tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_payback_tip)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelableOutside(true) //点击外部可取消
                .setDialogAnimationRes(R.style.AlphaAnim)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.iKnow).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    private View headView;
    private TextView statusTitle, statusDesc, statusToServe, paybackPrice, paybackWay, backBi;
    private ImageView undoPayback;
    private CompanyBean companyBean;

    /**
     * Builds the status header with its title, description, price and account text views and
     * attaches it to listAdapter, so listAdapter must exist before this runs.
     */
    private void initHeadView() {
        headView = View.inflate(context, R.layout.head_paybacklist, null);
        statusTitle = headView.findViewById(R.id.bigTtitle);
        statusDesc = headView.findViewById(R.id.bigDesc);
        statusToServe = headView.findViewById(R.id.toServe);
        undoPayback = headView.findViewById(R.id.undoPayback);
        paybackPrice = headView.findViewById(R.id.topPrice);
        paybackWay = headView.findViewById(R.id.topAccount);
        backBi = headView.findViewById(R.id.topBi);
        undoPayback.setOnClickListener(v -> {

        });
        // A chat can open only after getCompany has stored a response with code 1; when that
        // response lists no staff, a toast is shown instead.
        statusToServe.setOnClickListener(v -> {
            if(companyBean.data==null||companyBean.data.isEmpty()){

                ToastUtils.show(context,"该商家没有设置客服人员");
            }else {
                if(companyBean.data.size()>0){
                    Conversation mConversation = new Conversation(Conversation.ConversationType.Single, companyBean.data.get(0).imUserId, 0);
                    StartConversationUtils.sendMessage(companyBean.data.get(0).junbanNumber, companyBean.data.get(0).empName, companyBean.data.get(0).empPhone,  "","5",mConversation,this);

                }
            }


        });
        custom.setOnClickListener(v->{
            MineFragment1.showMsgDialogs(this, "商家电话", "13000000000", "示例客服");
        });
        listAdapter.addHeadView(headView);
    }

    private TextView reasonText, serialText;
    private View footView;
    private RecyclerView foodRecycler;
    private OrderInfoFoodAdapter foodAdapter;
    private ImageView iv;
    private TextView tv_price, tv_discount, tv_price_origin;
    private TextView tv_time, tv_title;

    /**
     * Inflates the footer holding the refund reason, the serial and the ordered item's picture,
     * title, time and prices, then attaches it to listAdapter; no text is set here.
     */
    private void initFoodView() {
        footView = View.inflate(context, R.layout.foot_paybacklist2, null);
        reasonText = footView.findViewById(R.id.reason);
        serialText = footView.findViewById(R.id.serial);

        iv = footView.findViewById(R.id.iv);
        tv_title = footView.findViewById(R.id.tv_title);
        tv_time = footView.findViewById(R.id.tv_time);
        tv_price = footView.findViewById(R.id.tv_price);
        tv_discount = footView.findViewById(R.id.tv_discount);
        tv_price_origin = footView.findViewById(R.id.tv_price_origin);

        listAdapter.addFootView(footView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paybackdetail;
    }

    @Override
    public void initLoad() {
        // The TypeToken lets the body be parsed as BaseRequestResult wrapping a list of
        // PaybackListResultBean, a generic type that a plain class literal cannot express.
        RetrofitManager.sendGetRequest(CommonService.refunddetailApp + "?orderId=" + orderid, new TypeToken<BaseRequestResult<List<PaybackListResultBean>>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<PaybackListResultBean>>>(context) {
            @Override
            public void onResult(BaseRequestResult<List<PaybackListResultBean>> result) {
                        // Only code 1 is handled; other codes and failures leave the list
                        // unchanged. addAll appends, so entries from repeated loads accumulate.
                        // The company id is read from the first entry, so a successful response
                        // must hold at least one.
                        if (result.code==1) {
                            beans.addAll(result.data);
                            groupPayBackTitleListAdapter.notifyDataSetChanged();
                            getCompany(result.data.get(0).commerceOrder.sellerCompanyId);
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
     * Fetches the seller's company record by id and keeps it in companyBean only when the code is
     * 1; on any other code or on failure, companyBean keeps its previous value, which stays null
     * until the first success.
     */
    private void getCompany(String sellerCompanyId) {
        RetrofitManager.sendGetRequest(CommonService.pageService + "?companyId=" + sellerCompanyId, CompanyBean.class, new RetrofitManager.AbstractResultHandler<CompanyBean>(this) {
            @Override
            public void onResult(CompanyBean bean) {
                if (1 == bean.code) {
                    companyBean = bean;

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

}
