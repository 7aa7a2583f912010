/*
 * Lists address entries alphabetically grouped, showing each entry's label and a letter header on
 * the first entry of each run of equal first characters. Runs only form as groups when the list is
 * ordered by first character.
 */
package com.milelix.junbanpt.module.Property.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.Property.bean.GetAddressBean;

import java.util.List;

public class MyaddressaddAdapter extends BaseQuickAdapter<GetAddressBean.Data.Children, BaseViewHolder> {

    /**
     * Same list handed to the base class, read here to look at the previous row's first character.
     */
    private List<GetAddressBean.Data.Children> data;

    public MyaddressaddAdapter(int layoutResId, List<GetAddressBean.Data.Children> data) {
        super(layoutResId, data);
        this.data = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, GetAddressBean.Data.Children item) {
        // Worked case: first characters A, A, B give a visible header at positions 0 and 2 and a
        // hidden one at 1.
        int position = helper.getAdapterPosition();

        if (position == 0) {
            helper.getView(R.id.tvZm).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvZm, "" + item.getFirstChar());
        } else {

            // The first character is compared with the previous item's using !=; a change starts a
            // new group header.
            if (item.getFirstChar() != data.get(position - 1).getFirstChar()) {
                helper.getView(R.id.tvZm).setVisibility(View.VISIBLE);
                helper.setText(R.id.tvZm, "" + item.getFirstChar());

            } else {
                // INVISIBLE rather than GONE keeps the header's space so names stay aligned; every
                // branch sets visibility because rows are recycled.
                helper.getView(R.id.tvZm).setVisibility(View.INVISIBLE);
            }

        }
        helper.setText(R.id.tvName,item.getDictLabel());
    }
}
