/*
 * Shows the user's errand and moving orders, filtered by a row of status tabs and paged through
 * pull-to-refresh and load-more. Tab clicks, refresh, load-more and an order-cancel event all
 * reset or move the shared page and status fields and then call getOrderList, which replaces the
 * list on page 1 and appends on later pages. Row buttons open a chat with the rider, prefill a new
 * order from an old one, open the detail screen, or fetch the order amount and open a pay dialog
 * that is created once and reused. A pay result posts a sticky event, opens a result screen and
 * closes this one.
 */
package com.milelix.junbanpt.module.runerrands;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.wildfirechat.model.Conversation;

import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.TestActivity;
import com.milelix.junbanpt.im.bean.UserPhoneBean;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.bean.TitileBean;
import com.milelix.junbanpt.module.business.view.PayDialog;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.module.runerrands.adapter.RunOrderListAdapter;
import com.milelix.junbanpt.module.runerrands.adapter.StatusTabAdapter;
import com.milelix.junbanpt.module.runerrands.bean.DeliveryCalculateBean;
import com.milelix.junbanpt.module.runerrands.bean.DeliveryOrderListBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//跑腿搬家订单列表

public class RunOrderLisActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.tabRecycler)
    RecyclerView tabRecycler;  //顶部分类rv
    @BindView(R.id.recycler)
    RecyclerView recycler;  //主rv
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;   //刷新控件
    @BindView(R.id.tvResult)  //无数据提示
            TextView tvResult;

    /**
     * Shares orderList with this activity, so every change to the list must be followed by a
     * notify call on this adapter.
     */
    RunOrderListAdapter adapter;
    /**
     * Stays null until the first pay button tap; onResume checks for null before using it.
     */
    public PayDialog payDialog;  // 支付弹窗
    /**
     * Read by the dialog callbacks when payment ends, so they open the result screen for the order
     * whose pay button was tapped most recently.
     */
    private String payOrderId;  // 当前支付订单id
    /**
     * Parallel with titleId: the same index gives a tab's label and the status value sent to the
     * server. Index 0 pairs with an empty status, so its request carries an empty userOrderStatus.
     */
    private String[] title = {"全部", "待接单", "待支付", "进行中", "已完成", "已取消"};  //标题
    private String[] titleId = {"", "PENDING", "WAIT_PAYMENT", "DELIVERY", "SETTLED", "CANCELED"};  //标题id//状态
    List<TitileBean> titileBean = new ArrayList<>();  //顶部分类实体列表
    private List<DeliveryOrderListBean.DataDTO.RecordsDTO> orderList = new ArrayList<>(); //跑腿订单列表实体
    /**
     * Starts at 1; load-more increments it before the request, and a failed request for a later
     * page moves it back.
     */
    private int page = 1;   //页数
    private int size = 10;  //显示条数
    private int selectPosition = 0;   //选择的标签

    /**
     * Status value of the selected tab, put into every list request; the empty default matches the
     * first tab.
     */
    private String status = "";  //标签状态

    //加载布局
    @Override
    public int getLayoutId() {
        return R.layout.activity_run_order_lis;
    }

    //加载界面
    @Override
    public void initView() {
        tv_title.setText("订单");
        rlBack.setOnClickListener(v -> finish());

        //顶部类别初始化
        for (int i = 0; i < title.length; i++) {
            TitileBean bean = new TitileBean();
            bean.name = title[i];
            bean.id = titleId[i];
            if (i == 0) {
                bean.isCheck = true;
            }
            titileBean.add(bean);
        }
        //画类别界面
        StatusTabAdapter statusTabAdapter = new StatusTabAdapter(R.layout.item_test_h, titileBean);
        tabRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        tabRecycler.setAdapter(statusTabAdapter);
        statusTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every check and marks only the tapped tab, so exactly one tab is
                // highlighted.
                for (TitileBean bean : titileBean) {
                    bean.isCheck = false;
                }
                titileBean.get(position).isCheck = true;
                statusTabAdapter.notifyDataSetChanged();
                // Switching tabs restarts at page 1 so getOrderList clears the previous tab's rows
                // instead of appending to them.
                page = 1;
                selectPosition = position;
                status = titileBean.get(position).getId();
                getOrderList();
            }
        });

        //画主页面
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new RunOrderListAdapter(R.layout.rv_item_run_order_list, orderList);
        recycler.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(this));
        refreshLayout.setRefreshFooter(new MyFooterView(this));
        // With auto load-more off, the next page is fetched only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {   //下拉
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1. The spinner is closed right after the request is
                // sent, not when its result arrives.
                page = 1;
                getOrderList();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        //上拉
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before the request; getOrderList appends its rows, and on
                // failure page is moved back.
                page++;
                getOrderList();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        //列表项按钮点击
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //联系骑手
                if (view.getId() == R.id.tv_contact) {
                    toTalk(orderList.get(position).getRiderImUserId());
                } else if (view.getId() == R.id.tv_more) {
                    //再来一单
                    RetrofitManager.sendGetRequest(CommonService.deliveryDetail + orderList.get(position).getId(), DeliveryCalculateBean.class, new RetrofitManager.AbstractResultHandler<DeliveryCalculateBean>(context) {
                        @Override
                        public void onResult(DeliveryCalculateBean bean) {
                            // Only a code of 1 counts as success; any other code leaves the screen
                            // unchanged.
                            if (bean.getCode() == 1) {
                                // Prefills a new order from the old order's addresses. Type "1" is
                                // the pickup; any other type is the drop-off. If several addresses
                                // fall on one side, the last one wins, and code ends up as the
                                // last address's city code. parseDouble throws on a null or
                                // non-numeric coordinate.
                                LatLng takeLatLng = null, receiveLatLng = null;
                                String takeId = "";
                                String takeAddress = "";
                                String takePhone = "";
                                String receiveId = "";
                                String receiveAddress = "";
                                String receivePhone = "";
                                String code = "";
                                for (DeliveryCalculateBean.DataDTO.DeliveryOrderAddressListOutputDTOList bean1 : bean.getData().getDeliveryOrderAddressListOutputDTOList()) {
                                    code = bean1.getCityCode();
                                    // In this loop, type "1" fills the receive fields and every
                                    // other type fills the take fields.
                                    if ("1".equals(bean1.getType())) {
                                        receiveId = bean1.getId();
                                        receiveLatLng = new LatLng(Double.parseDouble(bean1.getLatitude()), Double.parseDouble(bean1.getLongitude()));
                                        receiveAddress = bean1.getAddressName() + bean1.getHouseNo();
                                        receivePhone = bean1.getConsigneeName() + "    " + bean1.getConsigneePhone();
                                    } else {
                                        takeId = bean1.getId();
                                        takeLatLng = new LatLng(Double.parseDouble(bean1.getLatitude()), Double.parseDouble(bean1.getLongitude()));
                                        takePhone = bean1.getConsigneeName() + "    " + bean1.getConsigneePhone();
                                        takeAddress = bean1.getAddressName() + bean1.getHouseNo();
                                    }
                                }
                                // A side with no address passes empty strings and 0.0 coordinates;
                                // receiveType is sent as "1" in every case.
                                startActivity(new Intent(RunOrderLisActivity.this.context, RunMarksureActivity.class)
                                        .putExtra("takeId", takeId)
                                        .putExtra("takePhone", takePhone)
                                        .putExtra("takeAddress", takeAddress)
                                        .putExtra("takeLng", takeLatLng != null ? takeLatLng.longitude : 0.0)
                                        .putExtra("takeLat", takeLatLng != null ? takeLatLng.latitude : 0.0)
                                        .putExtra("receiveId", receiveId)
                                        .putExtra("receiveAddress", receiveAddress)
                                        .putExtra("receiveLat", receiveLatLng != null ? receiveLatLng.latitude : 0.0)
                                        .putExtra("receiveLng", receiveLatLng != null ? receiveLatLng.longitude : 0.0)
                                        .putExtra("code", code)
                                        .putExtra("receiveType", "1")
                                        .putExtra("receivePhone", receivePhone)
                                );

                            }
                        }

                        @Override
                        public void onAfterFailure() {

                        }

                        @Override
                        public void onBeforeResult() {

                        }
                    });
                } else if (view.getId() == R.id.tv_detail) {
                    // The detail screen receives the order id under the "id" extra.
                    startActivity(new Intent(context, RunOrderDetailActivity.class).putExtra("id", orderList.get(position).getId()));
                } else if (view.getId() == R.id.tv_pay) {
                    // Payment starts by fetching the order detail, because the amount to charge
                    // depends on the order's current status.
                    getDetail(orderList.get(position).getId());
                }
            }
        });

        getOrderList();

    }

    @Override
    public void initLoad() {

    }

    //聊天
    private void toTalk(String userId) {
        // Looks up the rider's IM user id at the contact endpoint first; a chat opens only on code
        // 1, using the returned number.
        RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact + userId, UserPhoneBean.class, new RetrofitManager.AbstractResultHandler<UserPhoneBean>(context) {
            @Override
            public void onResult(UserPhoneBean bean) {
                if (1 == bean.getCode()) {
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, userId, 0);
                    StartConversationUtils.sendMessage(bean.getData().getJunbanNumber(), "", bean.getData().getJunbanNumber(), "", "5", conversation, RunOrderLisActivity.this);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    //请求订单金额
    public void getDetail(String id) {
        RetrofitManager.sendGetRequest(CommonService.deliveryDetail + id, DeliveryCalculateBean.class, new RetrofitManager.AbstractResultHandler<DeliveryCalculateBean>(this) {
            @Override
            public void onResult(DeliveryCalculateBean bean) {
                if (bean.getCode() == 1) {
                    // Creates the dialog if needed and records this id before show is called, so
                    // payDialog is not null on the next lines.
                    onPay(id);
                    // Example: an order in WAIT_PAYMENT is charged its total amount; an order in
                    // any other status is charged its additional weight fee. parseDouble throws if
                    // the amount is null or not numeric.
                    if (bean.getData().getUserOrderStatus().equals("WAIT_PAYMENT"))
                        payDialog.show(bean.getData().getPayId(), Double.parseDouble(bean.getData().getTotalAmount()));
                    else {
                        payDialog.show(bean.getData().getPayId(), Double.parseDouble(bean.getData().getAdditionalWeightFee()));
                    }
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });

    }

    //点击支付以后
    public void onPay(final String id) {
        // The dialog is built once and kept for the life of the activity. Its callbacks use the
        // id from the latest call.
        payOrderId = id;
        // Later calls only update payOrderId; the listener built on the first call keeps being
        // used.
        if (payDialog == null) {
            payDialog = new PayDialog(this, new PayDialog.PayResult() {
                @Override
                public void onSuccess() {
                    //支付成功
                    EventBus.getDefault().postSticky(new MsgEvent("RunFinish", ""));
                    startActivity(new Intent(context, RunPaySuccessActivity.class).putExtra("id", payOrderId));
                    finish();
                }

                @Override
                public void onFail() {
                    //支付失败
                    EventBus.getDefault().postSticky(new MsgEvent("RunFinish", ""));
                    startActivity(new Intent(context, RunPayFailActivity.class).putExtra("id", payOrderId));
                    finish();
                }

                // Cancelling does nothing, so the list stays open and the dialog can be shown
                // again.
                @Override
                public void onCancle() {

                }
            });
        }
    }

    //获取订单列表
    private void getOrderList() {
        // The loading dialog is closed in both onResult and onAfterFailure.
        showDialog();
        // The query carries the selected status and current page; the page size is written into
        // the query string and is not read from the size field.
        RetrofitManager.sendGetRequest(CommonService.deliveryOrder + "?userOrderStatus=" + status + "&size =10&current=" + page, DeliveryOrderListBean.class, new RetrofitManager.AbstractResultHandler<DeliveryOrderListBean>(context) {
            @Override
            public void onResult(DeliveryOrderListBean bean) {
                dissDialog();
                if (bean.getCode() == 1) {
                    // Page 1 or below replaces the list and decides the empty hint; later pages
                    // only append. Example: page 1 with 10 records, then page 2 with 10, gives 20
                    // rows.
                    if (page <= 1) {
                        orderList.clear();
                        // Clamps page back to 1 in case it had dropped below.
                        page = 1;
                        if (bean.getData().getRecords().size() > 0) {
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    // An empty later page adds nothing and leaves the empty hint as page 1 set it.
                    orderList.addAll(bean.getData().getRecords());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onBeforeResult() {

            }

            // On failure the list is left as it is, and a later page is asked for again next time.
            @Override
            public void onAfterFailure() {
                dissDialog();
                // Example: a failure on page 3 sets page to 2, so the next pull-up requests page 3
                // again. Page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    //界面重回，执行
    @Override
    protected void onResume() {
        super.onResume();
        // Runs only once a pay button tap has built the dialog; on each return to this screen it
        // passes the dialog's order number to TestActivity.getPayTypeFlash.
        if (payDialog != null) {
            TestActivity.getPayTypeFlash(payDialog.getOrderNo(), context);
        }
    }

    //订单取消后刷新列表
    @Override
    public void onEvent(MessageEvent event) {
        // Keeps the base class handling, then reloads page 1 for the tab that is still selected,
        // since status is not reset.
        super.onEvent(event);
        if (event.getType().equals("订单取消成功")) {
            page = 1;
            getOrderList();
        }
    }

}
