/*
 * Lists area type entries, writing each entry's label into the tv view of the given row layout and
 * logging that label on every bind.
 */
package com.milelix.junbanpt.module.arround.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.bean.ArroundTypeBean;

import java.util.List;

public class SelectAllAdapter extends BaseQuickAdapter<ArroundTypeBean.DataBean, BaseViewHolder> {


    public SelectAllAdapter(int layoutResId, List<ArroundTypeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArroundTypeBean.DataBean item) {
        // This logs at error level on each bind, so scrolling a long list writes one log line per
        // row shown.
        Log.e("getTitle","============"+item.getLabel());
        helper.setText(R.id.tv,item.getLabel());
    }
}
