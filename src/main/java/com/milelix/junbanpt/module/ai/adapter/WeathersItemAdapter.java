/*
 * Shows one forecast day per row: an icon, the week label, the low temperature and the high end of
 * the temperature range.
 */
package com.milelix.junbanpt.module.ai.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.WeatherBean;

import java.util.List;

public class WeathersItemAdapter extends BaseQuickAdapter<WeatherBean.FutureWeatherListBean, BaseViewHolder> {


    public WeathersItemAdapter(int layoutResId, List<WeatherBean.FutureWeatherListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeatherBean.FutureWeatherListBean item) {
        Glide.with(mContext).load(item.getImgX()).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_text, item.getWeek());
        helper.setText(R.id.tv_low,item.getTempLow());
        // The high value is the element after the first "~" in the range, so "3~12" shows "12". A
        // range with no "~" splits into a single element, and index 1 then throws.
        helper.setText(R.id.tv_high, item.getTempRangeX().split("~")[1]);
    }

}
