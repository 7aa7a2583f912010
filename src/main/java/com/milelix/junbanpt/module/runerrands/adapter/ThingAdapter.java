/*
 * Shows DiseaseListBean.DataDTO dictionary entries as selectable tags. Each entry's label goes
 * into the tv_distance view, and its checked flag picks a highlighted or plain background and text
 * color.
 */
package com.milelix.junbanpt.module.runerrands.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.DiseaseListBean;

import java.util.List;

public class ThingAdapter extends BaseQuickAdapter<DiseaseListBean.DataDTO, BaseViewHolder> {

    public ThingAdapter(int layoutResId, @Nullable List<DiseaseListBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DiseaseListBean.DataDTO s) {
        // Background and text color are set in both branches, so a recycled tag always matches its
        // own item's flag.
        if (s.isCheck()) {
            baseViewHolder.getView(R.id.tv_distance).setBackgroundResource(R.drawable.bg_color_fff3f2_6);
            ((TextView) baseViewHolder.getView(R.id.tv_distance)).setTextColor(ContextCompat.getColor(mContext, R.color.color_FF5A47));

        } else {
            baseViewHolder.getView(R.id.tv_distance).setBackgroundResource(R.drawable.bg_f8_6dp);
            ((TextView) baseViewHolder.getView(R.id.tv_distance)).setTextColor(ContextCompat.getColor(mContext, R.color.color_3));


        }
        baseViewHolder.setText(R.id.tv_distance, s.getDictLabel());

    }
}
