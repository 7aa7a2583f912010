/*
 * Builds the fixed URL strings the app uses to reach its backend, each by joining a path onto a
 * root from BaseUtil. Most endpoints hang off BaseUtil.INTELLIGENCECENTER. A few intermediate
 * roots declared near the top add one service segment, and later constants build on them. File
 * upload uses BaseUtil.FILECENTER and the device videos use BaseUtil.IMAGE_FRONT. Some constants
 * end in a query key such as "?id=", and the caller appends the value itself. Static initializers
 * run top to bottom, and a field may only name another field of this class declared above it, so
 * moving a root below its users stops compilation.
 */
package com.milelix.junbanpt.utils;

import com.milelix.junbanpt.utils.net.BaseUtil;

/**
 * Holds nothing but public static final String fields and declares no methods, so its values are
 * fixed once the class is initialized and no instance carries state.
 */
public class CommonService {

    /**
     * The four device videos share the BaseUtil.IMAGE_FRONT prefix and differ only in the file
     * name under "video/". Changing the prefix in BaseUtil moves all four at once.
     */
    public static final String HUAWEIVIDEO = BaseUtil.IMAGE_FRONT+"video/huawei.mp4";
    public static final String VIVOVIDEO = BaseUtil.IMAGE_FRONT+"video/vivo.mp4";
    public static final String OPPOVIDEO = BaseUtil.IMAGE_FRONT+"video/oppo.mp4";
    public static final String XIAOMIVIDEO = BaseUtil.IMAGE_FRONT+"video/xiaomi.mp4";

    /**
     * Service root for the admin center, read by IMSetting and getComplain further down.
     * getDictDataListByDictType spells the same "admin-center/" prefix out in full instead of
     * using this field.
     */
    public static final String adminbiz = BaseUtil.INTELLIGENCECENTER + "admin-center/";

    /**
     * COMMUTE and APP (below) hold the identical string, so commute endpoints could be built from
     * either. Editing one of them does not change the other.
     */
    public static final String COMMUTE = BaseUtil.INTELLIGENCECENTER + "app-center/";
    /**
     * This field has the same simple name as BaseUtil.INTELLIGENCECENTER. Inside this class, an
     * unqualified INTELLIGENCECENTER means this longer root, while the qualified BaseUtil form
     * means the bare server root. For example, healthReport expands to BaseUtil.INTELLIGENCECENTER
     * + "intelligence-center/intelligence/healthReport?fileUrl=".
     */
    public static final String INTELLIGENCECENTER = BaseUtil.INTELLIGENCECENTER + "intelligence-center/intelligence/";
    /**
     * Its text equals INTELLIGENCECENTER + "addressResolution", but it is written out from
     * BaseUtil.INTELLIGENCECENTER. Editing the INTELLIGENCECENTER root above would not move this
     * URL.
     */
    public static final String ADDRESSRESOLUTION = BaseUtil.INTELLIGENCECENTER + "intelligence-center/intelligence/addressResolution";
    /**
     * rotationChat uses this root, giving BaseUtil.INTELLIGENCECENTER +
     * "app-live-broad/appRotation/queryListBytype". By contrast, pageLive and liveList nest
     * "app-live-broad/" under APPBRACE instead.
     */
    public static final String MAIN = BaseUtil.INTELLIGENCECENTER + "app-live-broad/";
    /**
     * Both pageLive and liveList append "app-live-broad/page" to this root, so the two constants
     * hold the same URL.
     */
    public static final String APPBRACE = BaseUtil.INTELLIGENCECENTER + "appbrace-center/";
    public static final String TRANSLATE = BaseUtil.INTELLIGENCECENTER + "translate-center/";
    /**
     * TRANSLATE_COLLECT and IM hold the same "im-center/" string. The translate-collection
     * endpoints therefore live on the same service as the chat endpoints, even though they are
     * built from a different field.
     */
    public static final String TRANSLATE_COLLECT = BaseUtil.INTELLIGENCECENTER + "im-center/";
    public static final String ARROUND = BaseUtil.INTELLIGENCECENTER + "third-party-center/";
    /**
     * ARROUNDLABEL has the same value as APPBRACE. Only homeList builds on it.
     */
    public static final String ARROUNDLABEL = BaseUtil.INTELLIGENCECENTER + "appbrace-center/";
    public static final String FOOD = BaseUtil.INTELLIGENCECENTER + "coupon-center/";
    public static final String IM = BaseUtil.INTELLIGENCECENTER + "im-center/";
    /**
     * APP is identical in value to COMMUTE.
     */
    public static final String APP = BaseUtil.INTELLIGENCECENTER + "app-center/";

