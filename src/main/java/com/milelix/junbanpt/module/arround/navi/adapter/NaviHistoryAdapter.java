package com.milelix.junbanpt.module.arround.navi.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.dao.NaviHistrotyBean;

import java.util.List;

/**
 * Places navigated to before. The one named like the text of the field being edited is
 * highlighted.
 */
public class NaviHistoryAdapter extends BaseQuickAdapter<NaviHistrotyBean, BaseViewHolder> {

    private String name;

    public NaviHistoryAdapter(int layoutResId, List<NaviHistrotyBean> data, String name) {
        super(layoutResId, data);
        this.name = name;
    }

    /**
     * The name to highlight; call notifyDataSetChanged after it.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    protected void convert(BaseViewHolder helper, NaviHistrotyBean item) {
        boolean chosen = item.getName() != null && item.getName().equals(name);
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_address, item.getAddress())
                .setTextColor(R.id.tv_name, chosen ? Color.parseColor("#3697FF") : Color.parseColor("#333333"));
    }
}
