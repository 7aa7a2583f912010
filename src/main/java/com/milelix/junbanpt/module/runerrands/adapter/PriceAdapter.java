package com.milelix.junbanpt.module.runerrands.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.runerrands.bean.PriceBean;

import java.util.List;

/**
 * Price option chips; the item whose isCheck is true is highlighted.
 */
public class PriceAdapter extends BaseQuickAdapter<PriceBean, BaseViewHolder> {

    public PriceAdapter(int layoutResId, @Nullable List<PriceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PriceBean s) {
        baseViewHolder.setText(R.id.tv_price, s.getName() );
        // Both branches set background and text color because a recycled view keeps the previous
        // row's styling.
        if (s.isCheck()) {
            baseViewHolder.getView(R.id.tv_price).setBackgroundResource(R.drawable.bg_color_fff3f2_16);
            ((TextView)baseViewHolder.getView(R.id.tv_price)).setTextColor(ContextCompat.getColor(mContext,R.color.color_FF5A47));

        } else {
            baseViewHolder.getView(R.id.tv_price).setBackgroundResource(R.drawable.bg_color_f5_18);
            ((TextView)baseViewHolder.getView(R.id.tv_price)).setTextColor(ContextCompat.getColor(mContext,R.color.color_3));


        }

    }
}
