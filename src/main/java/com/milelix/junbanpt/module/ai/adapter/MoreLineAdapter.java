/*
 * Binds one saved commute line per row. It sets a highlighted or plain background from the active
 * flag, an icon for the travel style, the start and end addresses, and the arrival time built from
 * separate hour and minute values.
 */
package com.milelix.junbanpt.module.ai.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.CommuteListBean;

import java.util.List;

public class MoreLineAdapter extends BaseQuickAdapter<CommuteListBean.DataBean, BaseViewHolder> {
    public MoreLineAdapter(int layoutResId, @Nullable List<CommuteListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommuteListBean.DataBean item) {
        // Only a flag of exactly 1 gets the highlighted drawable; every other value, 0 included,
        // gets the plain one.
        if (item.getActiveFlag() == 1) {
            helper.setBackgroundRes(R.id.ll_all, R.drawable.bg_color_c3caec_8);
        } else {
            helper.setBackgroundRes(R.id.ll_all, R.drawable.bg_color_f3f5fa_8);
        }
        // equals is called on the style code, so it must be non-null. Codes other than "1", "2"
        // and "3" all fall through to the ride icon.
        if (item.getStyleCode().equals("1")) {
            Glide.with(mContext).load(R.mipmap.icon_more_line_car).into((ImageView) helper.getView(R.id.iv));
            //1驾车，2公交，3步行，4骑行
        } else if (item.getStyleCode().equals("2")) {
            Glide.with(mContext).load(R.mipmap.icon_more_line_bus).into((ImageView) helper.getView(R.id.iv));
        } else if (item.getStyleCode().equals("3")) {
            Glide.with(mContext).load(R.mipmap.icon_more_line_walk).into((ImageView) helper.getView(R.id.iv));
        } else {
            Glide.with(mContext).load(R.mipmap.icon_more_line_ride).into((ImageView) helper.getView(R.id.iv));
        }
        helper.setText(R.id.tv_start, item.getStartAddress());
        helper.setText(R.id.tv_end, item.getEndAddress());
        // Only the minute is padded. Hour 8 with minute 5 gives "8:05", and hour 8 with minute 30
        // gives "8:30". An hour of 7 stays "7", not "07".
        if (item.getArriveMinute() < 10) {
            helper.setText(R.id.tv_time, item.getArriveHour() + ":" + "0" + item.getArriveMinute());
        } else {
            helper.setText(R.id.tv_time, item.getArriveHour() + ":" + item.getArriveMinute());

        }
    }
}
