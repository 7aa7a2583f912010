/*
 * List of CityBusiCountListBean entries, each showing a name with an optional count in brackets.
 * The row whose position equals selectPosition is drawn in selectColor, and all other rows use two
 * grey shades that are resolved from resources once in the constructor. Callers change
 * selectPosition directly; the adapter does not refresh rows by itself.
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
import com.milelix.junbanpt.module.business.bean.CityBusiCountListBean;

public class FoodNearbyContentAdapter extends BaseAdapter<CityBusiCountListBean, FoodNearbyContentAdapter.FoodNearbyContentHolder> {
    /**
     * Index of the highlighted row; the first row is highlighted by default.
     */
    public int selectPosition = 0;
    public int selectColor = Color.parseColor("#F86031");
    public int titleUnSelectColor;
    public int countUnSelectColor;

    public FoodNearbyContentAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
        // The resource colours are looked up once here, not on every bind.
        titleUnSelectColor = ContextCompat.getColor(context, R.color.color_3);
        countUnSelectColor = ContextCompat.getColor(context, R.color.color_9);
    }

    @Override
    public FoodNearbyContentHolder createVH(View itemView) {
        return new FoodNearbyContentHolder(itemView);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_foodnearby_content;
    }

    public class FoodNearbyContentHolder extends BaseViewHolder<CityBusiCountListBean> {
        TextView title, count;

        public FoodNearbyContentHolder(View itemView) {
            super(itemView);
            title = (TextView) getView(R.id.title);
            count = (TextView) getView(R.id.count);
        }

        @Override
        public void setData(int Position, CityBusiCountListBean data) {
            title.setText(data.getName());
            // Counts of zero or more are shown in brackets, so 12 shows "(12)" and 0 shows "(0)".
            // A negative count leaves the text empty.
            if (data.getCount() > -1) {
                count.setText("(" + data.getCount() + ")");
            } else {
                count.setText("");
            }
            // Both branches set the colours, because holders are recycled; without the else, a
            // reused row would keep a previous highlight.
            if (selectPosition == Position) {
                title.setTextColor(selectColor);
                count.setTextColor(selectColor);
            } else {
                title.setTextColor(titleUnSelectColor);
                count.setTextColor(countUnSelectColor);
            }
        }
    }
}
