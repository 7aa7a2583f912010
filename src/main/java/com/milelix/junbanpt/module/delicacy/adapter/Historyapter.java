/*
 * Binds each search-history record's contact text into the row's single text view.
 */
package com.milelix.junbanpt.module.delicacy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.delicacy.bean.SearchDelicacyHistoryBean;

import java.util.List;

public class Historyapter extends BaseQuickAdapter<SearchDelicacyHistoryBean, BaseViewHolder> {
    /**
     * Keeps the list reference given to the constructor, the same one handed to the base adapter.
     */
    List<SearchDelicacyHistoryBean> data;

    public Historyapter(int layoutResId, List<SearchDelicacyHistoryBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchDelicacyHistoryBean item) {
        helper.setText(R.id.tv, item.getContact());
    }
}
