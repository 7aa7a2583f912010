/*
 * Lists TobeusedBean records in rows of the caller's layout through BaseQuickAdapter, which
 * inflates each row and keeps the data list.
 */
package com.milelix.junbanpt.module.Property.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;

import java.util.List;

public class ChooseAddressAdapter extends BaseQuickAdapter<TobeusedBean.DataBean.RecordsBean, BaseViewHolder> {
    public ChooseAddressAdapter(int layoutResId, List<TobeusedBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Binds no record field and registers no clicks, so each row looks exactly like the inflated
     * layout.
     */
    @Override
    protected void convert(BaseViewHolder helper, TobeusedBean.DataBean.RecordsBean item) {

    }
}
