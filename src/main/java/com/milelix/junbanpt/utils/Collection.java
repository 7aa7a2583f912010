/*
 * Builds an analytics record for an event and posts it as JSON, but only for logged-in users.
 * getCollection gathers active time, network type, brand, OS, screen size, sex and area code.
 * Brand, OS and screen size are cached in shared preferences on first use and read back on later
 * calls. netCollection turns those values, plus stored location and user fields, into a request
 * map. The server reply is ignored, since every callback of the result handler is empty.
 */
package com.milelix.junbanpt.utils;

import android.content.Context;
import android.os.Build;

import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.netphone.adapter.NoContactDetailsAdapter;
import com.milelix.junbanpt.module.netphone.fragment.CallFragment;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据埋点上传
 */

public class Collection {

    // 数据上传
    public static void getCollection(Context context, String eventKey) {
        // Only the exact stored string "true" counts as logged in; any other value, including the
        // empty default, skips the upload.
        if (!SpUtils.get(context, "isLogin", "").equals("true")) {
            return;
        }

        // calculateTime
        long diff = NoContactDetailsAdapter.getTimeCompareSize(CallFragment.getTime(), MainNowActivity.time) / 1000;
        // The whole difference in seconds is kept. A difference of 125 seconds gives 125.
        long sec = diff;
        int activeDuration = (int) sec;     // 活跃时长(秒)

        // 网络类型
        String deviceConnect = NetBroadcastReceiver.getNetworkConnectionType(context);

        // 品牌
        String deviceBrand = "";
        // Brand is worked out once and cached; an unrecognised brand caches the empty string, so
        // later calls send no deviceBrand at all.
        if (!SpUtils.contains(context, "deviceBrand")) {
            // Below API 23 nothing is stored, so the brand stays empty and this check runs again
            // on every call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Each branch calls checkPhoneFirmCollection again; the "honor", "lenovo", "sony",
                // "lg" and "htc" results carry no "is" prefix, matching what that method returns.
                if (checkPhoneFirmCollection().equals("isHuawei")) {
                    deviceBrand = "华为";
                } else if (checkPhoneFirmCollection().equals("isXiaomi")) {
                    deviceBrand = "小米";
                } else if (checkPhoneFirmCollection().equals("isOppo")) {
                    deviceBrand = "Oppo";
                } else if (checkPhoneFirmCollection().equals("isVivo")) {
                    deviceBrand = "vivo";
                } else if (checkPhoneFirmCollection().equals("isMeizu")) {
                    deviceBrand = "魅族";
                } else if (checkPhoneFirmCollection().equals("isSamsung")) {
                    deviceBrand = "三星";
                } else if (checkPhoneFirmCollection().equals("isLetv")) {
                    deviceBrand = "乐视";
                } else if (checkPhoneFirmCollection().equals("isSmartisan")) {
                    // 锤子
                    deviceBrand = "锤子";
                } else if (checkPhoneFirmCollection().equals("honor")) {
                    deviceBrand = "荣耀";
                } else if (checkPhoneFirmCollection().equals("lenovo")) {
                    deviceBrand = "联想";
                } else if (checkPhoneFirmCollection().equals("sony")) {
                    deviceBrand = "索尼";
                } else if (checkPhoneFirmCollection().equals("lg")) {
                    deviceBrand = "LG";
                } else if (checkPhoneFirmCollection().equals("htc")) {
                    deviceBrand = "HTC";
                }
                SpUtils.put(context, "deviceBrand", deviceBrand);
            }
        } else {
            // Appending to the empty string just yields the cached value.
            deviceBrand += SpUtils.get(context, "deviceBrand", "");
        }

        // 系统
        String deviceOs = "";
        if (!SpUtils.contains(context, "deviceOs")) {
            deviceOs = "Android";
            // Harmony is detected only on devices whose brand resolved to Huawei; any other brand,
            // or an empty one below API 23, is recorded as Android.
            if (deviceBrand.equals("华为") && isHarmonyOS()) {
                deviceOs = "Harmony";
            }
            SpUtils.put(context, "deviceOs", deviceOs);
        } else {
            deviceOs += SpUtils.get(context, "deviceOs", "");
        }

        // 分辨率
        String deviceSize = "";
        if (!SpUtils.contains(context, "deviceSize")) {
            // Stored as width X height pixels from the current display metrics, so a later
            // rotation or resolution change does not update the cached value.
            deviceSize = getPingMuSize(context);
            SpUtils.put(context, "deviceSize", deviceSize);
        } else {
            deviceSize += SpUtils.get(context, "deviceSize", "");
        }

        // 性别
        String sex = (SpUtils.get(context, "sex", "").equals("0")) ? "男" : "女";

        // 地区ID
        String areaCode = SpUtils.get(context, "getAdCode", "") + "";

