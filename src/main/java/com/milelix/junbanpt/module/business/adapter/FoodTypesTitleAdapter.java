/*
 * Lists food categories, each with a count, and highlights the row at selectPosition. The
 * selection is read only inside setData, so a caller that changes selectPosition must rebind the
 * rows for the colours to move.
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
import com.milelix.junbanpt.module.business.bean.BusiCategoryBean;

public class FoodTypesTitleAdapter extends BaseAdapter<BusiCategoryBean, FoodTypesTitleAdapter.FoodTypesTitleHolder> {
    /**
     * Public and mutable, defaulting to the first row. The colours are public too, so a caller can
     * restyle them before rows bind.
     */
    public int selectPosition = 0;
    public int selectColor = Color.parseColor("#F86031");
    public int titleUnSelectColor = Color.parseColor("#333333");
    public int countUnSelectColor = Color.parseColor("#999999");

    public FoodTypesTitleAdapter(Context c, OnItemClickListener onItemclickListener) {
        super(c, onItemclickListener);
    }

    @Override
    public FoodTypesTitleHolder createVH(View v) {
        return new FoodTypesTitleHolder(v);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_foodnearby_content;
    }

    public class FoodTypesTitleHolder extends BaseViewHolder<BusiCategoryBean> {
        TextView title = getView(R.id.title);
        TextView count = getView(R.id.count);

        public FoodTypesTitleHolder(View v) {
            super(v);
        }

        @Override
        public void setData(int position, BusiCategoryBean data) {
            title.setText(data.getName());
            // With children, the count is their sum, e.g. children with 3 and 5 give "(8)".
            // Without children, only row 0 shows its own count and other rows show empty text.
            if (data.getChildren() != null) {
                int countNum = 0;
                for (BusiCategoryBean bean : data.getChildren()) {
                    countNum += bean.getCount();
                }
                count.setText("(" + (countNum) + ")");
            } else {
                if (position == 0) {
                    count.setText("(" + (data.getCount()) + ")");
                } else {
                    count.setText("");
                }
            }
            // The row named 全部 hides its count whatever was computed above.
            if (data.getName().equals("全部")) {
                count.setVisibility(View.GONE);
            } else {
                count.setVisibility(View.VISIBLE);
            }

            // The selected row gets the select colour for both texts and a white background. Every
            // other row is reset to the unselected colours and the gray background, which also
            // clears leftovers on recycled views.
            if (selectPosition == position) {
                title.setTextColor(selectColor);
                count.setTextColor(selectColor);
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            } else {
                title.setTextColor(titleUnSelectColor);
                count.setTextColor(countUnSelectColor);
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_activity));
            }
        }
    }
}
