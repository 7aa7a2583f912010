/*
 * Lists code usage records with BaseQuickAdapter, showing only each record's userTime in
 * tv_receive2. The caller supplies both the row layout and the list.
 */
package com.milelix.junbanpt.module.business.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<CreateOrderResultBean.CodeRecorders, BaseViewHolder> {
    public RecordAdapter(int layoutResId, List<CreateOrderResultBean.CodeRecorders> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreateOrderResultBean.CodeRecorders item) {
        helper.setText(R.id.tv_receive2,item.userTime);
    }
}
