/*
 * Wraps an AMap location client. startLocate builds a battery-saving client that reports every
 * 2000 ms, or reports once if isOnceLocation(true) was called first, and registers this object as
 * its listener. Each successful result is joined into one address string and passed with its
 * coordinates to the success callback. A failed result passes its error code to the failure
 * callback. Both callbacks are read on every result, so they can be set or cleared at any time.
 * onDestroyLocation tears the client down.
 */
package com.milelix.junbanpt.module.ai.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationUtil implements AMapLocationListener {


    private ILocationCallBack callBack;

    private ILocationFailCallBack failCallBack;

    private AMapLocationClient aMapLocationClient;

    private AMapLocationClientOption clientOption;


    /**
     * Read only inside startLocate, so isOnceLocation has to be called before it to take effect.
     * The default is continuous updates.
     */
    private boolean isOnce = false;


    /**
     * 高德定位
     *
     * @param context
     */
    public void startLocate(Context context) {
        // Each call replaces the client held in this field, and onDestroyLocation acts only on
        // whichever client was created last.
        aMapLocationClient = new AMapLocationClient(context);
        aMapLocationClient.setLocationListener(this);
        clientOption = new AMapLocationClientOption();

        //设置定位为低功耗模式
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //是否返回逆地址信息
        clientOption.setNeedAddress(true);
        //是否单次定位
        clientOption.setOnceLocation(isOnce);
        //是否开启WIFI扫描
        clientOption.setWifiActiveScan(true);
        //是否允许模拟位置
        clientOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        clientOption.setInterval(2000);

        aMapLocationClient.setLocationOption(clientOption);
        aMapLocationClient.startLocation();

    }


    /**
     * 销毁定位
     */
    public void onDestroyLocation() {
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
    }


    /**
     * 是否要单次定位
     *
     * @param once
     */
    public void isOnceLocation(boolean once) {
        isOnce = once;
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means success; any other code takes the failure branch.
            if (aMapLocation.getErrorCode() == 0) {
                //解析定位结果

                //定位信息
                String country = aMapLocation.getCountry();//获取国家
                String province = aMapLocation.getProvince();//获取省份
                String city = aMapLocation.getCity();//获取城市
                String district = aMapLocation.getDistrict();//获取城区
                String street = aMapLocation.getStreet();//街道信息
                double latitude = aMapLocation.getLatitude();//获取纬度
                double longitude = aMapLocation.getLongitude();//获取经度
                Log.e("AmapError", "location Error, ErrCode:"
                        + latitude + ", errInfo:"
                        + longitude);

                if (callBack != null) {
                    // The five address parts are joined with no separator, as
                    // country+province+city+district+street. A null part appears as the text
                    // "null" because of string concatenation.
                    callBack.callBack(country + province + city + district + street, latitude, longitude, aMapLocation);
                }
            } else {
                //定位失败
                if (failCallBack != null) {
                    // Only the error code is passed on; the error info is only logged.
                    failCallBack.failcallBack(aMapLocation.getErrorCode());
                }
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());


            }

        }
    }


    /**
     * 设置失败回调
     *
     * @param failCallBack
     */
    public void setLocationFailCallBack(ILocationFailCallBack failCallBack) {
        this.failCallBack = failCallBack;
    }

    /**
     * 定位的回调
     */

    public void setLocationCallBack(ILocationCallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * remove 回调
     */
    public void removeLocationCallback() {
        // Only the success callback is cleared; the failure callback stays registered.
        this.callBack = null;
    }

    public interface ILocationCallBack {
        void callBack(String address, double latitude, double longitude, AMapLocation aMapLocation);
    }

    public interface ILocationFailCallBack {
        void failcallBack(int erroCode);
    }
}
