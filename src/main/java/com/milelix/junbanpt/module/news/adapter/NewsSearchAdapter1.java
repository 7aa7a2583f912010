/*
 * Quick adapter over search-result beans bound to a layout supplied by the caller. convert sets
 * nothing, so each row shows the layout as it was inflated.
 */
package com.milelix.junbanpt.module.news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.module.ai.bean.BaiduSearchBean;

import java.util.List;

public class NewsSearchAdapter1 extends BaseQuickAdapter<BaiduSearchBean, BaseViewHolder> {


    public NewsSearchAdapter1(int layoutResId, List<BaiduSearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,final BaiduSearchBean item) {


    }

}
