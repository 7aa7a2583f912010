/*
 * Binds one grid cell per MainListClickBean: its icon resource, its label text, and the bean's own
 * click listener attached to the whole cell.
 */
package com.milelix.junbanpt.module.netphone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.bean.MainListClickBean;

import java.util.List;

public class TalkFragmentClickAdapter extends BaseQuickAdapter<MainListClickBean, BaseViewHolder> {

    public TalkFragmentClickAdapter(List<MainListClickBean> data) {
        super(R.layout.item_main_list_click, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainListClickBean bean) {
        helper.setImageResource(R.id.pic, bean.getIcon());
        helper.setText(R.id.label, bean.getLabel());
        // Set on every bind, so a recycled cell carries the current bean's listener rather than a
        // previous item's.
        helper.itemView.setOnClickListener(bean.getOnClickListener());
    }
}
