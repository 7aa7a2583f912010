/*
 * Shows one service group per row in the rv_item_hair_group layout: its name and a nested vertical
 * list of its items, drawn by a HairChildAdapter built on each bind.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.business.bean.AddFoodBean;

public class HairGroupAdapter extends BaseAdapter<AddFoodBean, HairGroupAdapter.HairGroupHolder> {

    public HairGroupAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }
    @Override
    public HairGroupHolder createVH(View view) {
        return new HairGroupHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.rv_item_hair_group;
    }

    public class HairGroupHolder extends BaseViewHolder<AddFoodBean> {


        /**
         * These field initializers run after the base constructor returns, before the rest of the
         * constructor body.
         */
        TextView name = getView(R.id.tv_name);
        private RecyclerView rv_item = getView(R.id.rv_item);
        TextView tv_number, tv_detail;


        public HairGroupHolder(@NonNull View itemView) {
            super(itemView);

        }


        @Override
        public void setData(int position, @Nullable AddFoodBean data) {
            super.setData(position, data);
            // A null item leaves the row's views as they were.
            if (data != null) {
                // A fresh layout manager and child adapter per bind keep a recycled row from
                // showing another group's items.
                rv_item.setLayoutManager(new LinearLayoutManager(context));
                rv_item.setAdapter(new HairChildAdapter(R.layout.rv_item_hair_child,data.getBeanList()));
                name.setText(data.getName());
            }
        }
    }
}
