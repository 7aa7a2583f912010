/*
 * Shows the refund records of one order, read from the "orderid" extra. initLoad requests the
 * records, appends them to beans (the list shared with PayBackTitleListAdapter) and refreshes the
 * adapter. A tap on a child view either opens a refund-rule tip dialog or asks the user to confirm
 * cancelling a refund. A confirmed cancel posts that record's refund serial; on success it
 * broadcasts a BusinessOrderRefresh event and closes the page. The support icon opens a contact
 * dialog.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.adapter.OrderInfoFoodAdapter;
import com.milelix.junbanpt.module.business.adapter.PayBackTitleListAdapter;
import com.milelix.junbanpt.module.business.adapter.PaybackListAdapter;
import com.milelix.junbanpt.module.business.bean.PaybackListResultBean;
import com.milelix.junbanpt.module.business.view.MakesureDialog;
import com.milelix.junbanpt.module.login.fragment.MineFragment1;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PaybackDetailActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private PayBackTitleListAdapter adapter;
    /**
     * Backing list for the adapter; the adapter is given this same instance, so adding to it and
     * calling notifyDataSetChanged is how new records appear.
     */
    private List<PaybackListResultBean> beans = new ArrayList<>();
    private String orderid;
    /**
     * Position of the tapped undo button, kept in a field because the confirm callback reads it
     * later.
     */
    private int undoPosition;
    @BindView(R.id.custom)
    ImageView custom;
    public static void start (Context context, String orderid){
        context.startActivity(new Intent(context, PaybackDetailActivity.class).putExtra("orderid", orderid));
    }

    @Override
    public void initView() {
        // Read once here; every request on this page uses this id.
        orderid = getIntent().getStringExtra("orderid");
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new PayBackTitleListAdapter(R.layout.head_paybacklist, beans);
        recyclerView.setAdapter(adapter);
        // Dispatches on the clicked child's id; clicks on any other child are ignored.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.paybackruleLl){
                    setDialog();
                }else if (view.getId() == R.id.undoPayback){
                    undoPosition = position;
                    undoPayBack();
                }
            }
        });
    }

    /**
     * Uses the refundSerial of the record whose undo button was tapped, so that record must already be loaded.
     */
    public void undoPayBack(){
        // The request is only sent when the user confirms; cancelling the dialog does nothing.
        MakesureDialog.create(context, "您确定撤销退款吗？", result -> {
            if (result){
                Map<String, Object> paras = new HashMap<>();
                paras.put("orderId", orderid);
                // The serial picks which refund of the order to cancel, since one order can have
                // several records in beans.
                paras.put("refundSerial", beans.get(undoPosition).refundSerial);
                RetrofitManager
                        .sendPostRequestJson(CommonService.undoPayback, paras, BaseRequestResult.class,
                                new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
                                    @Override
                                    public void onBeforeResult() {
                                    }
                                    @Override
                                    public void onResult(BaseRequestResult baseResult) {
                                        // On code 1, other screens are told to reload through a
                                        // non-sticky event and this page closes; any other code
                                        // shows the server message, and a network failure shows
                                        // nothing here.
                                        if (baseResult.code == 1){
                                            EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh", ""));
                                            finish();
                                        }else {
                                            ToastUtils.show(context, baseResult.msg);
                                        }

                                    }
                                    @Override
                                    public void onAfterFailure() {
                                    }
                                });
            }
        },"",false).show();
    }

    /**
     * Held in a field so the button listeners built inside bindView can dismiss it; each setDialog
     * call builds a new dialog and replaces the reference.
     */
    TDialog tDialog;
    private void setDialog() {
        // Centered dialog at 80% of screen width over a 0.6 dim, closed by tapping outside, the
        // close icon or the acknowledge button.
        tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_payback_tip)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelableOutside(true)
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
                .create();
        tDialog.show();
    }

    private View headView;
    private TextView statusTitle, statusDesc,statusToServe, paybackPrice, paybackWay, backBi;
    private ImageView undoPayback;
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
        listAdapter.addHeadView(headView);
    }

    private View footView;
    private TextView reasonText, serialText;
    private RecyclerView foodRecycler;
    private OrderInfoFoodAdapter foodAdapter;
    private void initFoodView() {
        footView = View.inflate(context, R.layout.foot_paybacklist, null);
        reasonText = footView.findViewById(R.id.reason);
        serialText = footView.findViewById(R.id.serial);
        foodRecycler = footView.findViewById(R.id.foodRecycler);
        foodRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        foodAdapter = new OrderInfoFoodAdapter(context, null);
        foodRecycler.setAdapter(foodAdapter);
        listAdapter.addFootView(footView);
    }
    private PaybackListAdapter listAdapter;
    @Override
    public void initLoad() {
        // Requests all refund records of the order as one list in a single response.
        RetrofitManager.sendGetRequest(CommonService.getPaybackList + "?orderId=" + orderid,
                new TypeToken<BaseRequestResult<List<PaybackListResultBean>>>(){}.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<PaybackListResultBean>>>(context) {
                    @Override
                    public void onBeforeResult(){}
                    @Override
                    public void onResult(BaseRequestResult<List<PaybackListResultBean>> baseResult) {
                        // beans is never cleared, so each load adds to what is shown. Otherwise
                        // the server message is shown.
                        if (baseResult.code == 1 && baseResult.data != null){
                            beans.addAll(baseResult.data);
                            adapter.notifyDataSetChanged();
                        }else {
                            ToastUtils.show(context, baseResult.msg);
                        }
                    }
                    @Override
                    public void onAfterFailure() {
                    }
                });
        // The listener is attached when initLoad runs and shows a dialog with a fixed
        // merchant-phone title, number and contact name.
        custom.setOnClickListener(v -> {
            MineFragment1.showMsgDialogs(this, "商家电话", "13800000000","示例客服");
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paybackdetail;
    }
}
