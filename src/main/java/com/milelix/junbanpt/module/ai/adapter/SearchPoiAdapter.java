/*
 * Binds search results with a name and a label of category plus distance. When no "lat" value is
 * stored in SpUtils, the distance is the item's own distance string, read as meters. Otherwise the
 * straight-line distance from the stored lat and lng to the item's coordinates is computed with
 * AMapUtils. Both paths switch from meters to kilometers at 1000 and use two decimals.
 */
package com.milelix.junbanpt.module.ai.adapter;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.SearchPoiBean;
import com.milelix.junbanpt.utils.SpUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SearchPoiAdapter extends BaseQuickAdapter<SearchPoiBean, BaseViewHolder> {

    public SearchPoiAdapter(int layoutResId, @Nullable List<SearchPoiBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchPoiBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // The item's latitude and longitude are parsed on every bind, and text that is not numeric
        // throws NumberFormatException.
        LatLng poi1 = new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()));
        if (TextUtils.isEmpty((String) SpUtils.get(mContext, "lat", ""))) {
            // The distance must parse as an integer. 2500 gives "<category> 2.50km". 350 gives
            // "<category> 350.00m", because the int goes through the same two-decimal pattern.
            int distance = Integer.parseInt(item.getDistance());
            Log.e("lat", "lat==sp========" + (String) SpUtils.get(mContext, "lat", ""));
            float km = distance / 1000f;
            DecimalFormat df = new DecimalFormat("0.00");
            String distance1 = df.format(km);
            if (distance < 1000) {
                helper.setText(R.id.tv_distance, item.getCategory() + " " + df.format(distance) + "m");
            } else {
                helper.setText(R.id.tv_distance, item.getCategory() + " " + distance1 + "km");
            }
        } else {
            Log.e("lat", "lat==sp=dddd=======" + (String) SpUtils.get(mContext, "lat", ""));
            // Both stored strings must parse as doubles, and the result is a float distance in
            // meters.
            float distance = AMapUtils.calculateLineDistance(new LatLng(
                            Double.parseDouble((String) SpUtils.get(mContext, "lat", "")),
                            Double.parseDouble((String) SpUtils.get(mContext, "lng", ""))),
                    poi1);
            DecimalFormat df = new DecimalFormat("0.00");
            // Below 1000, a distance of 412.3 shows "412.30m". From 1000 up, 1534 is divided to
            // 1.534 and shows "1.53km".
            if (distance < 1000) {
                String distance1 = df.format(distance);
                helper.setText(R.id.tv_distance, item.getCategory() + " " + distance1 + "m");
            } else {
                String distance1 = df.format(distance / 1000f);
                helper.setText(R.id.tv_distance, item.getCategory() + " " + distance1 + "km");
            }
        }
    }
}
