/*
 * Feeds strings into a FoodTagFlowLayout, one item_health_tag view per string, with the string as
 * that view's content text.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFlowAdapter;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

import java.util.List;

public class HealthTagAdapter extends BaseFlowAdapter<String, HealthTagAdapter.BusiDetailTagHolder> {
    public HealthTagAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public BusiDetailTagHolder createVH(View view) {
        return new BusiDetailTagHolder(view);
    }

    @Override
    public void onBindViewHolder(HealthTagAdapter.BusiDetailTagHolder holder, int position) {
        // Each bind only sets the text, reading the string at the same position in datas.
        holder.content.setText(datas.get(position));

    }

    @Override
    public int getItemView() {
        return R.layout.item_health_tag;
    }

    /**
     * Holds the content TextView, looked up once when the holder is created so binding does not
     * search the view again.
     */
    public class BusiDetailTagHolder extends FoodTagFlowLayout.ViewHolder {
        TextView content;

        public BusiDetailTagHolder(View view) {
            super(view);
            content = view.findViewById(R.id.content);
        }
    }
}
