/*
 * Shows nearby map POI search results as rows with a title, a distance and a full address. An icon
 * and a highlighted title color appear when the PoiItem's indoor-map flag is set.
 */
package com.milelix.junbanpt.module.runerrands.adapter;

import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;

import java.util.List;

public class RunNewNearPoiNameAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public RunNewNearPoiNameAdapter(int layoutResId, @Nullable List<PoiItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        Log.e("getTitle", "============" + item.getCityName());
        helper.setText(R.id.tv, item.getTitle());
        // Distances above 1000 switch to kilometres by dividing by 1000.0, so 1500 shows "1.5km"
        // while exactly 1000 stays "1000m".
        if (item.getDistance() > 1000) {
            helper.setText(R.id.tv_distance, item.getDistance() / 1000.0 + "km");
        } else {
            helper.setText(R.id.tv_distance, item.getDistance() + "m");

        }
        // The province, city, ad name and snippet strings are concatenated with no separator.
        helper.setText(R.id.tv_address, item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());
        if (item.isIndoorMap()) {
            helper.getView(R.id.iv).setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.color_FF5A47));
        } else {
            // INVISIBLE keeps the icon's space, so titles stay aligned with rows that show it.
            helper.getView(R.id.iv).setVisibility(View.INVISIBLE);
            helper.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.color_3));
        }
    }
}
