/*
 * Binds one dish item to a row showing its name, portion count and price.
 */
package com.milelix.junbanpt.module.business.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.AddFoodBean;

import java.util.List;

public class GroupDishChildAdapter extends BaseQuickAdapter<AddFoodBean.AddFoodItemBean, BaseViewHolder> {

    public GroupDishChildAdapter(int layoutResId, List<AddFoodBean.AddFoodItemBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AddFoodBean.AddFoodItemBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Values are concatenated as they are, so a number of 3 and a price of 12.5 read "(3份)"
        // and "￥12.5".
        helper.setText(R.id.tv_number,"("+ item.getNumber() + "份)");
        helper.setText(R.id.tv_price,"￥" + item.getPrice());
    }


}
