/*
 * Binds each language entry's getLan text into the row's tv view. The row layout is passed in by
 * the caller, so it must contain a view with the id tv.
 */
package com.milelix.junbanpt.im.conversation.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.LanguageListBean;

import java.util.List;

/**
 * The languages a chat message can be translated into, one name per row.
 */
public class ImLangugeAdapter extends BaseQuickAdapter<LanguageListBean.DataBean, BaseViewHolder> {

    /**
     * data becomes the adapter's list, and BaseQuickAdapter shows one row per entry.
     */
    public ImLangugeAdapter(int layoutResId, List<LanguageListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LanguageListBean.DataBean item) {
        helper.setText(R.id.tv, item.getLan());
    }
}
