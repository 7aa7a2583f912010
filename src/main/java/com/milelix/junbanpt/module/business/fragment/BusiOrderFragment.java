/*
 * Shows the user's order list in four tabs: all, awaiting payment, awaiting review, and
 * refund/after-sale. Tab clicks, pull-to-refresh, load-more, showing the fragment again and
 * resuming all feed getOrderList. It requests one page for the selected tab and fills a single
 * shared orderList. That list backs both the general order adapter and the review adapter, and
 * only the one matching the tab is shown. Row actions go to detail, re-order, invite, refund, pay
 * or code screens, and each is chosen from the order's type and initType.
 */
package com.milelix.junbanpt.module.business.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.wildfirechat.message.FoodYaoqingMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragmentNow;
import com.milelix.junbanpt.base.BasePageResult;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.base.TestActivity;
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;
import com.milelix.junbanpt.im.viewmodel.MessageViewModel;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.activity.BusiReserveSelectTimeActivity;
import com.milelix.junbanpt.module.business.activity.EvaluateMyselfActivity;
import com.milelix.junbanpt.module.business.activity.EvaluatePublishActivity;
import com.milelix.junbanpt.module.business.activity.GroupCodeDetailActivity;
import com.milelix.junbanpt.module.business.activity.GroupOrderComfireActivity;
import com.milelix.junbanpt.module.business.activity.GroupOrderDetailActivity;
import com.milelix.junbanpt.module.business.activity.GroupRefundDetailActivity;
import com.milelix.junbanpt.module.business.activity.PayFailActivity;
import com.milelix.junbanpt.module.business.activity.PaySuccessActivity;
import com.milelix.junbanpt.module.business.activity.PaybackDetailActivity;
import com.milelix.junbanpt.module.business.activity.ReserveMakesureActivity;
import com.milelix.junbanpt.module.business.activity.ReserveOrderActivity;
import com.milelix.junbanpt.module.business.activity.TakeoutOrderActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.HairOrderDetailActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.HairdressOrderComfireActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.MarketMakesureActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.MarketOrderActivity;
import com.milelix.junbanpt.module.business.adapter.OrderEvaluateAdapter;
import com.milelix.junbanpt.module.business.adapter.OrderListAdapter;
import com.milelix.junbanpt.module.business.adapter.OrderTabAdapter;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.business.bean.TitileBean;
import com.milelix.junbanpt.module.business.view.PayDialog;
import com.milelix.junbanpt.module.business.vm.BusiOrderVm;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusiOrderFragment extends BaseFragmentNow {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.tabRecycler)
    RecyclerView tabRecycler;
    @BindView(R.id.evaluate)
    TextView evaluate;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.evaluaterecycler)
    RecyclerView evaluaterecycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.evaluaterefresh)
    SmartRefreshLayout evaluaterefresh;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.evaluatetvResult)
    TextView evaluatetvResult;

    /**
     * One-based page number for the next request; every tab change, refresh, resume or reshow
     * resets it to 1, and load-more increments it.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Index of the checked tab in title; getOrderList sends it plus one as the server-side status,
     * so tab 2 ("待评价") becomes status 3.
     */
    private int selectPosition = 0;
    /**
     * Single backing list shared by orderListAdapter and orderEvaluateAdapter, so a change to it
     * must be followed by notifying whichever adapter is on screen.
     */
    List<CreateOrderResultBean> orderList = new ArrayList<>();
    private OrderTabAdapter tabAdapter;
    private OrderListAdapter orderListAdapter;
    private OrderEvaluateAdapter orderEvaluateAdapter;
    private PayDialog payDialog;
    /**
     * Tab labels in display order; their positions 0 to 3 map to request statuses 1 to 4, so
     * reordering them changes what each tab loads.
     */
    private String[] title = {"全部", "待付款", "待评价", "退款/售后"};
    List<TitileBean> titileBean = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_busiorder;
    }

    @Override
    public void init(View view) {
        // Paired with the unregister in onDestroy; registering needs the @Subscribe method at the
        // end of this class.
        EventBus.getDefault().register(this);
        tv_title.setText("订单");

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the hosting screen, through an event rather than a direct call, to switch
                // its selection.
                EventBus.getDefault().post(new MsgEvent("changeSelect0",""));
            }
        });
        evaluaterecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        orderEvaluateAdapter = new OrderEvaluateAdapter(R.layout.rv_item_order_evaluate, orderList);
        evaluaterecycler.setAdapter(orderEvaluateAdapter);
        orderEvaluateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routes a review-list row by order type: the four service initTypes open
                // HairOrderDetailActivity and other group buys open GroupOrderDetailActivity, both
                // under extra "id". MARKET, TAKEOUT and every other type pass the serial as
                // "orderid".
                if (orderList.get(position).type.equals("GROUPBUY")) {
                    if (orderList.get(position).initType.equals("BEAUTY_HAIR_DRESS") || orderList.get(position).initType.equals("BATHING") || orderList.get(position).initType.equals("HEALTH_MASSAGE") || orderList.get(position).initType.equals("ENTERTAINMENT")) {
                        getActivity().startActivity(new Intent(getActivity(), HairOrderDetailActivity.class).putExtra("id", orderList.get(position).serial));
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), GroupOrderDetailActivity.class).putExtra("id", orderList.get(position).serial));
                    }
                } else if (orderList.get(position).type.equals("MARKET")) {
                    getActivity().startActivity(new Intent(getActivity(), MarketOrderActivity.class).putExtra("orderid", orderList.get(position).serial));
                } else if (orderList.get(position).type.equals("TAKEOUT")) {
                    getActivity().startActivity(new Intent(getActivity(), TakeoutOrderActivity.class).putExtra("orderid", orderList.get(position).serial));
                } else {
                    getActivity().startActivity(new Intent(getActivity(), ReserveOrderActivity.class).putExtra("orderid", orderList.get(position).serial));
                }


            }
        });
        orderEvaluateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's evaluate button reacts; other child views registered with the
                // adapter are ignored here.
                if (R.id.evaluate == view.getId()) {
                    //去评价
                    startActivity(new Intent(getActivity(), EvaluatePublishActivity.class).putExtra("orderId", orderList.get(position).serial));
                }
            }
        });
        evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This header button is made visible only while the review tab is selected.
                startActivity(new Intent(getActivity(), EvaluateMyselfActivity.class));
            }
        });

        // Four columns so the four tab labels sit in one row.
        tabRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));

        // The lambda parameter shadows the field, which is why the field is written through
        // this.selectPosition below.
        tabAdapter = new OrderTabAdapter(getContext(), (view1, selectPosition) -> {
            //设置选中状态
            for (TitileBean titile : titileBean) {
                titile.isCheck = false;
            }
            // Exactly one tab stays checked: all flags are cleared first, then the clicked one is
            // set before the grid is redrawn.
            titileBean.get(selectPosition).isCheck = true;
            tabAdapter.notifyDataSetChanged();
            if (titileBean.get(selectPosition).name.equals("待评价")) {
                evaluate.setVisibility(View.VISIBLE);
            } else {
                evaluate.setVisibility(View.GONE);
            }
            // A new tab always starts from page 1 so getOrderList clears the list instead of
            // appending to the previous tab's rows.
            this.page = 1;
            this.selectPosition = selectPosition;
            getOrderList();
        });
        tabRecycler.setAdapter(tabAdapter);

        for (int i = 0; i < title.length; i++) {
            TitileBean bean1 = new TitileBean();
            bean1.name = title[i];
            // The first tab is checked initially, matching the default selectPosition of 0.
            if (i == 0) {
                bean1.isCheck = true;
            }
            titileBean.add(bean1);
        }
        tabAdapter.setDatas(titileBean);

        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        orderListAdapter = new OrderListAdapter(orderList, getActivity(), new OrderListAdapter.OrderEditListener() {
            @Override
            public void onEvaluate(int position) {
                //去评价
                startActivity(new Intent(getActivity(), EvaluatePublishActivity.class).putExtra("orderId", orderList.get(position).serial));
            }

            @Override
            public void onOrderAgain(int position) {
                // For group buys, the four service initTypes reopen HairdressOrderComfireActivity
                // with a biztype code per initType; other group buys use
                // GroupOrderComfireActivity. Both pass the seller and groupBuyId.
                if ("GROUPBUY".equals(orderList.get(position).type)) {
                    if (orderList.get(position).initType.equals("BEAUTY_HAIR_DRESS") || orderList.get(position).initType.equals("BATHING") || orderList.get(position).initType.equals("HEALTH_MASSAGE") || orderList.get(position).initType.equals("ENTERTAINMENT")) {
                        Intent intent = new Intent(getActivity(), HairdressOrderComfireActivity.class);
                        if (orderList.get(position).initType.equals("BEAUTY_HAIR_DRESS")) {
                            intent.putExtra("biztype", "13");
                        } else if (orderList.get(position).initType.equals("BATHING")) {
                            intent.putExtra("biztype", "15");
                        } else if (orderList.get(position).initType.equals("HEALTH_MASSAGE")) {
                            intent.putExtra("biztype", "16");
                        } else if (orderList.get(position).initType.equals("ENTERTAINMENT")) {
                            intent.putExtra("biztype", "17");
                        }
                        intent.putExtra("groupId", orderList.get(position).commerceOrderGroupBuyInfo.groupBuyId);
                        intent.putExtra("id", orderList.get(position).sellerCompanyId);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), GroupOrderComfireActivity.class).putExtra("id", orderList.get(position).sellerCompanyId)
                                .putExtra("groupId", orderList.get(position).commerceOrderGroupBuyInfo.groupBuyId));
                    }
                } else if ("TAKEOUT".equals(orderList.get(position).type) || "MARKET".equals(orderList.get(position).type)) {
                    // Takeout and market re-orders first fetch the full order, because the confirm
                    // screens receive its contents through getOrderDetail's sticky event.
                    getOrderDetail(orderList.get(position).serial, orderList.get(position).type);
                } else {
                    BusiReserveSelectTimeActivity.start(getActivity(), orderList.get(position).sellerCompanyId, false);
                }
            }

            @Override
            public void onSendInvite(int position) {
                // Builds an invite from the store details and this order's reservation time;
                // reserveInfo must be present for this row.
                requestDetailInfo(orderList.get(position).sellerCompanyId, orderList.get(position).reserveInfo.reserveAt);
            }

            @Override
            public void onReserveAgain(int position) {
                BusiReserveSelectTimeActivity.start(getActivity(), orderList.get(position).sellerCompanyId, false);
            }

            @Override
            public void onserveDetail(int position) {
                if ("GROUPBUY".equals(orderList.get(position).type)) {
                    // Group-buy refunds have their own detail screen; every other type uses
                    // PaybackDetailActivity.
                    startActivity(new Intent(getActivity(), GroupRefundDetailActivity.class).putExtra("id", orderList.get(position).serial));
                } else {
                    PaybackDetailActivity.start(getActivity(), orderList.get(position).serial);
                }
            }

            @Override
            public void onPay(int position) {
                // A fresh PayDialog is built per tap, replacing any earlier one, so its callbacks
                // always refer to this row's order.
                initPayDialog(orderList.get(position));
                // The newest payment record is the last one: with three records, index 2 is used.
                // The order must have at least one record.
                int lastorder = orderList.get(position).orderPayList.size() - 1;
                // Keeps the order last sent to payment.
                bean = orderList.get(position);
                payDialog.show(orderList.get(position).orderPayList.get(lastorder).id, orderList.get(position).orderPayList.get(lastorder).duePayPrice);
            }

            @Override
            public void onCheck(int position) {
                // Opens the code screen with the serial, the group-buy meal name and initType.
                startActivity(new Intent(getActivity(), GroupCodeDetailActivity.class).putExtra("id", orderList.get(position).serial).putExtra("name", orderList.get(position).commerceOrderGroupBuyInfo.mealName)
                        .putExtra("type", orderList.get(position).initType));
            }
        });

        recycler.setAdapter(orderListAdapter);

        // Both refresh containers get the same header and footer; only one is visible at a time,
        // depending on the tab.
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        evaluaterefresh.setRefreshHeader(new MyHeaderView(getActivity()));
        evaluaterefresh.setRefreshFooter(new MyFooterView(getActivity()));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh spinner is closed as soon as the request is sent, not when the
                // response arrives.
                page = 1;
                getOrderList();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is appended by getOrderList because page is then above 1;
                // onAfterFailure steps it back if the request fails.
                page++;
                getOrderList();
                refreshLayout.finishLoadMore();
            }
        });
        evaluaterefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The review list uses the same page counter and request as the main list, since
                // both show orderList for the current tab.
                page = 1;
                getOrderList();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        evaluaterefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getOrderList();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void getOrderDetail(String id, String type) {
        // Fetches one order by serial so a takeout or market order can be placed again with the
        // same contents.
        RetrofitManager.sendGetRequest(CommonService.getOrderDetail + "?orderId=" + id, new TypeToken<BaseRequestResult<CreateOrderResultBean>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>>(getActivity()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(BaseRequestResult<CreateOrderResultBean> result) {
                // Only code 1 moves on; any other code ends silently with no screen opened.
                if (result.code == 1) {
                    if (type.equals("TAKEOUT")) {
                        // Posted sticky, so the event is kept for subscribers that register after
                        // it is posted, such as a screen opened on the next line.
                        EventBus.getDefault().postSticky(new MsgEvent("TAKEOUTONEMORE", GsonUtils.toJson(result.data)));
                        ReserveMakesureActivity.start(getActivity(), 3, "", true);
                    } else {
                        EventBus.getDefault().postSticky(new MsgEvent("MarketONEMORE", GsonUtils.toJson(result.data)));
                        MarketMakesureActivity.start(getActivity(), 3, "", true);
                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }


    private void requestDetailInfo(String storeId, String time) {
        // Store details are requested with the user's stored latitude and longitude, which default
        // to an empty string when none were saved.
        RetrofitManager.sendGetRequest(CommonService.getBusiDetailInfo + "?companyId=" + storeId + "&userLatitude=" + SpUtils.get(getActivity(), "latitude", "") + "&userLongitude=" + SpUtils.get(getActivity(), "longitude", ""), new TypeToken<BaseRequestResult<StoreDetailBean>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreDetailBean>>(getActivity()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(BaseRequestResult<StoreDetailBean> result) {
                StoreDetailBean data = result.data;

                MessageViewModel messageViewModel = ViewModelProviders.of(getActivity()).get(MessageViewModel.class);
                // Builds a single-chat conversation for a fixed user id.
                Conversation conversation = new Conversation(Conversation.ConversationType.Single, "1546363070952030209", 0);
                //组建转发消息
                FoodYaoqingMessageContent yaoqing = new FoodYaoqingMessageContent();
                yaoqing.setAddress(data.getDetailAddress());
                // Keeps the first 16 characters of the reservation time, e.g. "yyyy-MM-dd
                // HH:mm:ss" becomes "yyyy-MM-dd HH:mm"; time must be at least that long.
                yaoqing.setDateStr(time.substring(0, 16));
                yaoqing.setTitle(data.getStoreName());
                yaoqing.setImgURL(data.getMainImage());
                // Double.parseDouble throws NumberFormatException if the store's coordinates are
                // not numeric text.
                yaoqing.setLatitude(Double.parseDouble(data.getLatitude()));
                yaoqing.setLongitude(Double.parseDouble(data.getLongitude()));
                Message message = new Message();
                message.setContent(yaoqing);

                // The invite message is not sent from here; it is handed to the forward screen,
                // which lets the user pick recipients.
                Intent intent = new Intent(getActivity(), ForwardActivity.class);
                intent.putExtra("message", message);
                intent.putExtra("name", "转发");
                startActivity(intent);
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.e("onHiddenChanged", "onHiddenChanged===" + hidden);
        // Reloads page 1 each time the fragment is shown again, because orders may have changed
        // while it was hidden.
        if (!hidden) {
            page = 1;
            getOrderList();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the first page of the current tab.
        page = 1;
        getOrderList();
        // payDialog stays set after the first payment attempt, so every later resume makes this
        // call with that dialog's order number.
        if (payDialog != null) {
            TestActivity.getPayType(payDialog.getOrderNo(), getContext(), payDialog);
        }
    }

    private void initPayDialog(CreateOrderResultBean orderResultBean) {
        // Throws right away if the fragment is not attached, before any dialog is built.
        Context context = Objects.requireNonNull(getContext());
        PayDialog.PayResult payResult = new PayDialog.PayResult() {
            @Override
            public void onSuccess() {
                // Result code passed to the success screen: "1" by default, "3" for the four
                // service group buys, "2" for other group buys, "4" for MARKET and "0" for
                // TAKEOUT.
                String markettype = "1";
                if (orderResultBean.type.equals("GROUPBUY")) {
                    if (orderResultBean.initType.equals("BEAUTY_HAIR_DRESS") || orderResultBean.initType.equals("BATHING") || orderResultBean.initType.equals("HEALTH_MASSAGE") || orderResultBean.initType.equals("ENTERTAINMENT")) {
                        markettype = "3";
                    } else {
                        markettype = "2";
                    }
                } else if (orderResultBean.type.equals("MARKET")) {
                    markettype = "4";
                } else if (orderResultBean.type.equals("TAKEOUT")) {
                    markettype = "0";
                }
                PaySuccessActivity.start(getActivity(), true, markettype, orderResultBean.serial);
                // The list is reloaded from page 1 so the paid order shows its new state.
                page = 1;
                getOrderList();
                payDialog.dismiss();
                //支付成功
            }

            @Override
            public void onFail() {
                // Unlike onSuccess, the dialog is dismissed before the result screen opens; the
                // same type-to-code mapping is used.
                payDialog.dismiss();
                String markettype = "1";
                if (orderResultBean.type.equals("GROUPBUY")) {
                    if (orderResultBean.initType.equals("BEAUTY_HAIR_DRESS") || orderResultBean.initType.equals("BATHING") || orderResultBean.initType.equals("HEALTH_MASSAGE") || orderResultBean.initType.equals("ENTERTAINMENT")) {
                        markettype = "3";
                    } else {
                        markettype = "2";
                    }
                } else if (orderResultBean.type.equals("MARKET")) {
                    markettype = "4";
                } else if (orderResultBean.type.equals("TAKEOUT")) {
                    markettype = "0";
                }
                page = 1;
                getOrderList();
                PayFailActivity.start(getActivity(), true, markettype, orderResultBean.serial);
                //支付失败
            }

            // Cancelling leaves the dialog as it is and does not reload the list.
            @Override
            public void onCancle() {
                //支付取消
            }

        };
        payDialog = new PayDialog(context, payResult);
    }

    private void getOrderList() {
        // Captures the tab at send time so a late response for a tab the user has since left can
        // be recognised.
        final int requestPosition = selectPosition;
        // Status sent is selectPosition + 1, so tabs 0 to 3 request statuses 1 to 4.
        BusiOrderVm.getInstance().getOrderList(page, size, selectPosition + 1, new RetrofitManager.AbstractResultHandler<BaseRequestResult<BasePageResult<CreateOrderResultBean>>>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(BaseRequestResult<BasePageResult<CreateOrderResultBean>> result) {
                // A response for a tab that is no longer selected is dropped.
                if (requestPosition != selectPosition) {
                    return;
                }
                // A first-page response replaces the list and sets the empty-state text, so a page
                // of 0 left by a failure is raised back to 1.
                if (page <= 1) {
                    orderList.clear();
                    page = 1;
                    // Status 3 is the review tab, which has its own empty-state text inside the
                    // review container.
                    if (selectPosition + 1 == 3) {
                        if (evaluatetvResult != null) {
                            if (result.data.records.size() > 0) {
                                evaluatetvResult.setVisibility(View.GONE);
                            } else {
                                evaluatetvResult.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        if (tvResult != null) {
                            if (result.data.records.size() > 0) {
                                tvResult.setVisibility(View.GONE);
                            } else {
                                tvResult.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                }
                // Records are appended in both cases; for page 1 the list was cleared just above,
                // so this replaces the content.
                orderList.addAll(result.data.records);
                if (orderEvaluateAdapter != null && refreshLayout != null && evaluaterefresh != null) {
                    // Only the visible adapter is notified, and the other container is hidden,
                    // since both read orderList.
                    if (selectPosition + 1 == 3) {
                        orderEvaluateAdapter.notifyDataSetChanged();
                        refreshLayout.setVisibility(View.GONE);
                        evaluaterefresh.setVisibility(View.VISIBLE);
                    } else {
                        orderListAdapter.notifyDataSetChanged();
                        refreshLayout.setVisibility(View.VISIBLE);
                        evaluaterefresh.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onAfterFailure() {
                // Steps the counter back so the next load-more asks for the same page again: a
                // failed page 3 leaves 2, and the next load-more requests 3. A failed page 1
                // leaves 0, which the next success resets.
                page--;

            }
        });
    }

    @Override
    public void loadData() {
        // Loads with the current page and tab without resetting page first.
        getOrderList();
    }

    CreateOrderResultBean bean = null;


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent msgEvent) {
        // The fragment is registered with EventBus in init, and registration needs at least one
        // @Subscribe method; every event type reaches default and nothing is done.
        switch (msgEvent.getType()) {

            default:

                break;
        }
    }
}