    /**
     * Uses this class's INTELLIGENCECENTER, not BaseUtil's, so the result is
     * BaseUtil.INTELLIGENCECENTER + "intelligence-center/intelligence/search". getTodayWeather is
     * composed the same way.
     */
    public static final String INTELLIGENCESEARCH = INTELLIGENCECENTER + "search";
    public static final String getTodayWeather = INTELLIGENCECENTER + "getTodayWeather";


    /**
     * 图片识别
     */
    public static final String imageRec = INTELLIGENCECENTER + "imageRec";
    /**
     * 图片翻译
     */
    public static final String pictureTranslation = TRANSLATE + "tran/pictureTranslation";
    /**
     * 语言切换 文件翻译
     */
    public static final String translationFile = TRANSLATE + "tran/translationFile";
    /**
     * Pairs with translationFile above. Both sit under TRANSLATE + "tran/" and differ only in the
     * final segment.
     */
    public static final String getTranslationFile = TRANSLATE + "tran/getTranslationFile";
    /**
     * 检查 目标语言 源语言相同
     */
    public static final String checkTranLan = TRANSLATE + "tran/checkTranLan";
    /**
     * The field name says getTranLanList but the path segment is "getLanguageList". Search by the
     * path string when matching this to the server.
     */
    public static final String getTranLanList = TRANSLATE + "tran/getLanguageList";
    public static final String translationWord = TRANSLATE + "tran/translationWord";
    public static final String savePicLan = TRANSLATE_COLLECT + "translate-collection/savePicLan";
    /**
     * The URL ends in "?keyList=", so the caller appends the key value directly. The string is
     * joined as is, and nothing here escapes it.
     */
    public static final String getBatchTranslationState = TRANSLATE + "tran/getBatchTranslationState?keyList=";
    public static final String saveTextLan = TRANSLATE_COLLECT + "translate-collection/saveTextLan";
    public static final String saveFileLan = TRANSLATE_COLLECT + "translate-collection/saveFileLan";
    public static final String deleteBatchCollection = TRANSLATE_COLLECT + "translate-collection/deleteBatchCollection";
    public static final String queryCollection = TRANSLATE_COLLECT + "translate-collection/queryCollection";
    /**
     * 通勤
     */
    public static final String getCommute = COMMUTE + "commute/getActiveOne";
    /**
     * The generic name list resolves to COMMUTE + "commute/list", that is
     * BaseUtil.INTELLIGENCECENTER + "app-center/commute/list".
     */
    public static final String list = COMMUTE + "commute/list";
    public static final String setActive = COMMUTE + "commute/setActive";
    public static final String deleteCommute = COMMUTE + "commute/deleteCommute";
    public static final String setCommute = COMMUTE + "commute/insertCommute";
    public static final String updateCommuteStatus = COMMUTE + "commute/updateCommute";
    /**
     * This is COMMUTE + "userSetting/getUserInfo". It is distinct from getUserInfo further down,
     * which is IM + "user/getUserInfo" on a different service.
     */
    public static final String CommuteSetting = COMMUTE + "userSetting/getUserInfo";
    public static final String switchCommutePush = COMMUTE + "userSetting/switchCommutePush";
    /**
     * 周边
     */
    public static final String listAround = ARROUND + "amap/listAround";
    /**
     * 周边首页标签
     */
    public static final String homeList = ARROUNDLABEL + "tagHtml/tree";
    /**
     * Shares the "amap/" path under ARROUND with listAround. The two differ only in the last
     * segment.
     */
    public static final String listText = ARROUND + "amap/listText";


