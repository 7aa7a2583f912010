/*
 * Binds a list of filter labels, one TextView per row, and paints each row with a selected or
 * unselected text colour and background. The constructor's single flag fixes the mode for the
 * adapter's life. In single mode the highlight follows the shared selectPosition field, and in
 * multi mode it follows each bean's own selected flag. A click updates that state, calls the
 * listener, then asks for every row to be rebound so each one re-reads the state; reset clears
 * both kinds of state.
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

public class FoodFilterAdapter extends BaseAdapter<FoodFilterBean, FoodFilterAdapter.FoodFilterVH> {

    /**
     * Index of the row highlighted in single mode; -1 matches no row, so every row paints
     * unselected.
     */
    public int selectPosition = -1;
    /**
     * Each click and reset keep this equal to selectPosition.
     */
    public int selectPosition1 = -1;
    private int unselectColor;
    private int selectColor = Color.parseColor("#F86031");

    private int selectBg;
    private int unselectBg;

    private boolean single;

    public FoodFilterAdapter(Context context, OnItemClickListener listener, boolean single) {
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

            // Example in single mode: with selectPosition 2, row 2 gets the selected colour and
            // background and rows 0 and 1 the unselected ones. Both branches set both values
            // because a reused view may still carry the other look.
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
                    // Tapping the row that is already highlighted sets the same index again, so
                    // clicking never clears a single-mode selection; only reset does.
                    selectPosition = position;
                    selectPosition1 = position;
                } else {
                    bean.setSelected(!bean.isSelected());
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemCLick(v, position);
                }
                notifyDataSetChanged();
            });

        }
    }
}
