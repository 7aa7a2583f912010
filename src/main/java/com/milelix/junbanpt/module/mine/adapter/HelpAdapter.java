/*
 * Shows each help entry from AboutUsBean.DataBean as one row holding its title in tvName; no other
 * field is bound and no click is registered here.
 */
package com.milelix.junbanpt.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.mine.bean.AboutUsBean;

import java.util.List;

public class HelpAdapter extends BaseQuickAdapter<AboutUsBean.DataBean, BaseViewHolder> {


    public HelpAdapter(int layoutResId, List<AboutUsBean.DataBean> data) {
        super(layoutResId, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, AboutUsBean.DataBean item) {
        helper.setText(R.id.tvName, item.getTitle());
    }
}
