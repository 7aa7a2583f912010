/*
 * Keeps the most recent location fix for shared use across the app. start sets up a location
 * request with one-shot mode turned off. Each callback stores the coordinates and the
 * AMapLocation, then posts SUCCESS.
 */
package com.milelix.junbanpt.module.business.vm;

import androidx.lifecycle.MutableLiveData;

import com.amap.api.location.AMapLocation;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.utils.MyApplication;

//全局共用一个定位结果的单例
public class BusiLocationHelper {
    public double lati;
    public double longti;
    public AMapLocation aMapLocation;
    private BusiLocationHelper() {
    }
    public static BusiLocationHelper getInstance(){
        return BusiLocationHelperInstance.instance;
    }
    /**
     * The holder class is initialized on first getInstance, so the instance is created lazily and
     * exactly once under JVM class-initialization rules.
     */
    static class BusiLocationHelperInstance{
        private static BusiLocationHelper instance=new BusiLocationHelper();
    }

    public MutableLiveData<LOCATION_RESULT> locationCallback=new MutableLiveData<>();
    public void start() {
        // Each call creates a new LocationUtil, so repeated calls start separate requests that all
        // write these same fields.
        LocationUtil locationUtil = new LocationUtil();
        locationUtil.isOnceLocation(false);
        locationUtil.setLocationCallBack((city, lati, longti, aMapLocation) -> {
            this.lati=lati;
            this.longti=longti;
            // The fields are written before the post, so an observer reacting to SUCCESS reads the
            // fix that triggered it.
            this.aMapLocation=aMapLocation;
            locationCallback.postValue(LOCATION_RESULT.SUCCESS);
        });
        locationUtil.startLocate(MyApplication.myApplication);
    }

    /**
     * SUCCESS is the only value, so observers never receive a failure signal.
     */
    public enum LOCATION_RESULT{
        SUCCESS
    }
}
