package com.milelix.junbanpt.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;

import java.util.List;

public class UsedAdapter extends BaseQuickAdapter<TobeusedBean.DataBean.RecordsBean, BaseViewHolder> {

    public UsedAdapter(int layoutResId, List<TobeusedBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TobeusedBean.DataBean.RecordsBean item) {

    }
}
