/*
 * Lists nearby places by name only. Each row writes the place name into tv and hides the
 * tv_address view.
 */
package com.milelix.junbanpt.module.arround.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.bean.ArroundPlaceBean;

import java.util.List;

public class NearPoiNameAdapter extends BaseQuickAdapter<ArroundPlaceBean.DataBean, BaseViewHolder> {

    private String type;
    public NearPoiNameAdapter(int layoutResId, List<ArroundPlaceBean.DataBean> data,String type) {
        super(layoutResId, data);
        this.type=type;

    }

    @Override
    protected void convert(BaseViewHolder helper, ArroundPlaceBean.DataBean item) {
        helper.setText(R.id.tv,item.getName());
        // This is set on every bind so that each recycled row stays without an address line.
        helper.getView(R.id.tv_address).setVisibility(View.GONE);

    }
}
