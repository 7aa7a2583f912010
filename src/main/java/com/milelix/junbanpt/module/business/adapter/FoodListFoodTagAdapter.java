/*
 * Flow-layout adapter that shows each FoodMainTagBean's name as a tag. createVH wraps an inflated
 * item_foodlist_foodtag view in a holder that finds its content TextView once, and
 * onBindViewHolder reads the bean at the given position from the list passed to the constructor.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFlowAdapter;
import com.milelix.junbanpt.module.business.bean.FoodMainTagBean;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

import java.util.List;

public class FoodListFoodTagAdapter extends BaseFlowAdapter<FoodMainTagBean, FoodListFoodTagAdapter.FoodListFoodTagHolder> {
    public FoodListFoodTagAdapter(Context context, List<FoodMainTagBean> datas) {
        super(context, datas);
    }

    @Override
    public FoodListFoodTagHolder createVH(View itemView) {
        return new FoodListFoodTagHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FoodListFoodTagHolder holder, int Position) {
        // Position indexes the list given to the constructor, so it must lie within that list's
        // size.
        FoodMainTagBean bean = datas.get(Position);
        holder.content.setText(bean.getName());
    }

    @Override
    public int getItemView() {
        return R.layout.item_foodlist_foodtag;
    }

    public class FoodListFoodTagHolder extends FoodTagFlowLayout.ViewHolder {
        TextView content;

        public FoodListFoodTagHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }

}
