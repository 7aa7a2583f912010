/*
 * Draws a row of status tabs from TitileBean items, reading their public name and isCheck fields
 * directly. The checked tab gets a highlight text color and a visible indicator view.
 */
package com.milelix.junbanpt.module.runerrands.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.TitileBean;

import java.util.List;

public class StatusTabAdapter extends BaseQuickAdapter<TitileBean, BaseViewHolder> {

    public StatusTabAdapter(int layoutResId, @Nullable List<TitileBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TitileBean titileBean) {
        TextView content = (TextView) baseViewHolder.getView(R.id.content);
        View view = baseViewHolder.getView(R.id.view);
        content.setText(titileBean.name);
        // Color and indicator visibility are set in both branches, so a recycled tab never keeps
        // the other state. GONE also removes the indicator's space from the layout.
        if (titileBean.isCheck) {
            content.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF5000));
            view.setVisibility(View.VISIBLE);
        } else {
            content.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
            view.setVisibility(View.GONE);
        }

    }
}
