/*
 * Holds app-wide string constants: service endpoint URLs, external map and store URIs, and app
 * store package names. Most endpoint fields join a base prefix from BaseUtil or CommonService with
 * a relative path. Each value is therefore fixed when the class is initialized, or copied into
 * callers at compile time if the prefix is itself a compile-time constant. Several values stop at
 * '=', '?someNumber=' or a trailing '/', so callers must append the query value or path segment
 * themselves. GETUSERINFOBYJUNBANNUMBER and GETUSERINFOBYPHONENUMBER hold the same string, so both
 * lookups reach one endpoint with the number passed in someNumber. There are no methods and no
 * state beyond these final fields.
 */
package com.milelix.junbanpt.utils.net;

import com.milelix.junbanpt.utils.CommonService;

/**
 * Every member is public static final, so callers read them without an instance, and the joined
 * URLs are not recomputed if a prefix field is reassigned later. Paths are appended with no
 * separator, so each prefix has to end with '/': if a prefix ended in 'api/', adding
 * 'address/saveAddress' would give 'api/address/saveAddress'. Prefixes come from BaseUtil
 * (AUTHCENTER, MESSAGECENTER, ADMINBIZ, CAPTURECENTER, FILECENTER, INTELLIGENCECENTER,
 * APPBRACECENTER, HOST) and from CommonService (IM, FOOD), so moving a service means editing the
 * class that owns its prefix.
 */
public class Constant {
    //微信的id
    public static final String WXID = "<wx-app-id>";

    //极光短信认证id
    public static final String APP_LOGIN_ID = "<app-login-id>";
    //极光短信认证key
    public static final String APP_LOGIN_KEY = "<app-login-key>";

    //协议
    public static final String AGREEMENT = "https://share-pre.appsite.example:31587/user-agreement.html";

    //隐私政策
    public static final String POLICY = "https://share-pre.appsite.example:31587/privacy-policy.html";

    //隐私政策
    public static final String PERSON_PROTOCOL = "/html/privacy.html";

    //app下载
    public static final String DOWNLOAD = "https://share-pre.appsite.example:31587/download.html";

    //百度地图
    public static final String BAIDURESULT = "baidumap://map/geocoder?src=andr.baidu.openAPIdemo&address=";

    //百度地图坐标
    public static final String BAIDULOCATION = "baidumap://map/geocoder?location=";

    //高德地图
    public static final String GAODERESULT = "androidamap://poi?sourceApplication=softname&keywords=";

    //高德地图坐标
    public static final String GAODELOCATION = "androidamap://viewMap?sourceApplication=appname&lat=";

    //APP下载地址
    public static final String APPLOADURL = "https://storage.example/app/android_apk/app.apk";

    //华为，小米，oppo，vivo，应用宝，荣耀
    public static final String HUAWEI = "com.huawei.appmarket";
    /**
     * Together with HUAWEI above, these are the package names of the stores listed in the
     * preceding comment, in the same order. They are plain identifiers, and nothing in this class
     * checks whether any of those stores is installed.
     */
    public static final String XIAOMI = "com.xiaomi.market";
    public static final String OPPO = "com.heytap.market";
    public static final String VIVO = "com.bbk.appstore";
    /**
     * YINGYONGBAO holds a package under com.tencent, matching the store named 应用宝 in the comment
     * above.
     */
    public static final String YINGYONGBAO = "com.tencent.android.qqdownloader";
    public static final String HONOR = "com.hihonor.appmarket";
    //应用包名
    public static final String BAOMING = "com.milelix.junbanpt";
    //市场链接
    public static final String MARKETURL = "market://details?id=";

