package com.milelix.junbanpt.module.medicalcare.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;

import java.util.List;

/**
 * One health card row; a tap on its QR icon (ivClick) goes to the adapter's
 * OnItemChildClickListener.
 */
public class MyHealthyCardAdapter extends BaseQuickAdapter<TobeusedBean.DataBean.RecordsBean, BaseViewHolder> {

    public MyHealthyCardAdapter(int layoutResId, List<TobeusedBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TobeusedBean.DataBean.RecordsBean item) {
        helper.addOnClickListener(R.id.ivClick);
    }
}
