/*
 * Shows coupon records with shop name, use time and a description collapsed to one line. Tapping
 * ivClick expands or collapses the description and swaps its arrow icon. The expanded state lives
 * only in the views and is read back from the icon.
 */
package com.milelix.junbanpt.module.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;

import java.util.List;

public class TobeusedAdapter extends BaseQuickAdapter<TobeusedBean.DataBean.RecordsBean, BaseViewHolder> {

    public TobeusedAdapter(int layoutResId, List<TobeusedBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TobeusedBean.DataBean.RecordsBean item) {
        helper.setText(R.id.tvName, item.getShopName());
            // The title is the same fixed text for every record.
            helper.setText(R.id.tvTitle, "6折餐饮券");
        helper.setText(R.id.tvTime, item.getUseTime());
        helper.setText(R.id.tvShuoming, item.getDescription());
        ((TextView) helper.getView(R.id.tvShuoming)).setSingleLine(true);
        helper.setImageResource(R.id.ivClick, R.mipmap.mine_xia);
        helper.setOnClickListener(R.id.ivClick, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  TextView tvShuoming = helper.itemView.findViewById(R.id.tvShuoming);
                  ImageView ivClick = helper.itemView.findViewById(R.id.ivClick);
                // The current icon decides: if it is mine_xia, expand and show mine_shang;
                // otherwise collapse and restore mine_xia. Comparing constant states matches
                // drawables loaded from the same resource.
                if (ivClick.getDrawable().getCurrent().getConstantState()
                        .equals(mContext.getResources().getDrawable(R.mipmap.mine_xia).getConstantState())) {
                   tvShuoming.setSingleLine(false);
                    helper.setImageResource(R.id.ivClick, R.mipmap.mine_shang);
                } else {
                    tvShuoming.setSingleLine(true);
                    helper.setImageResource(R.id.ivClick, R.mipmap.mine_xia);
                }

            }
        });
    }
}
