/*
 * Binds simple language rows: each row shows its name, and the check icon is visible only for rows
 * whose check flag is set.
 */
package com.milelix.junbanpt.module.ai.translate.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.dao.LanNormalBean;

import java.util.List;

public class LanNormalItemAdapter extends BaseQuickAdapter<LanNormalBean, BaseViewHolder> {
    public LanNormalItemAdapter(int layoutResId, @Nullable List<LanNormalBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LanNormalBean item) {
        helper.setText(R.id.tv,item.getName());
        // Both branches set the icon's visibility, so a recycled row never shows a stale check
        // mark.
        if (item.getIsCheck()){
            helper.getView(R.id.iv).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.iv).setVisibility(View.GONE);
        }
    }
}
