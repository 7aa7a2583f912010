/*
 * Binds filter labels like FoodFilterAdapter, painting each row's TextView with a selected or
 * unselected colour and background, in a single or multi mode fixed at construction. The
 * difference is in single mode: a click also rewrites the beans' selected flags so that only the
 * tapped bean stays marked, which keeps the flags in step with selectPosition. Highlighting in
 * single mode still reads selectPosition alone, while multi mode reads and toggles each bean's
 * flag. Every click updates state, notifies the listener, then asks for all rows to be rebound.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.business.bean.FoodFilterBean;

public class FoodFilterAdapter1 extends BaseAdapter<FoodFilterBean, FoodFilterAdapter1.FoodFilterVH> {

    /**
     * -1 means no selection in single mode; reset restores it.
     */
    public int selectPosition = -1;
    public int selectPosition1 = -1;
    private int unselectColor;
    private int selectColor = Color.parseColor("#F86031");

    private int selectBg;
    private int unselectBg;

    private boolean single;

    public FoodFilterAdapter1(Context context, OnItemClickListener listener, boolean single) {
        super(context, listener);

        unselectColor = ContextCompat.getColor(context, R.color.color_6);
        selectBg = R.drawable.bg_foodfilter_select;
        unselectBg = R.drawable.bg_foodfilter_unselect;

        this.single = single;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_food_filter;
    }

    @Override
    public FoodFilterVH createVH(View itemView) {
        return new FoodFilterVH(itemView);
    }

    public void reset() {
        selectPosition = -1;
        selectPosition1 = -1;
        for (FoodFilterBean filterBean : getList()) {
            filterBean.setSelected(false);
        }
        notifyDataSetChanged();
    }

    public class FoodFilterVH extends BaseViewHolder<FoodFilterBean> {

        TextView content;

        public FoodFilterVH(View itemView) {
            super(itemView);

            content = (TextView) getView(R.id.content);

        }

        @Override
        public void setData(int position, FoodFilterBean bean) {
            content.setText(bean.getContent());

            if (single) {
                if (position == selectPosition) {
                    content.setTextColor(selectColor);
                    content.setBackgroundResource(selectBg);
                } else {
                    content.setTextColor(unselectColor);
                    content.setBackgroundResource(unselectBg);
                }
            } else {
                if (bean.isSelected()) {
                    content.setTextColor(selectColor);
                    content.setBackgroundResource(selectBg);
                } else {
                    content.setTextColor(unselectColor);
                    content.setBackgroundResource(unselectBg);
                }
            }

            content.setOnClickListener(v -> {
                if (single) {
                    selectPosition = position;
                    selectPosition1 = position;
                    // Clears every flag first, so at most one bean is marked after the click.
                    for (FoodFilterBean filterBean : getList()) {
                        filterBean.setSelected(false);
                    }
                    // The flag was just cleared, so this toggle always ends at true, and tapping
                    // the highlighted row again keeps it marked. Example: flags
                    // [true,false,false], tap row 2, result [false,false,true].
                    bean.setSelected(!bean.isSelected());
                } else {
                    bean.setSelected(!bean.isSelected());
                }
                // The listener runs after the state change, so it can read the new selectPosition
                // or flags.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemCLick(v, position);
                }
                notifyDataSetChanged();
            });

        }
    }
}
