/*
 * Shows the result screen after a food-order payment, with a paged list of suggested stores and
 * buttons to go home or pay again. initView reads the "success", "type" and "orderId" extras and
 * starts two independent requests. requestSuggist fills the suggestion adapter page by page;
 * requestDetailInfo loads the order and then calls getCompany for the seller's store details. The
 * pay-again button opens a PayDialog for the order's last pay-list entry. Whenever that dialog
 * exists, onResume passes its order number to TestActivity.getPayType. The dialog's success or
 * failure callback starts the matching result screen and finishes this one.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.wildfirechat.message.FoodYaoqingMessageContent;
import cn.wildfirechat.message.Message;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.base.TestActivity;
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.business.adapter.FoodPayListAdapter;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.PaySuggistResult;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.business.view.PayDialog;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayFailActivity extends BaseActivity {
    private boolean isSuccess; //是否成功
    private LocationUtil locationUtil;
    /**
     * One-based current suggestion page. requestSuggist captures it for each request so that late
     * or failed responses can be matched against it.
     */
    private int page = 1;
    private int size = 20;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.backhome)
    ImageView backhome;
    @BindView(R.id.toorder)
    ImageView toorder;
    @BindView(R.id.sendText)
    TextView sendText;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private FoodPayListAdapter adapter;
    private String type = "";
    private String orderId = "";
    /**
     * Null until requestDetailInfo returns; both the pay-again button and getCompany depend on it.
     */
    CreateOrderResultBean orderInfoBean = null;
    /**
     * Null until getCompany returns; sendInvite reads its address, name, image and coordinates.
     */
    StoreDetailBean storeDetailBean;
    /**
     * Created on the first pay-again tap and reused after that.
     */
    private PayDialog payDialog;

    public static void start(Context context, boolean State, String type, String orderId) {
        context.startActivity(new Intent(context, PayFailActivity.class)
                .putExtra("success", State)
                .putExtra("orderId", orderId)
                .putExtra("type", type));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_food_fail;
    }

    @Override
    public void initView() {
        // A missing "success" extra counts as true.
        isSuccess = getIntent().getBooleanExtra("success", true);
        type = getIntent().getStringExtra("type");
        orderId = getIntent().getStringExtra("orderId");
        locationUtil = new LocationUtil();
        locationUtil.isOnceLocation(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new FoodPayListAdapter(context, new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemCLick(View view, int position) {
                // Opens the store detail using the tapped suggestion's store id.
                BusinessDetailActivity.start(context, adapter.getItem(position).getStore_id());
            }
        }, null, FoodPayListAdapter.SHOW_TYPE.SHOW_AS_SUGGIST);

        recyclerView.setAdapter(adapter);

        backhome.setOnClickListener(v -> {
            FoodHomeActivity.start(context);
            // The event is posted as sticky so that subscribers registering later still receive
            // it.
            EventBus.getDefault().postSticky(new MsgEvent("BusinessPayFinish", ""));
            finish();
        });
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load-more off, a new page loads only on an explicit pull-up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                // Resetting to page 1 makes the response replace the list instead of appending to
                // it.
                page = 1;
                requestSuggist();
                if (refreshLayout1 != null) {
                    // The refresh indicator is closed right away, without waiting for the network
                    // response.
                    refreshLayout1.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout1) {
                // The page is advanced before the request, and onAfterFailure rolls it back if the
                // load fails.
                page++;
                requestSuggist();
                if (refreshLayout1 != null) {
                    refreshLayout1.finishLoadMore();
                }
            }
        });
        sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        toorder.setOnClickListener(v -> {
            initPayDialog();
            // order details may not have loaded yet
            if (orderInfoBean != null && orderInfoBean.orderPayList.size() != 0) {
                // Pays the last entry of orderPayList, using its id and duePayPrice.
                payDialog.show(orderInfoBean.orderPayList.get(orderInfoBean.orderPayList.size() - 1).id, orderInfoBean.orderPayList.get(orderInfoBean.orderPayList.size() - 1).duePayPrice);
            }
        });
        requestSuggist();
        requestDetailInfo();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (payDialog != null) {
            // Runs on every resume once the dialog exists, including after returning from other
            // screens.
            TestActivity.getPayType(payDialog.getOrderNo(), context, payDialog);
        }
    }

    private void initPayDialog() {
        // Builds the dialog and its callbacks only once, so repeated taps reuse the same instance.
        if (payDialog == null) {
            payDialog = new PayDialog(context, new PayDialog.PayResult() {
                @Override
                public void onCancle() {
                    payDialog.dismiss();
                }

                @Override
                public void onSuccess() {
                    payDialog.dismiss();
                    PaySuccessActivity.start(context, true, type, orderId);
                    finish();
                }

                @Override
                public void onFail() {
                    payDialog.dismiss();
                    PayFailActivity.start(context, true, type, orderId);
                    finish();
                }
            });
        }
    }

    private void requestDetailInfo() {
        RetrofitManager.sendGetRequest(CommonService.getOrderDetail + "?orderId=" + orderId, new TypeToken<BaseRequestResult<CreateOrderResultBean>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(BaseRequestResult<CreateOrderResultBean> result) {
                        // The result is stored even when it is null, which leaves the pay-again
                        // button doing nothing.
                        orderInfoBean = result.data;
                        if (result.data != null) {
                            // The store lookup needs the seller company id, so it runs only after
                            // the order has arrived.
                            getCompany();
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    private void getCompany() {
        // Sends the seller company id and the saved user latitude and longitude as query
        // parameters.
        RetrofitManager.sendGetRequest(CommonService.getBusiDetailInfo + "?companyId=" + orderInfoBean.getSellerCompanyId() + "&userLatitude=" + SpUtils.get(context, "latitude", "") + "&userLongitude=" + SpUtils.get(context, "longitude", ""), new TypeToken<BaseRequestResult<StoreDetailBean>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreDetailBean>>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BaseRequestResult<StoreDetailBean> result) {
                        storeDetailBean = result.data;
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }


    /**
     * Packs the store and reservation details into an invitation message and opens ForwardActivity
     * to share it. It needs both orderInfoBean and storeDetailBean to have loaded.
     */
    public void sendInvite() {
        FoodYaoqingMessageContent invitation = new FoodYaoqingMessageContent();
        invitation.setAddress(storeDetailBean.getDetailAddress());
        // Keeps the first 16 characters of reserveAt, so reserveAt must be at least that long.
        invitation.setDateStr(orderInfoBean.reserveInfo.reserveAt.substring(0, 16));
        invitation.setTitle(storeDetailBean.getStoreName());
        invitation.setImgURL(storeDetailBean.getMainImage());
        // Double.parseDouble throws NumberFormatException if the stored coordinate text is not
        // numeric.
        invitation.setLatitude(Double.parseDouble(storeDetailBean.getLatitude()));
        invitation.setLongitude(Double.parseDouble(storeDetailBean.getLongitude()));
        Message message = new Message();
        message.setContent(invitation);
        Intent intent = new Intent(this, ForwardActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("name", "转发");

        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus, not only the one this screen posted.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private void requestSuggist() {
        Map<String, Object> map = new HashMap<>();
        map.put("la", SpUtils.getString(context, "latitude", ""));
        map.put("lo", SpUtils.getString(context, "longitude", ""));
        // The JSON body always marks the user as new.
        map.put("new_user", "True");
        map.put("page", page);
        // Captured so the callbacks can tell which page this response belongs to, even if page has
        // changed since.
        final int requestPage = page;
        map.put("pageSize", size);
        map.put("userID", SpUtils.get(context, "userId", ""));
        RetrofitManager.sendPostRequestJson(CommonService.getPaySuggistList, map, new TypeToken<BaseRequestResult<PaySuggistResult>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<PaySuggistResult>>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(BaseRequestResult<PaySuggistResult> result) {
                        // Drops a stale response. If a load-more for page 3 returns after a
                        // refresh reset page to 1, then requestPage 3 > 1 and page 1 < 3, so the
                        // response is ignored. A page-1 response is always applied.
                        if (requestPage > 1 && page < requestPage) {
                            return;
                        }
                        if (result.code == 1) {
                            List suggistList = adapter.getList();
                            if (requestPage == 1) {
                                // Page 1 replaces the list; later pages append to it.
                                suggistList.clear();
                            }
                            suggistList.addAll(result.data.stores);
                            adapter.setDatas(suggistList);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        // Undoes the increment only when no later request has moved page. For
                        // example, if page 2 fails while page is still 2, page drops back to 1 and
                        // the next pull-up retries page 2.
                        if (requestPage > 1 && page == requestPage) {
                            page--;
                        }
                    }
                });
    }

    @Override
    public void initLoad() {

    }
}