    /**
     * 首页直播间轮播
     */
    public static final String rotationChat = MAIN + "appRotation/queryListBytype";

    /**
     * 首页直播间页面
     */
    public static final String pageLive = APPBRACE + "app-live-broad/page";

    /**
     * 直播间
     */
    public static final String liveList = APPBRACE + "app-live-broad/page";

    /**
     * 发现页广告
     */
    public static final String advertisementMain = APPBRACE + "advertiseManage/queryImgListByPosition?position=home_page";

    /**
     * 视频列表
     */
    public static final String videoList = BaseUtil.INTELLIGENCECENTER + "appbrace-center/small-video/list";

    /**
     * 文件上传
     */
    public static final String upload = BaseUtil.FILECENTER + "file/upload";
    /**
     * The two mediaFile constants use the BaseUtil.FILECENTER root like upload, not
     * BaseUtil.INTELLIGENCECENTER.
     */
    public static final String compressImageList = BaseUtil.FILECENTER + "mediaFile/compressImageList";
    public static final String compressImage = BaseUtil.FILECENTER + "mediaFile/compressImage";

    /**
     * The food/shop endpoints use FOOD, the "coupon-center/" root. The later store, cart and order
     * endpoints sit under "commerce-center/" instead.
     */
    public static final String getShopList = FOOD + "food/shop/getShopList";
    public static final String getDiscountList = FOOD + "food/shop/getDiscountList";
    public static final String useDiscount = FOOD + "food/shop/useDiscount";
    public static final String receiveDis = FOOD + "food/shop/receiveDis";
    public static final String getMenuByShopId = FOOD + "food/shop/getMenuByShopId";

    public static final String getMeDiscountList = FOOD + "food/shop/getMeDiscountList";

    /**
     * The IM constants below all start from IM, so each expands to BaseUtil.INTELLIGENCECENTER +
     * "im-center/" + its path.
     */
    public static final String IMTOKEN = IM + "imUser/getImToken";
    /**
     * Ends in "?imUserId=", and the caller appends a single id.
     */
    public static final String IsInMyCIontact = IM + "imUser/oneByImUserId?imUserId=";
    /**
     * Ends in "?imUserIds=". Whatever text the caller appends becomes the whole parameter value,
     * since this constant adds no separator.
     */
    public static final String GetListWithContact = IM + "imUser/listInId?imUserIds=";

    /**
     * 发现-圈子-收藏
     */
    public static final String collect = IM + "collection-im/collect";
    /**
     * collect, collectTranslate and collectVOICE all sit under IM + "collection-im/". Only the
     * final segment differs: collect, insert and collectV2.
     */
    public static final String collectTranslate = IM + "collection-im/insert";

    /**
     * 发现-圈子-收藏-语音转文字收藏
     */
    public static final String collectVOICE = IM + "collection-im/collectV2";

    /**
     * 查看通讯录
     */
    public static final String queryRelationByTargetUserId = IM + "imContact/contactByImUserId?imUserId=";

    /**
     * 我的俊伴
     */
    public static final String queryUserGroupList = IM + "im/group/queryUserGroupList";

    /**
     * 获取系统设置信息
     */
    public static final String IMSetting = adminbiz + "config/getSystemSetting";

    /**
     * 申请加入群聊
     */
    public static final String applyJoin = IM + "im/group/applyJoin";

    /**
     * 被邀请方审核 ,参数状态sendStatus为接受或拒绝
     * 群主审核,接受为通过,拒绝为不通过
     */
    public static final String dealApplyJoin = IM + "im/group/dealApplyJoin";

