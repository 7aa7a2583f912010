/*
 * Lists nearby places as rows showing each LocationBean's name and address. It also takes a type
 * string in its constructor and keeps it in a field.
 */
package com.milelix.junbanpt.module.runerrands.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.dao.LocationBean;

import java.util.List;

public class RunNearAdapter extends BaseQuickAdapter<LocationBean, BaseViewHolder> {

    String type;

    public RunNearAdapter(int layoutResId, @Nullable List<LocationBean> data, String type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationBean item) {
        // Name and address go to separate text views as given, with no formatting.
        helper.setText(R.id.tv, item.getName());
        helper.setText(R.id.tv_address, item.getAddress());

    }

}