        netCollection(context, eventKey, activeDuration, deviceBrand, deviceOs, deviceSize, sex, deviceConnect, areaCode);
    }

    // 接口请求
    public static void netCollection(Context context, String eventKey, int activeDuration,
                                     String deviceBrand, String deviceOs, String deviceSize, String sex,
                                     String deviceConnect, String areaCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("eventKey", eventKey);                                          // 页面埋点code
        map.put("activeDuration", activeDuration);                              // 活跃时长
        // The session id is the stored user id with the current epoch milliseconds appended, so
        // each call gets a new id.
        map.put("sessionId", SpUtils.get(context, "userId", "") + "" + System.currentTimeMillis());  // 会话id

        // 地区
        if (areaCode.equals("")) {
            // Without an area code only a province code of "-1" is sent, and the city and district
            // keys are left out.
            map.put("provinceCode", "-1");
        } else {
            // The code is read as a six-digit administrative code: "440305" gives province
            // "440000", city "440300" and district "440305". At least four characters are
            // required, or substring throws.
            map.put("provinceCode", areaCode.substring(0, 2) + "0000");
            map.put("cityCode", areaCode.substring(0, 4) + "00");
            String districtCode = areaCode;
            map.put("districtCode", districtCode);
        }

        // Latitude and longitude are each sent only when stored, so one can be present without the
        // other.
        if (!SpUtils.get(context, "lat", "").equals("")) {
            map.put("latitude", SpUtils.get(context, "lat", "") + "");                 // 纬度
        }

        if (!SpUtils.get(context, "lng", "").equals("")) {
            map.put("longitude", SpUtils.get(context, "lng", "") + "");                 // 经度
        }

        // Empty device fields are left out of the map rather than sent as empty strings.
        if (!deviceBrand.equals("")) {
            map.put("deviceBrand", deviceBrand);                                 // 设备品牌
        }

        if (!deviceOs.equals("")) {
            map.put("deviceOs", deviceOs);                                     // 设备系统android/ios,鸿蒙
        }

        if (!deviceSize.equals("")) {
            map.put("deviceSize", deviceSize);                                // 分辨率（宽*高）
        }

        if (!deviceConnect.equals("")) {
            map.put("deviceConnect", deviceConnect);                                 // 硬件连接类型（wifi，4g,5g,以太网等）
        }

        map.put("phoneNumber", SpUtils.get(context, "userName", "") + "");           // 用户电话号码
        map.put("sex", sex);                                                    // 用户性别
        map.put("registerDate", SpUtils.get(context, "regTime", "") + "");           // 小老板注册时间

        RetrofitManager.sendPostRequestJson(Constant.CAPTUREINSERT, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onResult(ExampleResult net) {
            }
        });
    }

    /*
       * 判断手机厂商
       */
    public static String checkPhoneFirmCollection() {
        // Matching is on the lower-cased brand string, so "HUAWEI" and "Huawei" both give
        // "isHuawei"; any brand not listed returns the empty string.
        String manufacturerName = android.os.Build.BRAND.toLowerCase();
        if (manufacturerName.equals("htc") && android.os.Build.BRAND != null) {
            return "htc";
        } else if (manufacturerName.equals("lg") && android.os.Build.BRAND != null) {
            return "lg";
        } else if (manufacturerName.equals("sony") && android.os.Build.BRAND != null) {
            return "sony";
        } else if (manufacturerName.equals("lenovo") && android.os.Build.BRAND != null) {
            return "lenovo";
        } else if (manufacturerName.equals("honor") && android.os.Build.BRAND != null) {
            return "honor";
        } else if (manufacturerName.equals("huawei") && android.os.Build.BRAND != null) {
            return "isHuawei";
        } else if (manufacturerName.equals("xiaomi") && android.os.Build.BRAND != null) {
            return "isXiaomi";
        } else if (manufacturerName.equals("oppo") && android.os.Build.BRAND != null) {
            return "isOppo";
        } else if (manufacturerName.equals("vivo") && android.os.Build.BRAND != null) {
            return "isVivo";
        } else if (manufacturerName.equals("meizu") && android.os.Build.BRAND != null) {
            return "isMeizu";
        } else if (manufacturerName.equals("samsung") && android.os.Build.BRAND != null) {
            return "isSamsung";
        } else if (manufacturerName.equals("letv") && android.os.Build.BRAND != null) {
            return "isLetv";
        } else if (manufacturerName.equals("smartisan") && android.os.Build.BRAND != null) {
            return "isSmartisan";
        } else {
            return "";
        }
    }

    private static final String HARMONY_OS = "harmony"; //鸿蒙系统在手机space的osBrand会返回harmony
    /**
     * 判断手机系统是否为华为鸿蒙系统
     *  */
    public static boolean isHarmonyOS() {
        try {
            final Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is invoked reflectively as a static method; on devices without the Huawei
            // class, Class.forName throws and the catch turns that into false.
            final Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            // Comparing from the constant side keeps a null osBrand from throwing and yields
            // false.
            return HARMONY_OS.equals(osBrand);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 获取分辨率
    public static String getPingMuSize(Context ctx) {
        float r1 = ctx.getResources().getDisplayMetrics().xdpi;
        float r2 = ctx.getResources().getDisplayMetrics().ydpi;

        String widthPixels = ctx.getResources().getDisplayMetrics().widthPixels + "";
        String heightPixels = ctx.getResources().getDisplayMetrics().heightPixels + "";//返回屏幕的绝对高度（单位：像素）
        // A 1080 by 2340 display gives "1080X2340", with an upper-case X as separator.
        String pingMuSize = widthPixels + "X" + heightPixels + "";

        return pingMuSize;
    }
}
