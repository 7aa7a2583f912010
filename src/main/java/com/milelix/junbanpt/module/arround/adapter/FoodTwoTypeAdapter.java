/*
 * Shows the child categories of one food type by writing each child's label into the tv_type view.
 * FoodTypeAdapter nests this adapter inside each group row and handles its clicks.
 */
package com.milelix.junbanpt.module.arround.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.bean.FoodTypeBean;

import java.util.List;

public class FoodTwoTypeAdapter extends BaseQuickAdapter<FoodTypeBean.DataBean.ChildrenBean, BaseViewHolder> {


    public FoodTwoTypeAdapter(int layoutResId, List<FoodTypeBean.DataBean.ChildrenBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, FoodTypeBean.DataBean.ChildrenBean item) {
        helper.setText(R.id.tv_type,item.getLabel());

    }
}
