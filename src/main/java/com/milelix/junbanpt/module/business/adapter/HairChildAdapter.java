/*
 * Binds a service item to a row as its name plus a summary line of portion count and price.
 */
package com.milelix.junbanpt.module.business.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.AddFoodBean;

import java.util.List;

public class HairChildAdapter extends BaseQuickAdapter<AddFoodBean.AddFoodItemBean, BaseViewHolder> {
    public HairChildAdapter(int layoutResId, List<AddFoodBean.AddFoodItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddFoodBean.AddFoodItemBean item) {
        // Count and price share one text, so 2 portions at 30 read "2份  |  ￥30".
        helper.setText(R.id.tv_number,item.getNumber() + "份" +  "  |  " + "￥" + item.getPrice());
        helper.setText(R.id.tv_detail,item.getName());
    }

}
