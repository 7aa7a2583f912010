/*
 * Shows the page after an order is paid and sends the user onward based on the order type passed
 * in the intent. initView hides or rewords the invite button and description by type, and wires
 * the back-home and view-order buttons. It then starts two independent requests: a suggested-store
 * list that fills the recycler, and the order detail. When the order detail arrives with data,
 * getCompany chains a store lookup using the order's seller company id. sendInvite needs both
 * results, so the invite does nothing until both requests have returned data.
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
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.business.activity.supermarker.HairOrderDetailActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.MarketOrderActivity;
import com.milelix.junbanpt.module.business.adapter.BusiHomeListAdapter1;
import com.milelix.junbanpt.module.business.bean.BusiHomeStoreListBean;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.FeeBean;
import com.milelix.junbanpt.module.business.bean.PaySuggistResult;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends BaseActivity {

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
    @BindView(R.id.tv_return_fee)
    TextView tv_return_fee;
    private BusiHomeListAdapter1 adapter;
    /**
     * page and size go out as page 1 and pageSize 20 in requestSuggist and are not changed
     * anywhere here, so only that first page is requested.
     */
    private int page = 1;
    private int size = 20;
    /**
     * Order type code from the intent, "0" to "4"; it picks which widgets are hidden and which
     * order screen the view-order button opens. initView calls equals on it, so the launching
     * intent must carry a non-null "type" extra.
     */
    private String type = "";
    /**
     * Order id from the intent, used in the detail request query and passed to the order screen.
     */
    private String orderId = "";
    /**
     * Set by requestDetailInfo; null until that response arrives, and still null if the response
     * carries no data.
     */
    CreateOrderResultBean orderInfoBean;
    private boolean isSuccess;
    private LocationUtil locationUtil;
    /**
     * Set by getCompany, which only runs after the order detail has arrived; null until then.
     */
    StoreDetailBean storeDetailBean;

    /**
     * Puts three extras under the keys "success", "orderId" and "type"; initView reads back "type"
     * and "orderId".
     */
    public static void start (Context context, boolean isSuccess, String type, String orderId){
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("success", isSuccess);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initLoad() {
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        orderId = getIntent().getStringExtra("orderId");
        locationUtil = new LocationUtil();
        locationUtil.isOnceLocation(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Tapping a row opens the store detail for that row's store_id, read from the adapter's
        // current list at click time.
        adapter = new BusiHomeListAdapter1(context, new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemCLick(View view, int position) {
                BusinessDetailActivity.start(PaySuccessActivity.this.context,
                       adapter.getList().get(position).getStore_id());
            }
        });
        recyclerView.setAdapter(adapter);
        // Opens the food home, posts a sticky BusinessPayFinish event so a subscriber that
        // registers later still receives it, then closes this page.
        backhome.setOnClickListener(v -> {
            FoodHomeActivity.start(context);
            EventBus.getDefault().postSticky(new MsgEvent("BusinessPayFinish", ""));
            finish();
        });
        // Types 0, 2 and 3 hide both the invite button and the description, and type 4 hides only
        // the invite button and replaces the text. Any other value, including 1, leaves both
        // visible, so the invite is offered for type 1 orders, whose order screen is
        // ReserveOrderActivity.
        if (type.equals("0") || type.equals("2") || type.equals("3")) {
            sendText.setVisibility(View.GONE);
            desc.setVisibility(View.GONE);
        }
        if (type.equals("4")) {
            sendText.setVisibility(View.GONE);
            // Replaces the description with a fixed Chinese text saying the shopping is finished.
            desc.setText("您已完成购物");
        }
        sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInvite();
            }
        });
        // Maps the type to an order screen; types 0, 1 and 4 pass the id under "orderid", while
        // types 2 and 3 pass it under "id".
        toorder.setOnClickListener(v -> {
            if (type.equals("0")) {
                startActivity(new Intent(context, TakeoutOrderActivity.class).putExtra("orderid", orderId));
            } else if (type.equals("1")) {
                startActivity(new Intent(context, ReserveOrderActivity.class).putExtra("orderid", orderId));
            } else if (type.equals("2")) {
                startActivity(new Intent(context, GroupOrderDetailActivity.class).putExtra("id", orderId));
            } else if (type.equals("3")) {
                startActivity(new Intent(context, HairOrderDetailActivity.class).putExtra("id", orderId));
            } else if (type.equals("4")) {
                startActivity(new Intent(context, MarketOrderActivity.class).putExtra("orderid", orderId));
            }
            // Runs for every type, so an unknown type just closes this page without opening
            // anything.
            finish();
        });
        // The two requests are independent and their responses may arrive in either order; only
        // the store lookup waits on the order detail.
        requestSuggist();
        requestDetailInfo();
    }

    /**
     * 获取订单详情
     */
    private void requestDetailInfo(){
        // GET with the order id in the query string; the type token lets the handler receive a
        // typed CreateOrderResultBean.
        RetrofitManager
                .sendGetRequest(CommonService.getOrderDetail + "?orderId=" + orderId,
                        new TypeToken<BaseRequestResult<CreateOrderResultBean>>(){}.getType(),
                        new RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>>(context) {
                            @Override
                            public void onBeforeResult() {
                            }
                            @Override
                            public void onResult(BaseRequestResult<CreateOrderResultBean> baseResult) {
                                // Assigned before the null check, so orderInfoBean is null after
                                // an empty response, and sendInvite then returns early.
                                orderInfoBean = baseResult.data;
                                if (baseResult.data!=null){
                                    // The store lookup needs the order's seller company id, so it
                                    // is chained here rather than started from initView.
                                    getCompany();
                                }
                            }
                            @Override
                            public void onAfterFailure() {
                            }
                        });
    }
    /**
     * Precondition: orderInfoBean is non-null. Latitude and longitude come from saved preferences
     * with an empty default, so the query carries empty values when none were saved.
     */
    private void getCompany(){
        RetrofitManager.sendGetRequest(CommonService.getBusiDetailInfo + "?companyId=" + orderInfoBean.getSellerCompanyId()+
                        "&userLatitude=" + SpUtils.get(context, "latitude", "")+
                        "&userLongitude=" + SpUtils.get(context, "longitude", ""),
                new TypeToken<BaseRequestResult<StoreDetailBean>>(){}.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreDetailBean>>(context) {
                    @Override
                    public void onBeforeResult() {
                    }
                    @Override
                    public void onResult(BaseRequestResult<StoreDetailBean> baseResult) {
                        // May be null if the response has no data; sendInvite checks for that.
                        storeDetailBean = baseResult.data;
                    }
                    @Override
                    public void onAfterFailure() {
                    }
                });
    }

    private void getFee(){
        RetrofitManager
                .sendGetRequest(CommonService.getrReturnAge + "?companyId=" + orderInfoBean.sellerCompanyId +
                                "&price=" + orderInfoBean.orderPayList.get(0).duePayPrice,
                        FeeBean.class,
                        new RetrofitManager.AbstractResultHandler<FeeBean>(context) {
                            @Override
                            public void onBeforeResult() {
                            }
                            @Override
                            public void onResult(FeeBean baseResult) {
                                tv_return_fee.setText("本单预计获得" + baseResult.getData() + "个养老币");
                            }
                            @Override
                            public void onAfterFailure() {
                            }
                        });
    }
    /**
     * Does nothing until both the order detail and the store detail have arrived. It builds an
     * invite message from the store's address, name, image and coordinates plus the order's
     * reservation time, then opens ForwardActivity so the user can pick where to send it.
     */
    public void sendInvite(){
        if (storeDetailBean == null || orderInfoBean == null) {
            return;
        }
        FoodYaoqingMessageContent yaoqingMessageContent = new FoodYaoqingMessageContent();
        yaoqingMessageContent.setAddress(storeDetailBean.getDetailAddress());
        // Requires reserveInfo and reserveAt to be non-null and reserveAt to be at least 16
        // characters, otherwise this throws; for a yyyy-MM-dd HH:mm:ss value it keeps yyyy-MM-dd
        // HH:mm.
        yaoqingMessageContent.setDateStr(orderInfoBean.reserveInfo.reserveAt.substring(0, 16));
        yaoqingMessageContent.setTitle(storeDetailBean.getStoreName());
        yaoqingMessageContent.setImgURL(storeDetailBean.getMainImage());
        // A non-numeric string throws NumberFormatException.
        yaoqingMessageContent.setLatitude(Double.parseDouble(storeDetailBean.getLatitude()));
        yaoqingMessageContent.setLongitude(Double.parseDouble(storeDetailBean.getLongitude()));
        Message yaoqingMessage = new Message();
        yaoqingMessage.setContent(yaoqingMessageContent);
        // The message travels as an intent extra, and "name" carries a fixed Chinese title meaning
        // forward.
        Intent intent = new Intent(context, ForwardActivity.class);
        intent.putExtra("message", yaoqingMessage);
        intent.putExtra("name", "转发");
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus when this page is destroyed, whichever page
        // posted it.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    /**
     * POSTs a JSON body with the saved coordinates, the user id, a fixed new_user value of "True"
     * and the paging values. It fills the list only when the response code is 1; any other code or
     * a failure leaves the list unchanged.
     */
    private void requestSuggist(){
        Map<String, Object> params = new HashMap<>();
        // Coordinates are read with getString here but with get in getCompany; both fall back to
        // an empty string.
        params.put("la", SpUtils.getString(context, "latitude", ""));
        params.put("lo", SpUtils.getString(context, "longitude", ""));
        params.put("new_user", "True");
        params.put("page", page);
        params.put("pageSize", size);
        params.put("userID", SpUtils.get(context, "userId", ""));
        RetrofitManager
                .sendPostRequestJson(CommonService.getPaySuggistList, params,
                        new TypeToken<BaseRequestResult<PaySuggistResult>>(){}.getType(),
                        new RetrofitManager.AbstractResultHandler<BaseRequestResult<PaySuggistResult>>(context) {
                            @Override
                            public void onBeforeResult() {
                            }
                            @Override
                            public void onResult(BaseRequestResult<PaySuggistResult> baseResult) {
                                if (baseResult.code == 1){
                                    // With code 1, the data and its stores list are used without a
                                    // null check.
                                    List<BusiHomeStoreListBean> list = baseResult.data.stores;
                                    adapter.setDatas(list);
                                }
                            }
                            @Override
                            public void onAfterFailure() {
                            }
                        });
    }
}
