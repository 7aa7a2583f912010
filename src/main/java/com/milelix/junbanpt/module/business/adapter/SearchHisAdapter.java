/*
 * Feeds search-history strings into a FoodTagFlowLayout through BaseFlowAdapter. The base class
 * inflates the layout from getItemView, createVH wraps it in a holder, and onBindViewHolder writes
 * the string at that position. Taps on the text are forwarded to the base class's item click
 * listener together with the holder's position.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFlowAdapter;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

import java.util.List;

public class SearchHisAdapter extends BaseFlowAdapter<String, SearchHisAdapter.SearchHisHolder> {


    public SearchHisAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(SearchHisHolder holder, int position) {
        // position indexes datas directly, so it has to lie within the list given to the
        // constructor.
        holder.textView.setText(datas.get(position));
    }

    @Override
    public SearchHisHolder createVH(View inflate) {
        return new SearchHisHolder(inflate);
    }

    @Override
    public int getItemView() {
        return R.layout.item_searchhis;
    }

    public class SearchHisHolder extends FoodTagFlowLayout.ViewHolder {

        TextView textView;

        public SearchHisHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.content);
            // The lambda reads position when the tap happens, not when the listener is created, so
            // it reports the position the holder was last bound to.
            textView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemCLick(v, position);
                }
            });
        }

    }
}
