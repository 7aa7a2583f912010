/*
 * Sends the app's business-order requests through RetrofitManager and maps order data to screens
 * and order types. Each request method builds a parameter map or a query string. It passes that,
 * with the response type and a result handler, to RetrofitManager. Most results reach the caller's
 * handler, but the two cancel calls supply their own. startActivityByState matches an order state
 * string against the string constants to pick the screen for that order, and getOrderType derives
 * one of the int constants from an order bean. One eagerly built instance, reached through
 * getInstance, holds no mutable state.
 */
package com.milelix.junbanpt.module.business.vm;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.base.BasePageResult;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.business.activity.OrderWaittingForCheckActivity;
import com.milelix.junbanpt.module.business.activity.OrderWaittingForPayActivity;
import com.milelix.junbanpt.module.business.activity.PaybackSucessActivity;
import com.milelix.junbanpt.module.business.activity.PayingbackActivity;
import com.milelix.junbanpt.module.business.activity.ReserveOrderCancelActivity;
import com.milelix.junbanpt.module.business.activity.ReserveOrderTobeReceivedActivity;
import com.milelix.junbanpt.module.business.activity.TakeoutCookingActivity;
import com.milelix.junbanpt.module.business.activity.WaittingForPayFinishActivity;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.FoodSubmitBean;
import com.milelix.junbanpt.module.netphone.bean.PayBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家服务订单网络模块
 */
public class BusiOrderVm {
    /*** 只点坐位 */
    public static final int ONLY_SIT = 0;
    /*** 现在点 */
    public static final int EAT_LATER = 1;
    /*** 吃完饭点 */
    public static final int EAT_NOW = 2;
    /*** 外卖 */
    public static final int TAKEOUT = 3;
    /*** 商品下单 */
    public static final String INIT = "INIT";
    /*** 订单放弃 */
    public static final String REJECT = "REJECT";
    /*** 代付款 */
    public static final String Pending = "PENDING";
    /*** 已付款 */
    public static final String YetPay = "YET_PAY";
    /*** 已付款 官方*/
    public static final String Accounted = "ACCOUNTED";
    /*** 申请退款 */
    public static final String Refunding = "REFUNDING";
    /*** 退款成功 */
    public static final String Refunded = "REFUNDED";
    /*** 取消 */
    public static final String Canceled = "CANCELED";
    /**
     * 节点信息（Resolve:出餐）
     */
    public static final String Resolve = "RESOLVE";
    /*** 已完成 */
    public static final String SETTLED = "SETTLED";
    /*** 待付款 */
    public static final String WAIT_PAYMENT = "WAIT_PAYMENT";
    /*** 待付款 正式接口*/
    public static final String Arrive = "ARRIVE";
    /**
     * 制作中/已接单
     */
    public static final String COOKING = "COOKING";
    /**
     * 准备完毕
     */
    public static final String PREPARED = "PREPARED";
    /**
     * 配送中
     */
    public static final String DELIVERY = "DELIVERY";
    /**
     * 已送达
     */
    public static final String ARRIVED = "ARRIVED";

    /*** 团店使用中 */
    public static final String GROUPBUY_USE = "PENDINGUSE";
    /*** 已完成 */
    public static final String DONE = "SETTLED";

    /**
     * Created when the class loads, so getInstance needs no locking and always returns this same
     * object.
     */
    private static final BusiOrderVm ourInstance = new BusiOrderVm();

    public static BusiOrderVm getInstance() {
        return ourInstance;
    }

    /**
     * Private so that no second instance can exist beside ourInstance.
     */
    private BusiOrderVm() {
    }

    /**
     * The state must be non-null, because switching on a null String throws NullPointerException.
     * Any state without a case here, such as INIT, SETTLED or DELIVERY, opens no screen at all.
     */
    public void startActivityByState(String state,Context activity,String orderId){
        switch (state) {
            // A paid order and one waiting for payment open the same screen.
            case YetPay:
            case WAIT_PAYMENT:
                OrderWaittingForPayActivity.start(activity,orderId);
                break;
            case Resolve:
                OrderWaittingForCheckActivity.start(activity,orderId);
                break;
            case Refunding:
                PayingbackActivity.start(activity,orderId);
                break;
            case Refunded:
                PaybackSucessActivity.start(activity,orderId);
                break;
            case Pending:
                ReserveOrderTobeReceivedActivity.start(activity,orderId);
                break;
            case COOKING:
                TakeoutCookingActivity.start(activity,orderId);
                break;
            case Canceled:
                ReserveOrderCancelActivity.start(activity,orderId);
                break;
            case Arrive:
                WaittingForPayFinishActivity.start(activity,orderId);
                break;
        }
    }

