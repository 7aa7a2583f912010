/*
 * Binds a list of title strings, one TextView per row, and marks at most one row as selected by
 * comparing the row position with the public selectPosition field. Colors are resolved once in the
 * constructor and reused on every bind. The adapter never changes selectPosition itself, so a
 * caller that sets it must also make the list rebind before the new highlight appears.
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

public class FoodNearbyTitleAdapter extends BaseAdapter<String, FoodNearbyTitleAdapter.FoodNearbyTitleHolder> {

    /**
     * -1 matches no row position, so every row starts unselected until a caller sets a real index.
     */
    public int selectPosition = -1;

    private int selectColor = Color.parseColor("#F86031");
    private int unSelectColor;

    private int backSelectColor;
    private int backUnSelectColor;

    public FoodNearbyTitleAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
        // Unselected rows use this text color on the gray_activity background, while the selected
        // row uses the parsed orange text on white.
        unSelectColor = ContextCompat.getColor(context, R.color.color_3);
        backSelectColor = ContextCompat.getColor(context, R.color.white);
        backUnSelectColor = ContextCompat.getColor(context, R.color.gray_activity);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_foodnearby_title;
    }

    @Override
    public FoodNearbyTitleHolder createVH(View view) {
        return new FoodNearbyTitleHolder(view);
    }

    public class FoodNearbyTitleHolder extends BaseViewHolder<String> {

        TextView title;

        public FoodNearbyTitleHolder(View view) {
            super(view);
            title = getView(R.id.content);
        }

        @Override
        public void setData(int position, String o) {
            title.setText(o);
            // The branch sets both text and background colors either way, because a reused row
            // view would otherwise keep the colors of the row it showed before.
            if (selectPosition == position) {
                title.setTextColor(selectColor);
                title.setBackgroundColor(backSelectColor);
            } else {
                title.setTextColor(unSelectColor);
                title.setBackgroundColor(backUnSelectColor);
            }
        }
    }
}
