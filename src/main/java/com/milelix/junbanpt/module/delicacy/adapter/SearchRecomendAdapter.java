/*
 * Binds each DataBean from the around-type list into a quick-adapter row by writing its label into
 * the view with id tv; the row layout comes from the resource id passed to the constructor.
 */
package com.milelix.junbanpt.module.delicacy.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.bean.ArroundTypeBean;

import java.util.List;

public class SearchRecomendAdapter extends BaseQuickAdapter<ArroundTypeBean.DataBean, BaseViewHolder> {
    public SearchRecomendAdapter(int layoutResId, @Nullable List<ArroundTypeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArroundTypeBean.DataBean bean) {
        holder.setText(R.id.tv, bean.getLabel());
    }

}
