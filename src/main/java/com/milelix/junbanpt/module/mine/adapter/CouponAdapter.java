/*
 * Shows each record row with a description that starts collapsed. A tap on rl11 opens or closes it
 * and swaps the arrow icon between down and up. The collapse is reapplied on every bind, so each
 * row's open state lives in its views.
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

public class CouponAdapter extends BaseQuickAdapter<TobeusedBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * True means the next tap on rl11 expands the text. It is read from the tapped row before each toggle.
     */
    private boolean click = true;

    public CouponAdapter(int layoutResId, List<TobeusedBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TobeusedBean.DataBean.RecordsBean item) {
        // Reset on each bind because rows are recycled; without it a row opened earlier could
        // reappear open at another position.
        helper.getView(R.id.tvShuoming).setVisibility(View.GONE);
        helper.setImageResource(R.id.ivJiantou, R.mipmap.mine_kj_xia);
        helper.setOnClickListener(R.id.rl11, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looked up from this holder at tap time, so the toggle acts on the row that was
                // tapped.
                TextView textView = helper.itemView.findViewById(R.id.tvShuoming);
                ImageView ivJiantou = helper.itemView.findViewById(R.id.ivJiantou);
                // Direction comes from the tapped row's visibility: a row just reset to GONE opens
                // on its first tap and closes on the next.
                click = textView.getVisibility() != View.VISIBLE;
                if (click) {
                    click = false;
                    textView.setVisibility(View.VISIBLE);
                    ivJiantou.setImageResource(R.mipmap.mine_kj_shang);
                } else {
                    click = true;
                    textView.setVisibility(View.GONE);
                    ivJiantou.setImageResource(R.mipmap.mine_kj_xia);
                }
            }
        });
    }
}