    /**
     * GETCODE, OAUTHTOKEN and LOGINOUT have no comment of their own. They sit under the same
     * BaseUtil.AUTHCENTER prefix as the other account and setting paths, so a change to that
     * prefix moves all of them at once.
     */
    public static final String GETCODE = BaseUtil.AUTHCENTER+"phoneShortMessage/getLoginPhoneNumberValidCode";
    /**
     * OAUTHTOKEN's 'authentication/' path is grouped with the other sign-in paths declared below:
     * fingerprintId, simCardCode and phoneNumberAndPassword. All of them share this prefix.
     */
    public static final String OAUTHTOKEN = BaseUtil.AUTHCENTER+"authentication/phoneNumberAndValidCode";
    /**
     * LOGINOUT lives under 'userSetting/' rather than 'user/'. This is the same segment used by
     * the fingerprint, vibration, voice and disturb toggles.
     */
    public static final String LOGINOUT = BaseUtil.AUTHCENTER+"userSetting/loginOut";


    //获取验证码重置密码用
    public static final String GETRESETPASSWORDVALIDCODE = BaseUtil.AUTHCENTER+"phoneShortMessage/getResetPasswordValidCode";
    //设备ID码登录
    public static final String FINGERPRINTID = BaseUtil.AUTHCENTER+"authentication/fingerprintId";
    //SIM卡码登录
    public static final String SIMCARDCODE = BaseUtil.AUTHCENTER+"authentication/simCardCode";
    //获取密码登录
    public static final String PHONENUMBERANDPASSWORD = BaseUtil.AUTHCENTER+"authentication/phoneNumberAndPassword";
    //开启指纹锁
    public static final String OPENFINGERPRINT = BaseUtil.AUTHCENTER+"userSetting/openFingerprint";

    //错误记录
    public static final String ERRLOG = BaseUtil.AUTHCENTER+"err-log/save";

    //关闭指纹锁
    public static final String CLOSEFINGERPRINT = BaseUtil.AUTHCENTER+"userSetting/closeFingerprint";
    //获取token用户信息
    public static final String GETUSERINFO = BaseUtil.AUTHCENTER+"user/getTokenInfo";
    //设置获取用户信息
    public static final String SETTINGGETUSERINFO = BaseUtil.AUTHCENTER+"userSetting/getUserInfo";

    //别名配置（极光）
    public static final String GETCLIENTCONFIGINFO = BaseUtil.MESSAGECENTER+"clientDevice/getClientAlias";

    /**
     * QUERYDETAILBYKEY uses BaseUtil.MESSAGECENTER, like the notice and message-info lookups
     * below, and not the AUTHCENTER prefix that most account endpoints use.
     */
    public static final String QUERYDETAILBYKEY = BaseUtil.MESSAGECENTER+"notice/queryDetailByKey";

    //保存地址
    public static final String SAVEADDRESS = BaseUtil.AUTHCENTER+ "address/saveAddress";

    //修改地址
    public static final String UPDATEADDRESS = BaseUtil.AUTHCENTER+"address/updateAddress";
    //删除地址
    public static final String DELADDRESS = BaseUtil.AUTHCENTER+"address/delAddress";
    //修改地址状态
    public static final String UPDATESTATEADDRESS = BaseUtil.AUTHCENTER+"address/updateStateAddress";


    //地址列表
    public static final String QUERYALLADDRESS = BaseUtil.AUTHCENTER+"address/queryAllAddress";
    //字段数据通过字典类型
    public static final String GETDICTDATATREELISTBYDICTTYPE = BaseUtil.ADMINBIZ+"dict-data/getDictDataTreeListByDictType";
    //查询详细的地址
    public static final String QUERYDETAILEDADDRESS = BaseUtil.AUTHCENTER+"address/queryDetailedAddress";

    //设置密码
    public static final String SETPASSWORD = BaseUtil.AUTHCENTER+"user/setPassword";

    //采集数据
    public static final String CAPTUREINSERT = BaseUtil.CAPTURECENTER+"capture/insert";

    //查询是否显示手机号码
    public static final String ISDISPLAYPHONENUMBERFLAG = BaseUtil.AUTHCENTER+"userSetting/isDisplayPhoneNumberFlag";

