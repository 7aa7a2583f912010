/*
 * Lists map search results of type PoiItem, showing each point's title and a one-line address.
 */
package com.milelix.junbanpt.module.arround.adapter;

import android.util.Log;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;

import java.util.List;

public class NewNearPoiNameAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {


    public NewNearPoiNameAdapter(int layoutResId, List<PoiItem> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        Log.e("getTitle","============"+item.getCityName());
        helper.setText(R.id.tv,item.getTitle());
        // The parts are joined with no separator: province, city, ad name and snippet run together
        // as one string.
        helper.setText(R.id.tv_address, item.getProvinceName()+ item.getCityName()+item.getAdName()+item.getSnippet());
    }
}
