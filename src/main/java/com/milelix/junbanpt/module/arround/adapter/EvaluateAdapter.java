/*
 * Binds evaluation records to rows. Each row shows the user's avatar loaded through Glide, the
 * user name, the time string and the description text.
 */
package com.milelix.junbanpt.module.arround.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.bean.EvaluateBean;

import java.util.List;

public class EvaluateAdapter extends BaseQuickAdapter<EvaluateBean.DataBean.RecordsBean, BaseViewHolder> {


    public EvaluateAdapter(int layoutResId, List<EvaluateBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateBean.DataBean.RecordsBean item) {
        // Glide loads the avatar path asynchronously into the row image, so the picture may appear
        // after the text set below.
        Glide.with(mContext).load(item.getAvatarPath()).into((ImageView) helper.getView(R.id.iv));

        helper.setText(R.id.tv,item.getUserName());
        helper.setText(R.id.tv_time,item.getCtime());
        helper.setText(R.id.tv_content,item.getDescription());

        item.getEvaluationImages().size();


    }
}
