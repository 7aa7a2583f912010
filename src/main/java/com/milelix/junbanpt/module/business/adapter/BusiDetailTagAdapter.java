/*
 * Supplies plain text tags to a FoodTagFlowLayout through BaseFlowAdapter. Each string in the list
 * given at construction is inflated into item_busidetail_busitag and set as that view's text.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFlowAdapter;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

import java.util.List;

public class BusiDetailTagAdapter extends BaseFlowAdapter<String, BusiDetailTagAdapter.BusiDetailTagHolder> {

    public BusiDetailTagAdapter(Context mContext, List<String> datas) {
        super(mContext, datas);
    }

    @Override
    public BusiDetailTagHolder createVH(View view) {
        return new BusiDetailTagHolder(view);
    }

    @Override
    public void onBindViewHolder(BusiDetailTagHolder holder, int position) {
        // Indexes the list handed to the base class at construction directly, so its size must
        // match the count the flow layout asks for.
        holder.content.setText(datas.get(position));
    }

    @Override
    public int getItemView() {
        return R.layout.item_busidetail_busitag;
    }

    public class BusiDetailTagHolder extends FoodTagFlowLayout.ViewHolder{
        TextView content;
        public BusiDetailTagHolder(View itemView) {
            super(itemView);
            // Looked up once when the holder is made, so binding only sets text.
            content = itemView.findViewById(R.id.content);
        }
    }
}