    /**
     * 申请加入群聊或好友接口返回群申请记录id,或新增好友返回申请记录id,忘超时返回状态
     */
    public static final String queryDealApplyJoinStatus = IM + "im/group/queryDealApplyJoinStatus?groupApplyId=";

    /**
     * 收藏相关
     * 我的全部收藏 波次查询
     * 删除
     */
    public static final String queryMyCollectionList = IM + "collection/queryMyCollectionList";
    /**
     * deleteByIdList and queryMyCollectionList use "collection/", not the "collection-im/" path
     * used by collect and its siblings.
     */
    public static final String deleteByIdList = IM + "collection/deleteByIdList";

    /**
     * 敏感词判断
     */
    public static final String check = IM + "im/sensitive-word/check?word=";

    /**
     * 获取群信息
     */
    public static final String groupQuery = IM + "im/group/query?groupId=";

    /**
     * 获取用户信息
     */
    public static final String getUserInfo = IM + "user/getUserInfo";

    /**
     * 获取服务器时间
     */
    public static final String getServerTime = IM + "systemSetting/getServerTime";

    /**
     * 获取投诉词条
     */
    public static final String getComplain = adminbiz + "dict-data/getDictDataTreeListByDictType?dictType=im_complaint";
    /**
     * 投诉
     */
    public static final String imComplaint = IM + "im/complaint/imComplaint";

    /**
     * 保存群公告
     */
    public static final String saveAnnounce = IM + "im/group-notice/save";
    /**
     * Ends in "?groupId=" for a caller-supplied value, while saveAnnounce above takes no query
     * string.
     */
    public static final String queryByGroupId = IM + "im/group-notice/queryByGroupId?groupId=";
    /**
     * 查询家班接口
     */
    public static final String queryMyJunBanList = IM + "contact/queryMyJunBanList?searchContent=";
    /**
     * 申请临时电话号码
     */
    public static final String applyTempPhone = IM + "imUser/applyTempPhone";

    /**
     * 首页推荐列表
     */
    public static final String getBusiHome = INTELLIGENCECENTER + "recomment";
    /**
     * recNearby, recFood and recMarket build on this class's INTELLIGENCECENTER, like getBusiHome.
     * For example, recFood becomes BaseUtil.INTELLIGENCECENTER +
     * "intelligence-center/intelligence/recFood".
     */
    public static final String recNearby = INTELLIGENCECENTER + "recNearby";
    public static final String recFood = INTELLIGENCECENTER + "recFood";
    public static final String recMarket = INTELLIGENCECENTER + "recMarket";
    /**
     * 首页美食行业
     */
    public static final String getFoodHomeCategoryList = BaseUtil.INTELLIGENCECENTER + "settlement-center/commerce-store-category/getLists";
    /**
     * The two category constants use "settlement-center/". getFoodHomeList on the next line
     * switches to "commerce-center/". The service segment is spelled inside each string rather
     * than taken from a shared root.
     */
    public static final String listThirdCategory = BaseUtil.INTELLIGENCECENTER + "settlement-center/commerce-store-category/listThirdCategory";
    /**
     * From here on, most commerce endpoints repeat the full "commerce-center/" prefix after
     * BaseUtil.INTELLIGENCECENTER instead of using a named root. Changing that service segment
     * means editing each string.
     */
    public static final String getFoodHomeList = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-store/pageList";
    /**
     * 商圈已进驻商家数量
     */
    public static final String getBusiAreaAndCount = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-store/list";

    /**
     * 店铺详情信息
     */
    public static final String getBusiDetailInfo = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-store/detail";

    /**
     * 店铺详情列表
     */
    public static final String getFoodListByStore = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-sku-info/search";

    /**
     * 店铺获取用户商户评价相关接口
     */
    public static final String getEvaluateByStore = BaseUtil.INTELLIGENCECENTER + "commerce-center/order-evaluate/allEvaluatePage";
    /**
     * Alongside getEvaluateByStore, these cover three order-evaluate paths: allEvaluatePage,
     * pageOfMe and allEvaluate.
     */
    public static final String getEvaluateByMe = BaseUtil.INTELLIGENCECENTER + "commerce-center/order-evaluate/pageOfMe";
    public static final String getEvaluateCountByStore = BaseUtil.INTELLIGENCECENTER + "commerce-center/order-evaluate/allEvaluate";
    /**
     * 获取子店铺
     */
    public static final String getSubStoreByStore = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-store/listByCompanyId";

