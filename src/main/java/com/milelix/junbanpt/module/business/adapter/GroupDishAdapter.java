/*
 * Shows one row per dish group with its name and a nested vertical list of that group's items,
 * drawn by GroupDishChildAdapter.
 */
package com.milelix.junbanpt.module.business.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.AddFoodBean;

import java.util.List;

public class GroupDishAdapter extends BaseQuickAdapter<AddFoodBean, BaseViewHolder> {

    public GroupDishAdapter(int layoutResId, List<AddFoodBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AddFoodBean item) {
        helper.setText(R.id.tv_name, item.getName());
        RecyclerView rv = helper.getView(R.id.rv);
        // Every bind builds a fresh layout manager and child adapter, so a recycled row never
        // shows the previous group's items.
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(new GroupDishChildAdapter(R.layout.rv_item_group_dish_child, item.getBeanList()));
    }



}
