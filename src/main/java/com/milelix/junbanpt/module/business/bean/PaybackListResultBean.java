package com.milelix.junbanpt.module.business.bean;

import com.milelix.junbanpt.module.mine.bean.FilePicBean;

import java.util.List;

/**
 * Codes such as status, refundType and refundWay are Strings, so compare them as text, e.g.
 * "6".equals(status), not with ==.
 */
public class PaybackListResultBean {
    public String id;
    public String refundId;//售后订单ID
    public String buyerPhone;//订单联系人电话
    public String buyerName;//订单联系人
    public String refundSerial;//售后订单号
    public String refundCompleteTime;//退款完成时间
    public String refundSerials;//订单ID
    public String refundType;//退款类型，1：短信人工处理退款，2：标准退款，3：美团退款单
    public String status;//申请状态：1申请中，2审批中，3审批结束等待超市收货5：拒绝退款,日志需要，6：退款完成
    public String refundState;//禁用状态 0启用 1禁用
    public String refundWay;//退货方式:1买家/客户到店退货，2买家/客户保留商品
    /**
     * A double amount, so rounding can show, e.g. 0.1 + 0.2 gives 0.30000000000000004. Format it
     * before display.
     */
    public double refundPrice;//售后金额
    public String refundReason;//退货原因
    public String refundOtherReason;//其他原因的内容
    public String createDate;//申请时间
    public String sku;//商品信息
    /**
     * skuList and skusList share an element type but are separate fields. Filling one does not
     * fill the other.
     */
    public List<CreateOrderResultBean.OrderPayList.SkuList> skuList;//	skuList	array	商品集合
    public CommerceOrder commerceOrder;//订单信息
    public List<RecordList> recordListOutputDTOList;//预约排队详情
    /**
     * Counts in seconds; 90 means 1 minute 30 seconds.
     */
    public int timeRemaining;//倒计时时长(秒)
    public CommerceOrderGroupBuyInfoOutputDTO commerceOrderGroupBuyInfoOutputDTO;//美团信息
    public List<FilePicBean> commercePicOutputDTOList;//售后图片
    public List<CreateOrderResultBean.OrderPayList.SkuList> skusList;//商品信息
    public List<RecordList> commerceRefundRecordList;//记录
    /**
     * Non-static inner class, so new needs an enclosing PaybackListResultBean instance, unlike the
     * static RecordList and CommerceOrder.
     */
    public class CommerceOrderGroupBuyInfoOutputDTO{
        public String id;
        public String canNotUseDate;//不可使用日期
        public String skuJson;//套餐内容
        public String orderNo;//美团订单单号
        public String orderPrice;//订单完成时的费用（美团）
        public String activityEndTime;//活动结束时间
        public String canUseDate;//可用日期
        public String discountPrice;//优惠后售价
        public String groupBuyId;//团购Id
        public String price;//售价（按分销价计算）
        public String picture;//图片
        public String mealName;//标题
        public String num;//总售卖
        public String discount;//优惠力度
        public String lifespan;//有效期天数
        public String activityStartTime;//活动开始时间
        public String orderId;//订单Id
        public String remark;//备注
        public String expirationDate;//到期时间
        public String limitNum;//单次限购数量
    }
    /**
     * Shared by recordListOutputDTOList and commerceRefundRecordList. type is a String code, while
     * flag is an int that defaults to 0.
     */
    public static class RecordList{
        public String id;
        public String createBy;//	创建人ID
        public String bizCommerceOrderId;//关联业务订单ID
        public String refundOtherReason;
        public String refundReason;
        public int flag;//动作
        public String createContent;//操作的动作内容
        public String createDate;//发生时间
        public String type;//记录日志的阶段,0 提交申请 10商家通过 20商家拒绝 30用户提交凭证 40 商家审核通过  50商家拒绝 60商家反馈问题 70 平台判责 80平台未判责
        public String title;
    }
    public static class CommerceOrder{
        public String id;
        public String serial;//订单流水号
        public int version;//版本号
        public String createDate;//下单时间
        public String buyerJbNumber;//买家竣班号
        public String type;//订单类型,0点餐，1预点餐，2预订座，3预选号，4预约排队
        public String tableSerial;//座位号
        public String overdueAt;//逾期时间
        public String oriBuyerStatus;//起始买家订单状态
        public String oriSellerStatus;//起始商家订单状态
        public String oriState;//起始订单状态(冗余字段，类似相关联的其他系统ID，不断从其他系统推送增加内容)
        /**
         * The state code is text. The listed values run from "0" to "8".
         */
        public String state;//订单状态,0待确认，1待付款，2待发货，3待收货，4待评价，5已评价，6已退款，7已取消，8已拒绝
        public String initType;//初始订单的状态自己传入
        public String sellerCompanyId;//商家企业ID
        public String buyerAccountId;//买家竣班圈账号ID
        public String buyerImUserId;//买家IM用户ID
        public String buyerName;//买家信息，买家名
        public String buyerPhone;//买家信息，买手机号
        public String buyerStatus;//买家订单变成状态
        public String sellerStatus;//商家订单变成状态
        public String settleWay;//结账方式
        public String payTypeOrderIds;//支付订单号
        /**
         * Several ways are joined with commas in one String, so split on "," to get each one.
         */
        public String payWays;//支付方式,多个逗号分割,添加结账信息后更新
        public String cancelReason;//取消理由
        public String cancelAt;//取消订单的时间
        public String rejectReason;//拒绝理由
        public String rejectAt;//拒绝订单的时间
        public int refundableFlag;//订单是否可以退款
        public int refundCount;//订单可以退款数量（退款表单创建一次 + 1）
        public int discountFlag;//是否有折扣
        public int accountedFlag;//是否账目
        public int userHideFlag;//C端是否隐藏
        /**
         * These amounts are doubles and read 0.0 when not set.
         */
        public double actualPayPrice;//实付金额
        public double dueChargePrice;//商家应收
        public double duePayPrice;//买家应付
        public double discountPrice;//折扣优惠
        public int smallChangeFlag;//小票抹零
        public int reverseFlag;//是否反结账
        public int payTypeFlag;//结账类型,0正常结账，1肯德基小票抵银
        public int ooBuyFlag;//是否扫码购
        public String resolveDate;//解决时间
        public String afterSaleState;//是否售后0办理中，1售后成功，2售后拒绝，3售后完成，放弃
        public String overdueReason; //逾期超时原因
        public String lastOpenResolveAt; //最近一次解锁时间
        public String lastOpenPayAt; //最近一次支付时间
        public List<PriceMod> priceModList; //金额明细
        /**
         * beforePrice, changePrice and afterPrice are kept separately, and value is the one shown.
         */
        public static class PriceMod{
            public String info;//价格描述
            public String name;//价格名称
            public double value;//显示价格
            public double beforePrice;//修改前的原始价格
            public double changePrice;//原始价格（变价的原始价格）
            public double afterPrice;//当前价格（变价的处理价格）
        }
    }
}