    /**
     * 保存评价
     */
    public static final String saveEvaluate = BaseUtil.INTELLIGENCECENTER + "commerce-center/order-evaluate/save";
    /**
     * 收藏店铺
     */
    public static final String collectStore = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-store-collection/save";
    /**
     * 我的店铺收藏列表
     */
    public static final String getCollectStores = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-store-collection/page";
    /**
     * 取消收藏
     */
    public static final String uncollectStores = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-store-collection/deleteBatch";
    /**
     * 查找菜品信息列表
     */
    public static final String getAllFoodList = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-sku-info/list";
    /**
     * 搜索历史
     */
    public static final String getsearchSuggistFoodList = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-sku-info/search";
    /**
     * 搜索商店地址
     */
    public static final String getSuggistStores = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-store-category/getLists";
    /**
     * 搜索相关店铺信息(搜索全部)
     */
    public static final String searchStores = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-store/page";
    /**
     * 搜索商圈
     */
    public static final String searchStores1 = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-store/marketPagesList";
    /**
     * Unlike the commerce constants around it, this is built from this class's INTELLIGENCECENTER
     * root, not from a "commerce-center/" path.
     */
    public static final String RECSEARCH = INTELLIGENCECENTER + "recSearch";
    /**
     * 菜单页已加入购物车信息
     */
    public static final String getCarDatasByStore = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-cart/findList";
    /**
     * 添加购物车
     */
    public static final String carPlus = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-sku-cart/addCommerceCart";
    /**
     * 删除购物车
     */
    public static final String deleteFood = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-cart/deleteCart";
    /**
     * deleteFood and deleteCar both target "commerce-cart/" and differ only in the last segment:
     * deleteCart versus delete.
     */
    public static final String deleteCar = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-cart/delete";
    /**
     * 获取用餐期限
     */
    public static final String getrReturnAge = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-store/getrReturnAge";
    /**
     * 获取桌位类型列表
     */
    public static final String getTableTypeList = BaseUtil.INTELLIGENCECENTER + "commerce-center/desk-type/getList";
    /**
     * 查询店铺可预定桌位(无分页) app订餐查询
     */
    public static final String getTableMaxNum = BaseUtil.INTELLIGENCECENTER + "commerce-center/desk/getMaxNumber";
    /**
     * 可预定桌位查询(无分页) app订餐查询
     */
    public static final String getTableList = BaseUtil.INTELLIGENCECENTER + "commerce-center/desk/getDeskForApp";
    /**
     * 菜品详情
     */
    public static final String getFoodDetail = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-sku-info/detail";
    /**
     * 生成订单
     */
    public static final String createBusiOrder = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderBuy/reserveCreate";
    /**
     * 根据订单号查询订单详情
     */
    public static final String getOrderDetail = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderBuy/detailById";
    /**
     * 查询老人机构（补贴金额，等）
     */
    public static final String GETPENSIONAMOUNT = BaseUtil.INTELLIGENCECENTER + "settlement-center/settlement-detail/getPensionAmount";

    /**
     * 搜索提示
     */
    public static final String getPaySuggistList = INTELLIGENCECENTER + "recPay";
    /**
     * 预定取消
     */
    public static final String reserveOrderCancel = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderBuy/reserveCancel";

    /**
     * 外卖订单取消
     */
    public static final String takeoutCanceled = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderBuy/takeoutCanceled";
    /**
     * 订单列表
     */
    public static final String getOrderList = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderBuy/page";

    /**
     * 健康报告建议
     */
    public static final String getHealthSuggist = BaseUtil.INTELLIGENCECENTER + "app-center/health-record/getHealthSuggestion";