    //设置隐藏手机号码
    public static final String CLOSEDISPLAYPHONENUMBERFLAG = BaseUtil.AUTHCENTER+"userSetting/closeDisplayPhoneNumberFlag";

    //设置显示手机号码
    public static final String OPENDISPLAYPHONENUMBERFLAG = BaseUtil.AUTHCENTER+"userSetting/openDisplayPhoneNumberFlag";

    //分享数量
    public static final String ADDSHARENUM = BaseUtil.AUTHCENTER+"user/addShareNum";

    //app支付
    public static final String APPPAY = BaseUtil.HOST+"order-center/pay/appPay";

    //查询联系人关系状态
    public static final String CONTACTBYIMUSERID = CommonService.IM+"imContact/contactByImUserId";

    //查询联系人关系状态
    public static final String QUERYRELATIONBYTARGETUSERID = CommonService.IM+"imUser/phoneHelloByIm";

    //黑名单查询
    public static final String GETBYPHONE = BaseUtil.AUTHCENTER+"blackList/isInBlackListByJunBanNumber";

    //通过号码查询获取信息
    public static final String GETUSERINFOBYJUNBANNUMBER = CommonService.IM+"imUser/oneBySomeNumber?someNumber=";

    //通过手机号码查询获取信息
    public static final String GETUSERINFOBYPHONENUMBER = CommonService.IM+"imUser/oneBySomeNumber?someNumber=";

    //查询消息列表（通知消息+消息中心列表）
    public static final String QUERYMESSAGELIST = BaseUtil.MESSAGECENTER+"notice/queryMessageList";

    //查询消息列表（通知消息+消息中心列表）
    public static final String QUERYMESSAGETYPELIST = BaseUtil.MESSAGECENTER+"message-info/getMessageInfoList";

    //查询消息列表(消息)
    public static final String QUERYMESSAGELISTBYTYPE = BaseUtil.MESSAGECENTER+"message-info/getMessageDetailList";

    //根据概述类型编号查询消息集合
    public static final String QUERYMESSAGEINFOBYTYPE = BaseUtil.MESSAGECENTER +"notice/queryMessageInfoByType";

    //消息详情
    public static final String QUERYMESSAGEDETAIL = BaseUtil.MESSAGECENTER+"message-info/detail";
    //消息详情
    public static final String QUERYMESSAGEJUMPDETAIL = BaseUtil.MESSAGECENTER+"message-info/messageDetail";
    //读取消息(状态改变 未读->已读)
    public static final String READMESSAGE = BaseUtil.MESSAGECENTER+"message-info/clearUnread";
    //删除消息
    public static final String DELETEMESSAGE = BaseUtil.MESSAGECENTER +"message-info/delete";

    //通过手机号码查询用户标签
    public static final String GETFOEFLAGBYPHONE = CommonService.IM+ "imContact/imUserByContactId";

    //保存陌生联系人
    public static final String CONTACTSAVE = CommonService.IM+ "imContact/addFriendByImUser";

    //保存联系人
    public static final String CONTACTSAVEPHONE = CommonService.IM+ "imContact/addFriendByPhone";

    //查询本地好友列表
    public static final String CONTACTLIST = CommonService.IM+ "imContact/list";

    //准备同步联系人（新增，更新，删除）
    public static final String BATCHSYNCDATE = CommonService.IM+ "imContact/batchSyncDate";

    //批量保存联系人
    public static final String BATCHSAVE = CommonService.IM+"imContact/batchSync";

    //拉黑
    public static final String SAVEBLACK = CommonService.IM + "imContact/addFoeByImUser";

    //批量删除黑名单
    public static final String BATCHDELETEBLACK = CommonService.IM + "imContact/batchDeleteFoe";

    //批量删除好友
    public static final String CONTACTDELETE = CommonService.IM + "imContact/batchDeleteFriend";