    /**
     * create your order
     */
    public void createReserveOrder(int eatNum, String couponId, String initType, String reserveAt, String reserveInfo, String reserveName, String reservePhone, String reserveTableId, String reserveTableType, String sellerCompanyId, String buyFrom, List<FoodSubmitBean> skuList, RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>> handler) {
        // buyerImUserId is read through SpUtils under the key "userId", with "" as the default
        // when nothing is stored.
        Map<String, Object> params = new HashMap<>();
        params.put("buyerImUserId", SpUtils.get(MyApplication.getContext(), "userId", ""));//buyerImUsrId
        params.put("eatNum", eatNum);//就餐人数
        params.put("initType", initType);//订单初始化类型  RESERVE&ORDINARY
        params.put("reserveAt", reserveAt);//到店时间
        params.put("reserveInfo", reserveInfo);//就餐备注
        params.put("reserveName", reserveName);//预约人姓名
        params.put("reservePhone", reservePhone);//预约人手机号
        params.put("reserveTableId", reserveTableId);//桌位号
        params.put("reserveTableType", reserveTableType);//桌位类型的id
        params.put("sellerCompanyId", sellerCompanyId);//商家id
        params.put("couponId", couponId);//优惠券id
        params.put("buyFrom", buyFrom);//购买来源 U-USED & A-ADVANCED
        // The bean list goes into the map as an object, and sendPostRequestJson turns the whole
        // map into the JSON body.
        params.put("skuList", skuList);//菜品列表
        // The anonymous TypeToken subclass keeps the full generic type
        // BaseRequestResult<CreateOrderResultBean> at runtime so Gson can build the nested bean; a
        // plain class literal would lose the type argument.
        RetrofitManager.sendPostRequestJson(CommonService.createBusiOrder, params, new TypeToken<BaseRequestResult<CreateOrderResultBean>>() {
        }.getType(), handler);
    }

    /**
     * order details
     */
    public void getOrderDetail(String orderId, RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>> handler) {
        // orderId is appended as the query string exactly as given, so "42" requests
        // getOrderDetail + "?orderId=42".
        RetrofitManager.sendGetRequest(CommonService.getOrderDetail + "?orderId=" + orderId, new TypeToken<BaseRequestResult<CreateOrderResultBean>>() {
        }.getType(), handler);
    }

    /**
     * Pay for an order
     */
    public void pay(String orderNo, String payType, RetrofitManager.AbstractResultHandler<PayBean> handler) {
        // Unlike the other calls, the reply is parsed straight into PayBean rather than inside a
        // BaseRequestResult wrapper.
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("payType", payType);
        RetrofitManager.sendPostRequestJson(Constant.APPPAY, params, PayBean.class, handler);
    }

    /**
     * 取消预约餐台订单
     */
    public void cancelOrder(String orderId,  String cancelReason) {
        Map<String, Object> params = new HashMap<>();
        params.put("cancelReason", cancelReason);
        params.put("orderId", orderId);

        // The handler's methods are all empty, so the caller gets neither the result nor a failure
        // signal. The handler is built with the application context because this method receives
        // no Context.
        RetrofitManager.sendPostRequestJson(CommonService.reserveOrderCancel, params, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(MyApplication.getContext()) {

            @Override
            public void onResult(BaseRequestResult bean) {

            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
    /**
     * cancel groupBuy order
     */
    public void cancelGroupOrder(String orderId,  String cancelReason) {
        // Sends the same two fields as cancelOrder, but to the group-buy endpoint, and reports the
        // outcome to the user.
        Map<String, Object> params = new HashMap<>();
        params.put("cancelReason", cancelReason);
        params.put("orderId", orderId);
        RetrofitManager.sendPostRequestJson(CommonService.groupBuyCancel, params, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(MyApplication.getContext()) {

            @Override
            public void onResult(BaseRequestResult bean) {
                // Code 1 counts as success. Any other code shows the server's msg text instead.
                if (bean.code == 1) {
                    ToastUtils.show(MyApplication.getContext(), "操作成功");
                } else {
                    ToastUtils.show(MyApplication.getContext(), bean.msg);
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
     /**
     * order list
     */
    public void getOrderList(int current, int size, int tabIndex,RetrofitManager.AbstractResultHandler<BaseRequestResult<BasePageResult<CreateOrderResultBean>>> handler) {
        // Paging values go into the query in this order; for example current 1, size 10 and
        // tabIndex 0 give "?current=1&size=10&tabIndex=0".
        RetrofitManager.sendGetRequest(CommonService.getOrderList + "?current=" + current + "&size="+size+"&tabIndex=" + tabIndex, new TypeToken<BaseRequestResult<BasePageResult<CreateOrderResultBean>>>() {
        }.getType(), handler);
    }

    /**
     * 返回订单类型
     */
    public int getOrderType(CreateOrderResultBean orderInfoBean){
        // Returns 3 (TAKEOUT) for every type other than "RESERVE", including a null type, since
        // "RESERVE".equals(null) is false.
        if(!"RESERVE".equals(orderInfoBean.type)){
            return 3;
        }
        // Payments are checked before dishes, so a reserve order with both returns 2 (EAT_NOW),
        // not 1. Each list is null-checked before its size is read.
        if(orderInfoBean.orderPayList != null && orderInfoBean.orderPayList.size() > 0){
            return 2;
        }
        if(orderInfoBean.allSkuList != null && orderInfoBean.allSkuList.size() > 0){
            return 1;
        }
        // A reserve order with no payments and no dishes returns 0 (ONLY_SIT).
        return 0;
    }
}