    /**
     * 编辑订单 获取已点菜单信息
     */
    public static final String reserveEditFoods = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderBuy/reservePreOrder";
    /**
     * 继续下单接口
     */
    public static final String reserveMoreSku = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderBuy/reserveMoreSku";
    /**
     * 申请预定取消（订单申请退款）
     */
    public static final String requestReservePayback = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-order-refund/applyReserveRefund";
    /**
     * 申请外卖申请退款
     */
    public static final String applyTakeOutRefund = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-order-refund/applyTakeOutRefund";
    /**
     * 撤销 申请取消
     */
    public static final String undoPayback = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-order-refund/cancelRefund";
    /**
     * 获取退款详情信息
     */
    public static final String getPaybackList = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-order-refund/detailApp";
    /**
     * 下单
     */
    public static final String takeoutOrderCreate = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderBuy/takeoutCreate";

    /**
     * 端 团购与拼团信息（新加两个字段，是否团购订单）
     */
    public static final String groupBuyList = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-group-buy/getInUserList";
    /**
     * 团购详情
     */
    public static final String groupBuydetail = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-group-buy/detail";
    /**
     * 立即购买
     */
    public static final String groupBuyCreate = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderBuy/groupBuyCreate";
    /**
     * 领券
     */
    public static final String receiveCoupon = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-coupon/receiveCoupon";
    /**
     * 物业报修功能
     * 物业服务
     */
    public static final String pageService = BaseUtil.INTELLIGENCECENTER + "estate-center/property-customer-service/page";

    /**
     * 生活圈
     */
    public static final String forceUpdate = BaseUtil.INTELLIGENCECENTER + "order-center/order/forceUpdate";
    /**
     * Uses "order-center/order/", a different service from the commerceOrderBuy endpoints.
     */
    public static final String getByOrderNo = BaseUtil.INTELLIGENCECENTER + "order-center/order/getByOrderNo";


    /**
     * 端 消费码详情
     * 团购子订单：状态待退款（5团购待成团），退款申请页面
     * 团购子订单：状态待消费 2→4（已成功），拼团详情页
     * 团购子订单：状态已消费（4）→置灰，拼团详情页
     */
    public static final String applyReserveRefund = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-group-order-refund/applyReserveRefund";
    /**
     * Uses "commerce-group-order-refund/". getPaybackList calls detailApp on
     * "commerce-order-refund/", so the two refund detail URLs are not interchangeable.
     * applyReserveRefund and requestReservePayback split the same way.
     */
    public static final String refunddetailApp = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-group-order-refund/detailApp";
    /**
     * getCoupon, getUserCouponList and getUserCoupon all end in "?companyId=", so each needs the
     * caller to append a company id.
     */
    public static final String getCoupon = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-coupon/getCoupon?companyId=";
    public static final String getUserCouponList = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-coupon/getUserCouponList?companyId=";
    public static final String getUserCoupon = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-coupon/getUserCoupon?companyId=";
    public static final String detailCode = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-group-buy-code/detailCode";

    /**
     * 删除订单
     */

    public static final String delOrder = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderBuy/hide?orderId=";
    /**
     * 确认收货
     */
    public static final String takeoutReceive = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderBuy/takeoutReceive?orderId=";

    /**
     * 团购订单取消
     */
    public static final String groupBuyCancel = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderBuy/groupBuyCancel";


