/*
 * Binds each NaviItemBean to one row of the route list through the layout passed in. Length and
 * time are formatted with MapUtil, and the checked route is coloured blue, the others dark grey.
 */
package com.milelix.junbanpt.module.arround.navi.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.navi.bean.NaviItemBean;
import com.milelix.junbanpt.module.arround.util.MapUtil;

import java.util.List;

/**
 * The calculated routes to choose from: name, travel time and length; the checked one is
 * highlighted.
 */
public class NaviAdapter extends BaseQuickAdapter<NaviItemBean, BaseViewHolder> {

    public NaviAdapter(int layoutResId, List<NaviItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NaviItemBean item) {
        int color = item.isCheck() ? Color.parseColor("#3697FF") : Color.parseColor("#333333");
        // Both colours are set on every bind because rows are recycled, and the length keeps the
        // layout's colour. A length of 12345 m shows as 12.3公里, 850 m as 850米.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, MapUtil.getFriendlyTime(item.getMinute()))
                .setText(R.id.tv_distance, MapUtil.getFriendlyLength(item.getDistance()))
                .setTextColor(R.id.tv_name, color)
                .setTextColor(R.id.tv_time, color);
    }
}
