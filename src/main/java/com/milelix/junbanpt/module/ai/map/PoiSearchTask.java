/*
 * Runs AMap POI searches for a picker and fills its list. One instance is shared by the whole app.
 * The caller attaches a PoiAdapter with setAdapter and then calls onSearch; the asynchronous reply
 * is turned into LocationBean rows that replace the adapter's data. Each search takes a sequence
 * number, and only the reply to the latest search is used.
 */
package com.milelix.junbanpt.module.ai.map;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.milelix.junbanpt.module.ai.adapter.PoiAdapter;
import com.milelix.junbanpt.module.ai.bean.LocationBean;
import com.milelix.junbanpt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared AMap POI search around a point; its results replace the rows of the attached
 * PoiAdapter.
 */
public class PoiSearchTask implements PoiSearch.OnPoiSearchListener {
    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static PoiSearchTask sInstance;
    private final Context context;
    /**
     * Replaced by each setAdapter call; a reply goes to whichever adapter is attached when it
     * arrives.
     */
    private PoiAdapter adapter;
    private int searchSeq;

    private PoiSearchTask(Context context) {
        // Keeps only the application context, so the shared instance holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized PoiSearchTask getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PoiSearchTask(context);
        }
        return sInstance;
    }

    public PoiSearchTask setAdapter(PoiAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * Searches keyword in city ("" for anywhere) within 100 km of lat/lng; results arrive in
     * onPoiSearched.
     */
    public void onSearch(String keyword, String city, double lat, double lng) {
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        // Asks only for the first page, holding at most 20 places.
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch search = new PoiSearch(context, query);
        // The radius is in metres: 100000 is the 100 km bound.
        search.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 100000));
        // Example: search 2 is sent before search 1 answers. When search 1's reply arrives, its
        // seq 1 no longer equals searchSeq 2, so the reply is dropped.
        final int seq = ++searchSeq;
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int code) {
                if (seq == searchSeq) {
                    PoiSearchTask.this.onPoiSearched(poiResult, code);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int code) {
            }
        });
        search.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // With no adapter attached the reply is dropped and no toast is shown.
        if (adapter == null) {
            return;
        }
        if (code != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
            ToastUtils.show(context, "搜索失败，请稍后重试。");
            // On failure the list is emptied, so rows from an earlier search are not left showing.
            adapter.setData(new ArrayList<LocationBean>());
            return;
        }
        List<LocationBean> rows = new ArrayList<>();
        if (poiResult.getPois() != null) {
            for (PoiItem poiItem : poiResult.getPois()) {
                LatLonPoint point = poiItem.getLatLonPoint();
                // Joins province, city, district and snippet with no separator.
                String address = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet();
                rows.add(new LocationBean(point.getLongitude(), point.getLatitude(), poiItem.getTitle(), address, poiItem.getAdCode()));
            }
        }
        if (rows.isEmpty()) {
            ToastUtils.show(context, "在附近未搜索到结果。");
        }
        adapter.setData(rows);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {
    }
}
