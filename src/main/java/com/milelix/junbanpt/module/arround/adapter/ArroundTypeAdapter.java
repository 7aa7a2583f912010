/*
 * Fills each category cell with its label and an icon loaded by Glide from the item's icon value.
 * BaseQuickAdapter calls convert for each bound row.
 */
package com.milelix.junbanpt.module.arround.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.bean.ArroundTypeBean;

import java.util.List;

public class ArroundTypeAdapter extends BaseQuickAdapter<ArroundTypeBean.DataBean, BaseViewHolder> {
    public ArroundTypeAdapter(int layoutResId, @Nullable List<ArroundTypeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ArroundTypeBean.DataBean item) {
        helper.setText(R.id.tv, item.getLabel());

        // The "更多" entry ignores its icon value and loads the bundled more icon instead.
        if ("更多".equals(item.getLabel())) {
            Glide.with(mContext).load(R.mipmap.icon_arround_more).into((ImageView) helper.getView(R.id.iv));
        } else {
            Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.iv));
        }
    }
}
