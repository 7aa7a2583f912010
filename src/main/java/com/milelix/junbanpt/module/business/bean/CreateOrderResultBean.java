/*
 * Mirrors one order record: order-level ids, states, dates and prices as public fields, with
 * nested lists for payments, refunds, items, group-buy codes, coupons, price changes and state
 * records. Most nested types are non-static inner classes, so creating one with new needs an
 * enclosing CreateOrderResultBean, while OrderPayList and its SkuList are static and can be built
 * alone. hasFood checks allSkuList for entries and hasPay checks every payment's accountedFlag.
 * Many numbers, above all in the group-buy and coupon types, are held as strings and must be
 * parsed by callers.
 */
package com.milelix.junbanpt.module.business.bean;

import java.util.List;

public class CreateOrderResultBean {

    public String serial;
    public String id;
    public String sellerCompanyId;
    public String sellerCompanyImg;
    public String sellerCompanyName;
    public String sellerStatus;
    public String overdueReason;
    public String buyerAccountId;
    public String buyerImUserId;
    public String buyerName;
    public String buyerPhone;
    public String buyerStatus;
    public String type;
    public String initType;
    public String createDate;
    public String state;
    public String payWays;
    public String payRemain;
    public double duePayPrice;
    public double dueChargePrice;
    public String resolveRemain;
    public String resolveDate;
    public String settleWay;
    public int evaluateFlag;
    public int refundableFlag;
    public int version;
    public int reverseFlag;
    public int ooBuyFlag;
    public double discountPrice;
    public int smallChangeFlag;
    public String verificationCode;
    public String refundRemain;
    public int refundCount;
    public double skuAmountPrice; //菜品总金额（含加价、口味）
    public double discountPercent; //订单优惠比例
    public String rejectAt; //商家拒单时间
    public String rejectReason; //商家拒单原因
    public String cancelAt; //订单取消时间
    public String cancelReason; //订单取消原因
    public String cancelOrderType;
    public String cancelScene;//取消场景
    public String completeTime; // 点餐完成的时间
    public String overdueAt;//超时时间
    public int overDueSecond;
    public String oriState;
    public String tableSerial;
    public ReserveInfo reserveInfo;
    public TakeoutInfo takeoutInfo;
    public String afterSaleState;//售后状态
    public double actualPayPrice;
    public int accountedFlag;
    public CommerceOrderGroupBuyInfo commerceOrderGroupBuyInfo;
    public List<CodeRecorders> codeRecorders;
    public List<OrderPayList> orderPayList;
    public List<OrderRefund>  orderRefundList;
    public List<SkuImageBean> allSkuList;
    public List<GroupBuyCodeList> groupBuyCodeList;
    public List<CouponModList> couponModList;
    public double couponPrice;
    public List<Record> recordList;
    public List<PriceMode> priceModList;
    /**
     * True only for a non-null list with at least one entry; null and empty both count as no
     * items.
     */
    public boolean hasFood() {
        return allSkuList != null && allSkuList.size() > 0;
    }

