/*
 * Serves one full-size page per String item, and each page holds a vertical list backed by its own
 * BusiOrderListAdapter. The holder adds no binding of its own, so the items only decide how many
 * pages exist.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;

public class OrderViewpagerAdapter extends BaseAdapter<String, OrderViewpagerAdapter.OrderViewpagerHolder> {

    public OrderViewpagerAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    /**
     * Overrides the base layout params so each page fills its parent in both directions.
     */
    @Override
    public ViewGroup.LayoutParams initLayoutParams(OrderViewpagerHolder vh) {
        return createLayoutParams(vh,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }



    @Override
    public OrderViewpagerHolder createVH(View view) {
        return new OrderViewpagerHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.fragment_busiorderlist;
    }




    public class OrderViewpagerHolder extends BaseViewHolder<String> {
        RecyclerView recyclerView;
        private BusiOrderListAdapter adapter;
        /**
         * The list, its layout manager and its adapter are made once per holder, when it is built,
         * and are reused when the holder is recycled. BusiOrderListAdapter gets null for both of
         * its other arguments.
         */
        public OrderViewpagerHolder(View itemView) {
            super(itemView);
            recyclerView = getView(R.id.recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));

            adapter = new BusiOrderListAdapter(context, null, null);
            recyclerView.setAdapter(adapter);

        }



    }


}
