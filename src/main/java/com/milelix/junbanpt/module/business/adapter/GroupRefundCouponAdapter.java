/*
 * Lists group-buy codes for refund selection, each numbered, masked and marked checked or
 * unchecked.
 */
package com.milelix.junbanpt.module.business.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;

import java.util.List;

public class GroupRefundCouponAdapter extends BaseQuickAdapter<CreateOrderResultBean.GroupBuyCodeList, BaseViewHolder> {

    public GroupRefundCouponAdapter(int layoutResId, List<CreateOrderResultBean.GroupBuyCodeList> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CreateOrderResultBean.GroupBuyCodeList item) {

        // The code keeps its first 3 and last 4 characters around "****", so "1234567890" reads
        // "123****7890". codeNo needs at least four characters for these substrings.
        helper.setText(R.id.tv_name, "券码" + (helper.getLayoutPosition() + 1) + ":"+item.codeNo.substring(0, 3) +"****"+item.codeNo.substring(item.codeNo.length() - 4, item.codeNo.length()));
        // Both branches set the icon, so a recycled row never keeps the other state.
        if (item.isCheck){
            helper.getView(R.id.iv).setBackgroundResource(R.mipmap.rb_select_seat_order_press);
        }else {
            helper.getView(R.id.iv).setBackgroundResource(R.mipmap.rb_select_seat_order);
        }

    }

}
