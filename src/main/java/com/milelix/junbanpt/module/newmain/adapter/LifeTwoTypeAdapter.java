/*
 * Renders each child entry of a life type as one text label, with BaseQuickAdapter taking the row
 * layout from the caller and reporting item taps through its own click listener.
 */
package com.milelix.junbanpt.module.newmain.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.newmain.bean.LifeTypeBean;

import java.util.List;

public class LifeTwoTypeAdapter extends BaseQuickAdapter<LifeTypeBean.Data.Children, BaseViewHolder> {

    public LifeTwoTypeAdapter(int layoutResId, @Nullable List<LifeTypeBean.Data.Children> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LifeTypeBean.Data.Children labels) {
        // The row layout given to the constructor is expected to contain the tv_type view that
        // receives the label.
        helper.setText(R.id.tv_type,labels.getLabel());
    }
}
