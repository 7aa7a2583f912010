/*
 * Shows a list of name/value pairs from FoodDetailInfoBean, one row per entry, with the name and
 * value in two text views.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.business.bean.FoodDetailInfoBean;

public class FoodDetailAdapter extends BaseAdapter<FoodDetailInfoBean, FoodDetailAdapter.FoodDetailHolder> {

    public FoodDetailAdapter(Context context, OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public FoodDetailHolder createVH(View view) {
        return new FoodDetailHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_fooddetail;
    }

    public class FoodDetailHolder extends BaseViewHolder<FoodDetailInfoBean> {

        /**
         * Both views are found once per holder, and each bind overwrites both texts, so recycled
         * rows never show stale values.
         */
        TextView name = getView(R.id.name);
        TextView value = getView(R.id.value);

        public FoodDetailHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position, FoodDetailInfoBean evaluateDetailBean) {
            name.setText(evaluateDetailBean.getName());
            value.setText(evaluateDetailBean.getValue());
        }
    }
}
