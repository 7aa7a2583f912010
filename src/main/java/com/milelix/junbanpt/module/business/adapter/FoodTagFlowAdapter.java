/*
 * Feeds plain strings into a FoodTagFlowLayout, one item_foodtag label per string.
 * FoodResultListAdapter builds it from a store's category names.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFlowAdapter;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

import java.util.List;

public class FoodTagFlowAdapter extends BaseFlowAdapter<String, FoodTagFlowAdapter.FoodTagFlowHolder> {
    public FoodTagFlowAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public FoodTagFlowHolder createVH(View view) {
        return new FoodTagFlowHolder(view);
    }

    @Override
    public int getItemView() {
        return R.layout.item_foodtag;
    }

    @Override
    public void onBindViewHolder(FoodTagFlowHolder holder, int position) {
        // The string at the same position in datas becomes the label text.
        holder.textView.setText(datas.get(position));
    }

    public class FoodTagFlowHolder extends FoodTagFlowLayout.ViewHolder {
        TextView textView;

        public FoodTagFlowHolder(View v) {
            super(v);
            // The label view is looked up once here, so each bind only sets its text.
            textView = v.findViewById(R.id.label);
        }
    }
}
