/*
 * Adapter over TalkListBean items that inflates the layout id given to the constructor for each
 * row; its convert writes no item data into the views.
 */
package com.milelix.junbanpt.module.netphone.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.module.netphone.bean.TalkListBean;

import java.util.List;

public class TalkListAdapter extends BaseQuickAdapter<TalkListBean, BaseViewHolder> {

    public TalkListAdapter(int layoutResId, @Nullable List<TalkListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TalkListBean item) {

    }
}
