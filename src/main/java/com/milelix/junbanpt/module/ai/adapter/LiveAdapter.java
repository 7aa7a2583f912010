/*
 * Binds one live-stream record per row: the thumbnail, post, name and company, then one of two
 * layouts chosen by type. Type 1 shows the ll_onstart block with tv_start and the start time, and
 * any other type shows the ll_onlive block instead.
 */
package com.milelix.junbanpt.module.ai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.module.ai.bean.LiveBeans;

import java.util.List;

public class LiveAdapter extends BaseQuickAdapter<LiveBeans.DataBean.RecordsBean, BaseViewHolder> {

    public LiveAdapter(int layoutResId, @Nullable List<LiveBeans.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBeans.DataBean.RecordsBean item) {
        // Glide loads the thumbnail asynchronously into the row's image, using the mContext that
        // BaseQuickAdapter supplies.
        GlideApp.with(mContext).load(item.getThumbnail()).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_title, item.getPost());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_address, item.getCompany());
        // Each branch sets all three blocks, so a reused row keeps no visibility from the other
        // type. tv_time is written only for type 1, so it can still hold an earlier row's text.
        if (1 == item.getType()) {
            helper.getView(R.id.ll_onstart).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_onlive).setVisibility(View.GONE);
            helper.getView(R.id.tv_start).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_time, item.getStartTime());
        } else {
            helper.getView(R.id.tv_start).setVisibility(View.GONE);
            helper.getView(R.id.ll_onstart).setVisibility(View.GONE);
            helper.getView(R.id.ll_onlive).setVisibility(View.VISIBLE);
        }
    }
}
