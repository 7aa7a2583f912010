/*
 * Binds the options of one spec group, each with a name, an optional surcharge and a marker image,
 * and highlights the option whose index equals selectPosition. refreshSelect is the way to move
 * that highlight: it stores the new index and rebinds every row through notifyDataSetChanged, so
 * setData repaints each row as selected or not. Selected rows get the select drawable and orange
 * text and marker, and the others get the unselect drawable, dark gray text and a light gray
 * marker.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;

public class FoodNormsChildAdapter extends BaseAdapter<StoreFoodListBean.SkuSpecList, FoodNormsChildAdapter.FoodNomrsChildHolder> {

    /**
     * -1 highlights nothing until refreshSelect is called, and any index outside the list has the
     * same effect.
     */
    public int selectPosition = -1;
    private int selectbg = R.drawable.bg_foodnormschild_select;
    private int unselectbg = R.drawable.bg_foodnormschild_unselect;

    private int selectColor = Color.parseColor("#F86031");
    private int unselectColor = Color.parseColor("#333333");

    public FoodNormsChildAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    /**
     * Rebinding all rows, not just the old and new choice, repaints the previous selection as
     * unselected in the same pass.
     */
    public void refreshSelect(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_foodnormschild;
    }

    @Override
    public FoodNomrsChildHolder createVH(View view) {
        return new FoodNomrsChildHolder(view);
    }

    public class FoodNomrsChildHolder extends BaseViewHolder<StoreFoodListBean.SkuSpecList> {

        LinearLayout bg;
        TextView label;
        TextView price;

        ImageView ivShow;

        public FoodNomrsChildHolder(View view) {
            super(view);
            bg = getView(R.id.bg);
            label = getView(R.id.label);
            price = getView(R.id.price);
            ivShow = getView(R.id.ivShow);
        }

        @Override
        public void setData(int position, StoreFoodListBean.SkuSpecList o) {
            label.setText(o.getName());
            // Only a positive price is shown, written after "+￥" so that, for example, a price of
            // 3 reads as a surcharge of 3. Zero or a negative price hides both the price text and
            // the marker.
            if (o.getPrice() > 0) {
                price.setVisibility(View.VISIBLE);
                price.setText("+￥" + String.valueOf(o.getPrice()));
                ivShow.setVisibility(View.VISIBLE);
            } else {
                price.setVisibility(View.GONE);
                ivShow.setVisibility(View.GONE);
            }
            // Selection styling runs after the visibility choice, so a hidden price still gets the
            // right color if a later bind shows it.
            if (position == selectPosition) {
                bg.setBackgroundResource(selectbg);
                // The marker color follows selection whether or not the marker is visible.
                ivShow.setBackgroundColor(ContextCompat.getColor(context, R.color.color_F86031));
                label.setTextColor(selectColor);
                price.setTextColor(selectColor);
            } else {
                ivShow.setBackgroundColor(ContextCompat.getColor(context, R.color.color_E6E6E6));
                bg.setBackgroundResource(unselectbg);
                label.setTextColor(unselectColor);
                price.setTextColor(unselectColor);
            }
        }
    }
}
