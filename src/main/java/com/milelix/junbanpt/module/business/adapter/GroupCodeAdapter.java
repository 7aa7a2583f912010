package com.milelix.junbanpt.module.business.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;

import java.util.List;

public class GroupCodeAdapter extends BaseQuickAdapter<CreateOrderResultBean.GroupBuyCodeList, BaseViewHolder> {
    public GroupCodeAdapter(int layoutResId, List<CreateOrderResultBean.GroupBuyCodeList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreateOrderResultBean.GroupBuyCodeList item) {
        TextView tv_name=helper.getView(R.id.tv_name);
        // Numbering follows layout position, so the first row reads "券码1:" followed by the code.
        // State is a string: "1", "2" or "3".
        helper.setText(R.id.tv_name,"券码"+(helper.getLayoutPosition()+1)+":"+item.codeNo);//state（1待使用 2已使用 3已退款）

        // Every branch sets the strike-through state outright, keeping the paint's other flags,
        // so a recycled view doesn't keep the previous row's line. Any other state leaves status
        // text and paint as they were.
        if ("1".equals(item.state)) {
            helper.setText(R.id.tv_status, "待使用");
            //取消中间横线
            tv_name.getPaint().setFlags(tv_name.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        } else if ("2".equals(item.state)) {
            helper.setText(R.id.tv_status, "已使用");
            //设置中间横线
            tv_name.getPaint().setFlags(tv_name.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        } else if ("3".equals(item.state)) {
            helper.setText(R.id.tv_status, "已退款");
            //设置中间横线
            tv_name.getPaint().setFlags(tv_name.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }


    }
}
