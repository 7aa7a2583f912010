/*
 * Binds each AISetBean row: tv_name shows the item's name, and tv_use acts as a button. Its label,
 * background and text color show whether the item is checked. tv_use is registered as a child
 * click, so the host reacts through the adapter's child-click listener.
 */
package com.milelix.junbanpt.module.mine.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.mine.bean.AISetBean;

import java.util.List;

public class AISetAdapter extends BaseQuickAdapter<AISetBean, BaseViewHolder> {

    public AISetAdapter(int layoutResId, List<AISetBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AISetBean item) {
        helper.setText(R.id.tv_name,item.getName());
        // Both branches set label, background and color, so a recycled row never keeps the look of
        // the other state.
        if(item.isCheck()){
            helper.setText(R.id.tv_use,"使用中");
            helper.getView(R.id.tv_use).setBackgroundResource(R.drawable.bg_color_eb_20_all);
            helper.setTextColor(R.id.tv_use,ContextCompat.getColor(mContext, R.color.color_9));
        }else {
            helper.setText(R.id.tv_use,"使用");
            helper.getView(R.id.tv_use).setBackgroundResource(R.drawable.bg_color_7980e6_20_all);
            helper.setTextColor(R.id.tv_use,ContextCompat.getColor(mContext, R.color.white));
        }
        helper.addOnClickListener(R.id.tv_use);

    }
}
