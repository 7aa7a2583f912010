package com.milelix.junbanpt.utils.net;

/**
 * Service prefixes of the app's backend. Every prefix is built from one setting, the Java system
 * property "backend.url" (default "http://127.0.0.1:18080/", the backend stand-in on loopback),
 * and ends with "/", so the endpoint paths in Constant and CommonService are appended directly.
 * Each service has its own path segment under that base, e.g. AUTHCENTER = base + "authcenter/".
 */
public class BaseUtil {

    /**
     * The backend base address, always ending with "/".
     */
    public static final String BASE_URL = baseUrl();

    //认证中心
    public static final String AUTHCENTER = BASE_URL + "authcenter/";
    //业务网关
    public static final String INTELLIGENCECENTER = BASE_URL + "intelligencecenter/";
    //翻译等第三方能力
    public static final String INTELLIGENCECENTERTT = BASE_URL + "intelligencecentertt/";
    //图片、视频等静态文件
    public static final String IMAGE_FRONT = BASE_URL + "image/";
    //消息中心
    public static final String MESSAGECENTER = BASE_URL + "messagecenter/";
    //app支撑中心
    public static final String APPBRACECENTER = BASE_URL + "appbracecenter/";
    //文件中心
    public static final String FILECENTER = BASE_URL + "filecenter/";
    //邀请分享页
    public static final String SHARE_INVITE_URL = BASE_URL + "share/";
    //跑腿费用规则页
    public static final String ErandFeeURL = BASE_URL + "erandfee/";
    //管理后台业务
    public static final String ADMINBIZ = BASE_URL + "adminbiz/";
    //订单、支付
    public static final String HOST = BASE_URL + "host/";
    //群二维码
    public static final String Group_URL = BASE_URL + "group/";
    //抓拍/识别
    public static final String CAPTURECENTER = BASE_URL + "capturecenter/";

    private static String baseUrl() {
        String url = System.getProperty("backend.url", "http://127.0.0.1:18080/");
        return url.endsWith("/") ? url : url + "/";
    }
}