    //更新标签
    public static final String CONTACTUPDATE = CommonService.IM + "imContact/updateDummy";

    //校验重设密码验证码
    public static final String VALIDRESETPASS = BaseUtil.AUTHCENTER+"phoneShortMessage/validResetPasswordValidCode";

    //邀请码折扣
    public static final String RETDISCOUNT = CommonService.FOOD+"food/shop/retDiscount";

    //重置密码
    public static final String RESETPASS = BaseUtil.AUTHCENTER+ "user/validCodeResetPassword";

    //关闭免打扰
    public static final String CLOSEPREVENTDISTURBFLAG = BaseUtil.AUTHCENTER+"userSetting/closePreventDisturbFlag";
    //打开免打扰
    public static final String OPENPREVENTDISTURBFLAG = BaseUtil.AUTHCENTER+"userSetting/openPreventDisturbFlag";

    //查询是否免打扰
    public static final String QUERYPREVENTDISTURBFLAG = BaseUtil.AUTHCENTER+"userSetting/queryPreventDisturbFlag";

    //文件上传入口
    public static final String FILEUPLOAD = BaseUtil.FILECENTER+"file/upload";
    //网页用文件上传
    public static final String FILEUPLOAD_FORWEB = BaseUtil.FILECENTER+"filesApi/batchUpload";

    //保存身份认证信息
    public static final String SAVEIDENTITYAUTHENTICATION = BaseUtil.AUTHCENTER+"userAuthentication/saveIdentityAuthentication";

    //审核查询身份认证信息
    public static final String QUERYIDENTITYAUTHENTICATION = BaseUtil.AUTHCENTER+"userAuthentication/queryIdentityAuthentication";

    //验证码校验
    public static final String VERIFYAUTHENTICATION = BaseUtil.AUTHCENTER+"userAuthentication/verifyAuthentication";

    //修改头像
    public static final String UPDATEUSERAVATAR = BaseUtil.AUTHCENTER+"user/updateUserAvatar";

    //修改性别
    public static final String UPDATEUSERSEX = BaseUtil.AUTHCENTER+"user/updateUserSex";

    //修改座右铭
    public static final String UPDATEUSERMOTTO = BaseUtil.AUTHCENTER+ "user/updateUserMotto";

    //修改昵称
    public static final String UPDATEUSERNICKNAME = BaseUtil.AUTHCENTER+"user/updateUserNickName";

    //获取手机号验证码(设置页面进入)
    public static final String GETCHANGEPHONENUMBERVALIDCODE = BaseUtil.AUTHCENTER+"phoneShortMessage/getChangePhoneNumberValidCode";

    //获取验证码重置应用锁
    public static final String GETRESETAPPFUNCTIONUNLOCKVALIDCODE = BaseUtil.AUTHCENTER+"phoneShortMessage/getResetAppFunctionUnlockValidCode";

    //重置应用锁
    public static final String VALIDRESETAPPFUNCTIONUNLOCKVALIDCODE = BaseUtil.AUTHCENTER+"phoneShortMessage/validResetAppFunctionUnlockValidCode";

    //验证手机号验证码
    public static final String VALIDCHANGEPHONENUMBERVALIDCODE = BaseUtil.AUTHCENTER+"phoneShortMessage/validChangePhoneNumberValidCode";

    //获取新手机号短信验证码
    public static final String GETNEWPHONENUMBERVALIDCODE = BaseUtil.AUTHCENTER+"phoneShortMessage/getNewPhoneNumberValidCode";

    //震动-关闭
    public static final String CLOSEVIBRATION = BaseUtil.AUTHCENTER+ "userSetting/closeVibration";

    //声音-关闭
    public static final String CLOSEVOICE = BaseUtil.AUTHCENTER+ "userSetting/closeVoice";
    //震动-打开
    public static final String OPENVIBRATION = BaseUtil.AUTHCENTER+ "userSetting/openVibration";
    //地图定位保存
    public static final String LOCATIONSAVE = BaseUtil.AUTHCENTER+ "app-base/user-location/save";