    /**
     * 健康档案
     */
    public static final String saveHealthRecord = BaseUtil.INTELLIGENCECENTER + "app-center/health-record/saveHealthRecord";
    /**
     * The health-record and examination constants write "app-center/" in full after
     * BaseUtil.INTELLIGENCECENTER, giving the same prefix that COMMUTE and APP hold.
     */
    public static final String updateHealthRecord = BaseUtil.INTELLIGENCECENTER + "app-center/health-record/updateHealthRecord";
    public static final String detailHealthRecord = BaseUtil.INTELLIGENCECENTER + "app-center/health-record/detail";
    /**
     * Ends in "?dictType=" with no fixed type. getComplain, by contrast, bakes "im_complaint" into
     * its query.
     */
    public static final String getDictDataListByDictType = BaseUtil.INTELLIGENCECENTER + "admin-center/dict-data/getDictDataListByDictType?dictType=";
    public static final String listExamArchives = BaseUtil.INTELLIGENCECENTER + "app-center/examination-archives/listExamArchives";
    public static final String listExamReport = BaseUtil.INTELLIGENCECENTER + "app-center/examination-report/listExamReport";
    /**
     * healthReport and assayReport use this class's INTELLIGENCECENTER root and end in a query
     * key. Appending "a.pdf" here yields BaseUtil.INTELLIGENCECENTER +
     * "intelligence-center/intelligence/healthReport?fileUrl=a.pdf".
     */
    public static final String healthReport = INTELLIGENCECENTER + "healthReport?fileUrl=";
    public static final String saveExamArchives = BaseUtil.INTELLIGENCECENTER + "app-center/examination-archives/saveExamArchives";


    /**
     * detailExam and detailReport each end in "?id=" and expect an id appended. They differ in
     * service path: examination-archives versus examination-report.
     */
    public static final String detailExam = BaseUtil.INTELLIGENCECENTER + "app-center/examination-archives/detail?id=";
    public static final String detailReport = BaseUtil.INTELLIGENCECENTER + "app-center/examination-report/detail?id=";
    /**
     * Ends in "?imageUrl=" under this class's INTELLIGENCECENTER root. The caller appends the
     * image location unescaped by this code.
     */
    public static final String assayReport = INTELLIGENCECENTER + "assayReport?imageUrl=";
    public static final String saveExamReport = BaseUtil.INTELLIGENCECENTER + "app-center/examination-report/saveExamReport";

    /**
     * 获取接单到消费码列表
     */
    public static final String getBuyerList = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderRecord/buyerList?orderId=";

    /**
     * 外卖
     * 配送订单数据
     */
    public static final String deliveryOrder = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/page";
    /**
     * The two address endpoints use "app-center/address/", while the rest of this delivery group
     * uses "delivery-center/".
     */
    public static final String deliveryAddresssave = BaseUtil.INTELLIGENCECENTER + "app-center/address/save";
    public static final String deliveryUpdateAddress = BaseUtil.INTELLIGENCECENTER + "app-center/address/updateAddress";
    public static final String countNearRiders = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-rider/countNearRiders";
    public static final String deliveryCalculatePrice = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/deliveryCalculatePrice";
    public static final String deliveryCreate = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/deliveryCreate";
    /**
     * deliveryDetail and refundOrderDelivery both end in "detail?id=". They are told apart only by
     * the "delivery-order/" versus "delivery-refund/" segment.
     */
    public static final String deliveryDetail = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/detail?id=";
    /**
     * Ends in "?employeeId=", and the caller appends the id to locate a rider.
     */
    public static final String getRiderPosition = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-rider-order-setting/getRiderPosition?employeeId=";
    public static final String cancelOrderDelivery = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/cancelOrder";
    public static final String refundOrderDelivery = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-refund/detail?id=";
    public static final String getSetting = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-cancel-deduction-setting/getSetting";


    /**
     * 商圈列表
     */
    public static final String marketPageList = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-store/marketPageList";
    /**
     * Path segment "marketPageList" differs from searchStores1, which uses "marketPagesList". The
     * two constants are separate URLs and should not be swapped.
     */
    public static final String marketFoodList = BaseUtil.INTELLIGENCECENTER + "commerce-center/market-sku-info/list";
    public static final String marketFoodListsearch = BaseUtil.INTELLIGENCECENTER + "commerce-center/market-sku-info/search";
    public static final String groupBuyAllList = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-store/groupBuyList";
    /**
     * Holds exactly the same URL as groupBuyList,
     * "commerce-center/commerce-group-buy/getInUserList". Changing one leaves the other as it was.
     */
    public static final String hairgroupBuyList = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-group-buy/getInUserList";
    /**
     * 商圈生成订单
     * 游乐场生成订单
     */
    public static final String entertainmentCreate = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderBuy/entertainmentCreate";

