/*
 * Flow-layout adapter for coloured health tags. Each FoodMainTagBean supplies a name and a hex
 * colour; the text uses that colour at full opacity and the container uses the same colour at low
 * opacity. The holder finds the container and its TextView once per inflated
 * item_foodlist_healthtag view.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFlowAdapter;
import com.milelix.junbanpt.module.business.bean.FoodMainTagBean;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

import java.util.List;

public class FoodListHealthTagAdapter extends BaseFlowAdapter<FoodMainTagBean, FoodListHealthTagAdapter.FoodListHealthTagHolder> {
    public FoodListHealthTagAdapter(Context context, List<FoodMainTagBean> datas) {
        super(context, datas);
    }

    @Override
    public FoodListHealthTagHolder createVH(View itemView) {
        return new FoodListHealthTagHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FoodListHealthTagHolder holder, int Position) {
        FoodMainTagBean bean = datas.get(Position);
        holder.content.setText(bean.getName());
        // colorType is hex without a leading '#'. For example, "FF6600" gives text colour
        // "#FF6600" and background "#30FF6600", where the alpha 0x30 is 48 of 255. The background
        // form only parses when colorType has six digits; otherwise Color.parseColor throws.
        holder.content.setTextColor(Color.parseColor("#" + bean.getColorType()));
        holder.container.setBackgroundColor(Color.parseColor("#30" + bean.getColorType()));
    }

    @Override
    public int getItemView() {
        return R.layout.item_foodlist_healthtag;
    }

    public class FoodListHealthTagHolder extends FoodTagFlowLayout.ViewHolder {
        View container;
        TextView content;

        public FoodListHealthTagHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }

}