    // 所有支付记录均已入账时返回 true
    public boolean hasPay() {
        // Starts false, so a null or empty orderPayList yields false even though no payment is
        // unaccounted.
        boolean result = false;


        if (orderPayList == null || orderPayList.size() == 0) {

        } else {
            result = true;

            // The loop variable shadows the field, and the scan goes on after a zero, but any
            // accountedFlag of 0 fixes the result at false. Only 0 counts: flags [1, 2] give true
            // and [1, 0] give false.
            for (OrderPayList orderPayList : orderPayList) {
                if (orderPayList.accountedFlag == 0) {
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * Returns "" for a null id so callers can compare it without a null check.
     */
    public String getSellerCompanyId() {
        return sellerCompanyId == null ? "" : sellerCompanyId;
    }

    public void setSellerCompanyId(String sellerCompanyId) {
        this.sellerCompanyId = sellerCompanyId;
    }

    /**
     * One entry of recordList: a state record tied to orderId with a state code, its display text
     * and an orderVersion; contentJson stays a raw string here.
     */
    public class Record {
        public String id;
        public String orderId;
        public String appName;
        public String title;
        public String createDate;
        public String orderState;
        public String orderStateText;
        public String contentJson;
        public int orderVersion;
    }

    /**
     * One entry of priceModList, holding the prices before and after a change, the changed amount,
     * and an evalType, name and info for it.
     */
    public class PriceMode {
        public double afterPrice;
        public double beforePrice;
        public double changePrice;
        public String evalType;
        public String info;
        public String name;
        public double value;
    }

    /**
     * price is a String here, unlike the double couponPrice on the order itself.
     */
    public class CouponModList {
        public String price;
        public String name;
        public String type;
    }

    /**
     * Delivery details; the buyer, serial and seller fields repeat those on the order, and version
     * is a counter of its own.
     */
    public class TakeoutInfo {
        public String id;
        public String orderId;
        public String buyerAccountId;
        public String buyerImUserId;
        public String buyerName;
        public String buyerPhone;
        public String serial;
        public String sellerCompanyId;
        public String deliveryAddress;
        public String deliveryName; // 外卖联系人姓名
        public String deliveryPhone;// 外卖联系人电话
        public String deliveryTableNum;// 桌台编号
        public String deliveryTableType;// 桌台类型
        public String deliveryTime;
        public String deliveryTimeType;//外卖配送时间类型
        public int version;
        public String deliveryInfo; //快递信息
    }

    /**
     * Reservation details of the order; eatNum, deposit and downPercent are numeric, while times
     * such as reserveAt and openTime are held as strings.
     */
    public class ReserveInfo {

        public String id;
        public String orderId;
        public String serial;
        public String sellerCompanyId;
        public String reserveAt;
        public String reserveTableId;
        public String reserveTableName;// 预定桌台名称
        public int eatNum;
        public String remark;
        public String waiter;
        public String reserveName; // 预定联系人姓名
        public String reservePhone;// 预定联系人电话
        public double downPercent;
        public double deposit;
        public String mergeOrderId;
        public int mergeFlag;
        public String openTime; // 开包时间
        public int openFlag; //是否开包 1 是 0 否
        public int bookFlag;
        public String buyerAccountId;
        public String buyerImUserId;
        public String buyerName;
        public String tableEmployeeId;
        public String buyerPhone;
        public String tableSerial;// 订单桌台
        public String reserveTableType; // 预定桌台类型
        public int version;
        public String reserveInfo; //用餐信息 格式 餐别+具体的时间
    }

    /**
     * Every value, including num, price, discount and limitNum, is a String; only suspendFlag is
     * an int.
     */
    public class CommerceOrderGroupBuyInfo {
        public String id;
        public String orderNo;
        public String orderId;
        public String num;
        public String price;
        public String picture;
        public String lifespan;
        public String activityStartTime;
        public String activityEndTime;
        public String discount;
        public String groupBuyId;
        public String skuJson;
        public String state;
        public String mealName;
        public String discountPrice;
        public String limitNum;
        public String canUseDate;
        public String canNotUseDate;//不可用日期
        public String orderPrice;//订单消费金额
        public String remark;
        public int suspendFlag;//是否暂停(0否、1是)
        public String expirationDate;
    }

    /**
     * Same fields as CodeBean.DataBean plus a price, with isCheck as the only boolean.
     */
    public class GroupBuyCodeList {
        public String id;
        public String codeNo;
        public String expirationDate;
        public String orderNo;
        public String orderId;
        public String price;//价格
        public String state;//状态
        public boolean isCheck;
    }

    public class CodeRecorders {
        public String codeNo;
        public String id;
        public String num;
        public String orderId;
        public String userTime;
    }

    /**
     * Entry of allSkuList, the list that hasFood inspects.
     */
    public class SkuImageBean {
        public int amount;
        public String skuMainImage;
        public String skuName;
    }

    /**
     * Static, unlike most nested types here, so it can be created without an order; hasPay reads
     * accountedFlag from each entry.
     */
    public static class OrderPayList {
        public int accountedFlag;
        public String closeAt;
        public int closeFlag;
        public String crAt;
        public int discountPercent;
        public double discountPrice;
        public double dueChargePrice;
        public double duePayPrice;
        public String id;
        public String orderId;
        public String orderInitType;
        public String orderNo;
        public String orderType;
        public String payId;
        public String payName;
        public String payTime;
        public String payWay;
        public String payWayName;
        public double refundPrice;
        public List<SkuList> skuList;
        public double skuPrice;
        public int sort;
        public String status;
        public String type;
        public int version;

        /**
         * Null becomes "" so the name can be shown directly.
         */
        public String getPayName() {
            return payName == null ? "" : payName;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        /**
         * Also the element type of OrderRefund.skuList, so a change here affects both payment and
         * refund item lists.
         */
        public static class SkuList {
            public int discountFlag;
            public int discountPercent;
            public double discountPrice;
            public double dueChargePrice;
            public double dueRefundPrice;
            public int giftedFlag;
            private int mathFlag;
            public String orderId;
            public String orderInitType;
            public String orderPayId;
            public String orderRefundId;
            public String orderType;
            public double packageAmountPrice;
            public double packagePrice;
            public String payType;
            public String placeType;
            public int refundFlag;
            public String remark;
            public boolean select;
            public double skuAmountPrice;
            public String skuId;
            public int skuVersion;
            public int sort;
            public int unwantedFlag;
            public int upFlag;
            public int userAddFlag;
            public int version;
            public String willChoose;
            public int amount;
            public String id;
            public double skuPrice;
            public String skuMainImage;
            public String skuName;
            public List<StoreFoodListBean.SkuSpecList> specList;

            /**
             * The only constructor: it sets these six fields and leaves the rest at 0, null or
             * false, so there is no no-argument constructor.
             */
            public SkuList(int amount, String id, double skuPrice, String skuMainImage, String skuName,
                    List<StoreFoodListBean.SkuSpecList> specList) {
                this.amount = amount;
                this.id = id;
                this.skuPrice = skuPrice;
                this.skuMainImage = skuMainImage;
                this.skuName = skuName;
                this.specList = specList;
            }

            public String getOrderInitType() {
                return orderInitType == null ? "" : orderInitType;
            }

            public void setOrderInitType(String orderInitType) {
                this.orderInitType = orderInitType;
            }

            public String getPayType() {
                return payType == null ? "" : payType;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }
        }
    }

    /**
     * Refund record; refundCount is an int while refundPrice is a double, and skuList shares the
     * OrderPayList.SkuList type.
     */
    public class OrderRefund {
        public String id;
        public String orderId;
        public String serial;
        public String sellerCompanyId;
        public String refundSerial;
        public String createDate;
        public String handleDate;//处理时间
        public String refundType;
        public String refundWay;//退款方式
        public String refundReason;
        public String refundOtherReason;
        public String picture;
        public double refundPrice;
        public String refundId;
        public String outRefundNo;
        public String refundState;
        public String refundCompleteTime;//工单完结时间
        public int refundCount;//退单数量
        public String status;
        public String buyerAccountId;//退款账号
        public String buyerName;
        public String buyerPhone;
        public String refuseReason;//拒绝原因
        public String refuseOtherReason;//拒绝其它原因
        public List<OrderPayList.SkuList> skuList;
        public String type;
        public int version;
    }
}