    /**
     * 商圈加入购物车
     */
    public static final String addMarketCart = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-sku-cart/addMarketCart";
    /**
     * 确认订单
     */
    public static final String marketOrderCreate = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderMarket/marketOrderCreate";
    /**
     * 商圈菜品
     */
    public static final String marketskudetail = BaseUtil.INTELLIGENCECENTER + "commerce-center/market-sku-info/detail";
    /**
     * 商圈订单取消
     */
    public static final String cancelMarket = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderMarket/cancel";
    /**
     * 确认收货
     */
    public static final String receiveMarket = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderMarket/receive";

    /**
     * 获取短视频列表
     */
    public static final String getVideoList = BaseUtil.INTELLIGENCECENTER + "appbrace-center/short-viedo/appPage";
    /**
     * 点赞视频
     */
    public static final String likeVideo = BaseUtil.INTELLIGENCECENTER + "appbrace-center/video-like/increase";
    /**
     * 取消点赞
     */
    public static final String unLikeVideo = BaseUtil.INTELLIGENCECENTER + "appbrace-center/video-like/decrease";
    /**
     * 获取视频评论列表
     */
    public static final String getVideoCommentList = BaseUtil.INTELLIGENCECENTER + "appbrace-center/video-comment/page";
    /**
     * 评论视频
     */
    public static final String commentVideo = BaseUtil.INTELLIGENCECENTER + "appbrace-center/video-comment/increase";
    /**
     * 删除评论
     */
    public static final String operateComment = BaseUtil.INTELLIGENCECENTER + "appbrace-center/video-comment/decrease";
    /**
     * 关注用户
     */
    public static final String followUser = BaseUtil.INTELLIGENCECENTER + "appbrace-center/app-video-user-relation/follow";
    /**
     * 取消关注用户
     */
    public static final String unfollowUser = BaseUtil.INTELLIGENCECENTER + "appbrace-center/app-video-user-relation/unFollow";
    /**
     * 获取其他用户信息
     */
    public static final String getOtherUserInfo = BaseUtil.INTELLIGENCECENTER + "appbrace-center/app-video-user-info/details";
    /**
     * 获取个人用户信息
     */
    public static final String getMyselfInfo = BaseUtil.INTELLIGENCECENTER + "appbrace-center/app-video-user-info/detail";
    /**
     * 获取点赞视频列表
     */
    public static final String getLikeVideoList = BaseUtil.INTELLIGENCECENTER + "appbrace-center/video-like/appPage";
    /**
     * 添加浏览记录
     */
    public static final String addVideoHistory = BaseUtil.INTELLIGENCECENTER + "appbrace-center/video-history/increase";
    /**
     * 获取浏览历史
     */
    public static final String getVideoHistoryList = BaseUtil.INTELLIGENCECENTER + "appbrace-center/video-history/appPage";
    /**
     * 关注列表数据
     */
    public static final String getFollowUser = BaseUtil.INTELLIGENCECENTER + "appbrace-center/app-video-user-info/followPageList";
    /**
     * 粉丝列表数据
     */
    public static final String getFans = BaseUtil.INTELLIGENCECENTER + "appbrace-center/app-video-user-info/fanPageList";
    /**
     * 获取访客列表
     */
    public static final String getVisitor = BaseUtil.INTELLIGENCECENTER + "appbrace-center/app-video-access-record/page";
    /**
     * 添加访客
     */
    public static final String addVisitor = BaseUtil.INTELLIGENCECENTER + "appbrace-center/app-video-access-record/save";
    /**
     * 获取个人主页信息
     */
    public static final String getVideoUserInfo = BaseUtil.INTELLIGENCECENTER + "appbrace-center/app-video-user-info/page";

}