    //声音-打开
    public static final String OPENVOICE = BaseUtil.AUTHCENTER +"userSetting/openVoice";
    //修改密码
    public static final String UPDATEPASSWORD = BaseUtil.AUTHCENTER +"user/updatePassword";
    //修改手机号码
    public static final String UPDATEPHONE = BaseUtil.AUTHCENTER +"user/updatePhone";
    //注销APP
    public static final String CANCELLATIONUSER = BaseUtil.AUTHCENTER +"userSetting/cancellationUser";
    //查询是否已开通支付
    public static final String OPENORNOT = BaseUtil.INTELLIGENCECENTER+"settlement-center/pension-account/openOrNot";
    //支付确认开通
    public static final String CONFIRMOPEN = BaseUtil.INTELLIGENCECENTER+"settlement-center/pension-account/confirmOpen";
    //支付确认更换手机号
    public static final String CONFIRMCHANGEADDRESS = BaseUtil.INTELLIGENCECENTER+"settlement-center/pension-account/confirmChangeAddress";
    //支付确认转账
    public static final String CONFIRMTRANSFER = BaseUtil.INTELLIGENCECENTER+"settlement-center/pension-account/confirmTransfer";
    //支付帐户详情
    public static final String CANCELLATIONUSERDETAIL = BaseUtil.INTELLIGENCECENTER+"settlement-center/pension-account/detail";
    //获取限额与密码手机号状态
    public static final String CANCELLATIONL = BaseUtil.INTELLIGENCECENTER+"settlement-center/pension-setting/detail";
    //查询我的支付联系人记录
    public static final String CANCELPERSONALPAGE = BaseUtil.INTELLIGENCECENTER+"settlement-center/pension-record/personalPage";
    //查询我最近转账的联系人
    public static final String RECENTTRANSFEROR = BaseUtil.INTELLIGENCECENTER+"settlement-center/pension-account/recentTransferor";
    //查询帐户分页
    public static final String SEARCHACCOUNTPAGE = BaseUtil.INTELLIGENCECENTER+"settlement-center/pension-account/searchAccountPage";
    //查询帐户分页 支付宝获取名称
    public static final String SEARCHACCOUNTPAGEGETNUMBER = BaseUtil.INTELLIGENCECENTER+"settlement-center/pension-account/getNumber";


    //获取app最新版本号
    public static final String LATEST= BaseUtil.APPBRACECENTER+"appVersion/latest";
    //获取文档链接
    public static final String PAGE= BaseUtil.APPBRACECENTER+"appVersion/page";
    //获取APP文档
    public static final String LISTTITLEBYTYPECODE= BaseUtil.APPBRACECENTER+"appDoc/listTitleByTypeCode";

    //意见反馈
    public static final String INSERT= BaseUtil.APPBRACECENTER+"appFeedback/insert";

    //查询我的候选号码
    public static final String QUERYMYCANDIDATEJUNBANNUMBERLIST= BaseUtil.APPBRACECENTER+"user-candidate-jun-ban-number/queryMyCandidateJunBanNumberList";

    //设置我选择的号码
    public static final String SETMYSELECTJUNBANNUMBER= BaseUtil.APPBRACECENTER+"user-candidate-jun-ban-number/setMySelectJunBanNumber";

