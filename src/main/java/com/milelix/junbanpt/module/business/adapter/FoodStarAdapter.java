/*
 * Turns a list of integers into a row of star icons, one item per value.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;

public class FoodStarAdapter extends BaseAdapter<Integer, FoodStarAdapter.VH> {
    public FoodStarAdapter(Context c, OnItemClickListener onItemclickListener) {
        super(c, onItemclickListener);
    }

    @Override
    public VH createVH(View v) {
        return new VH(v);
    }

    @Override
    public ViewGroup.LayoutParams initLayoutParams(VH holder) {
        // Star items are sized to their content in both directions.
        return createLayoutParams(holder, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_foodstar;
    }

    public class VH extends BaseViewHolder<Integer> {
        ImageView star = getView(R.id.star);

        public VH(View v) {
            super(v);
        }

        @Override
        public void setData(int position, Integer data) {
            // The value picks the icon: 0 gives star_0, 2 gives star_2, and any other value, such
            // as 1, gives star_1. A null element fails on unboxing in this comparison.
            if (data == 0) {
                star.setImageResource(R.drawable.star_0);
            } else if (data == 2) {
                star.setImageResource(R.drawable.star_2);
            } else {
                star.setImageResource(R.drawable.star_1);
            }
        }
    }
}
