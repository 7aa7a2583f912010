/*
 * Runs keyword searches for points of interest through the AMap PoiSearch service and pushes the
 * results into a PoiItemAdapter. One process-wide instance holds the adapter, the latest PoiSearch
 * and the application context. A screen attaches its adapter with setAdapter and then calls
 * onSearch. The asynchronous reply arrives in onPoiSearched, which turns each PoiItem into a
 * LocationBean and replaces the adapter's list.
 */
package com.milelix.junbanpt.im.third.location.ui.view;

import android.content.Context;
import android.util.Log;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.milelix.junbanpt.im.third.location.ui.adapter.PoiItemAdapter;
import com.milelix.junbanpt.module.ai.bean.LocationBean;
import com.milelix.junbanpt.utils.ToastUtils;

import java.util.ArrayList;

public class PoiItemSearchTask implements PoiSearch.OnPoiSearchListener {
    /**
     * Shared by all callers, so whichever adapter was set last receives the results of every
     * search.
     */
    private static PoiItemSearchTask mInstance;

    private PoiItemAdapter adapter;
    private PoiSearch mSearch;
    private Context mContext;

    private PoiItemSearchTask(Context context){
        this.mContext = context.getApplicationContext();
    }

    /**
     * Double-checked lazy creation; only the application context from the first call is kept, and later
     * contexts are ignored.
     */
    public static PoiItemSearchTask getInstance(Context context) {
        if (mInstance == null) {
            synchronized (PoiItemSearchTask.class) {
                if (mInstance == null) {
                    mInstance = new PoiItemSearchTask(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns this for chaining; null releases the adapter when its screen is destroyed.
     */
    public PoiItemSearchTask setAdapter(PoiItemAdapter adapter){
        this.adapter = adapter;
        return this;
    }


    /**
     * Each call builds a fresh Query and PoiSearch, overwriting mSearch, and limits hits to a
     * circle of radius 100000 around lat, lng; the reply comes back on this object's
     * onPoiSearched.
     */
    public void onSearch(String query, String city, double lat, double lng){
        PoiSearch.Query mQuery = new PoiSearch
                .Query(query, "", city);
        mSearch = new PoiSearch(mContext, mQuery);
        mSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 100000));
        mSearch.setOnPoiSearchListener(this);
        mSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Any code but success, or a null result, leaves the adapter
        // untouched. Without an adapter (its screen is gone) the result is dropped.
        if (i==AMapException.CODE_AMAP_SUCCESS && poiResult != null && adapter != null) {
            PoiSearch.Query query = poiResult.getQuery();
            if (query != null) {
                // A new list is built on every successful reply, so the adapter's earlier items
                // are replaced rather than added to.
                ArrayList<LocationBean> datas = new ArrayList<>();
                ArrayList<PoiItem> pois = poiResult.getPois();
                for (PoiItem poiItem : pois) {
                    LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                    double longitude = latLonPoint.getLongitude();
                    double latitude = latLonPoint.getLatitude();
                    String title = poiItem.getTitle();
                    // Province, city and snippet are joined with no separator to form the address
                    // text that the adapter shows as the row's detail.
                    String address = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getSnippet();
                    LocationBean model = new LocationBean(longitude, latitude,title, address,
                            poiItem.getAdCode());
                    datas.add(model);
                }
                // An empty result is still handed to the adapter, clearing the previous rows,
                // after the toast tells the user nothing was found nearby.
                if (pois.size() == 0) {
                    ToastUtils.show(mContext, "在附近未搜索到结果。");
                }
                adapter.setData(datas);
                adapter.notifyDataSetChanged();
                Log.e("datas", "datas======"+adapter.getCount());
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
