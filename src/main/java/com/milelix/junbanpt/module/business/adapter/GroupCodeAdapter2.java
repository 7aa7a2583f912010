/*
 * Binds coupon codes to numbered rows, drawing usable codes plain and all others struck through.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.CodeBean;

import java.util.List;

public class GroupCodeAdapter2 extends BaseQuickAdapter<CodeBean.DataBean, BaseViewHolder> {

    public GroupCodeAdapter2(int layoutResId, List<CodeBean.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CodeBean.DataBean item) {
        // Numbering is layout position plus one, so the first row reads "券码1:".
        helper.setText(R.id.tv_coupon_title, "券码" + (helper.getLayoutPosition() + 1) + ":");

        // Only state "1" is usable. Its strike flag is cleared because a recycled row may still
        // carry it.
        if (item.state.equals("1")) {
            TextView tv_plain = helper.getView(R.id.tv_name);
            tv_plain.setPaintFlags(tv_plain.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setText(R.id.tv_name, item.codeNo);
        } else {
            // 不可用的券码加中划线
            TextView tv_name = helper.getView(R.id.tv_name);
            // The flag is set before setText so the new text draws with it.
            tv_name.getPaint().setFlags(tv_name.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_name.setText(item.codeNo);
        }

    }

}