    //图片识别
    public static final String IMAGEREC= BaseUtil.INTELLIGENCECENTER+"m/intelligence/imageRec";
    //获取语言列表
    public static final String GETTRANLANLIST= BaseUtil.INTELLIGENCECENTER+"m/tran/getTranLanList";
    //检测语言
    public static final String CHECKTRANLAN= BaseUtil.INTELLIGENCECENTER+"m/tran/checkTranLan";
    //图片翻译
    public static final String PICTURETRANSLATION= BaseUtil.INTELLIGENCECENTER+"m/tran/pictureTranslation";
    /**
     * The news endpoints from here to QUERYNEWSTYPELIST all append 'news-center/news/...' to
     * BaseUtil.INTELLIGENCECENTER. The pension-account, translation and estate paths use that same
     * base, so these services differ only by path segment.
     */
    public static final String ADDVIEWSANDHISTORY= BaseUtil.INTELLIGENCECENTER+"news-center/news/addViewsAndHistory";
    /**
     * None of the news paths carries a query suffix, so a search term or type id has to travel in
     * request parameters or a body, not by appending to the URL.
     */
    public static final String QUERYHOTSEARCHLIST= BaseUtil.INTELLIGENCECENTER+"news-center/news/queryHotSearchList";
    /**
     * QUERYINFO and QUERYNEWSINFO differ only in their last segment, queryInfo versus
     * queryNewsInfo, under the same news-center/news/ path.
     */
    public static final String QUERYINFO= BaseUtil.INTELLIGENCECENTER+"news-center/news/queryInfo";
    public static final String QUERYNEWSINFO= BaseUtil.INTELLIGENCECENTER+"news-center/news/queryNewsInfo";
    public static final String QUERYNEWSLISTBYKEYWORD= BaseUtil.INTELLIGENCECENTER+"news-center/news/queryNewsListByKeyword";
    public static final String QUERYNEWSLISTBYTYPE= BaseUtil.INTELLIGENCECENTER+"news-center/news/queryNewsListByType";
    /**
     * QUERYRECOMMENDNEWSLIST further down also resolves under news-center/news/, even though it is
     * declared outside this block.
     */
    public static final String QUERYNEWSTYPELIST= BaseUtil.INTELLIGENCECENTER+"news-center/news/queryNewsTypeList";
    //获取用户所在公司的地址
    public static final String GETCOMPANYADDRESS= BaseUtil.INTELLIGENCECENTER+"estate-center/group-buying-employee/getCompanyAddress";
    /**
     * Like GETCOMPANYADDRESS above, this goes to an 'estate-center/' path under the
     * INTELLIGENCECENTER prefix.
     */
    public static final String GETSERVICETELANDHOUSEKEEPERTEL= BaseUtil.INTELLIGENCECENTER+"estate-center/estate-company/getServiceTelAndHouseKeeperTel";
    public static final String QUERYRECOMMENDNEWSLIST= BaseUtil.INTELLIGENCECENTER+"news-center/news/queryRecommendNewsList";
    /**
     * Here 'appbrace-center/' is a path segment under INTELLIGENCECENTER. It is distinct from the
     * BaseUtil.APPBRACECENTER prefix used by LATEST, PAGE and INSERT, so the two do not move
     * together if either base changes.
     */
    public static final String QUERYSMALLVIDEOLIST= BaseUtil.INTELLIGENCECENTER+"appbrace-center/small-video/page";
    /**
     * LIVELIST mirrors QUERYSMALLVIDEOLIST: it has the same prefix, the same appbrace-center
     * segment and the same '/page' ending.
     */
    public static final String LIVELIST= BaseUtil.INTELLIGENCECENTER+"appbrace-center/app-live-broad/page";
    /**
     * LIVEONCLICK is the only endpoint here ending in '/', so a caller appends an identifier:
     * LIVEONCLICK + 42 yields a URL ending '.../app-live-broad/addNumber/42'.
     */
    public static final String LIVEONCLICK= BaseUtil.INTELLIGENCECENTER+"appbrace-center/app-live-broad/addNumber/";
    //轮播图
    public static final String rotationChat = BaseUtil.INTELLIGENCECENTER+"appbrace-center/appRotation/queryListBytype";
    //标签
    public static final String getLabel = BaseUtil.INTELLIGENCECENTER+"appbrace-center/tagHtml/tree";
}
