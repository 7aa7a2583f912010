/*
 * Binds recommendation entries: a name, a tip text and an image whose drawable resource id comes
 * from the item.
 */
package com.milelix.junbanpt.module.ai.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.RecommendBean;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<RecommendBean, BaseViewHolder> {

    public RecommendAdapter(int layoutResId, @Nullable List<RecommendBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_tip, item.getTip());
        // getImg must be a valid drawable resource id. It is set as the view's background, not
        // loaded through Glide.
        helper.getView(R.id.iv).setBackgroundResource(item.getImg());
    }
}
