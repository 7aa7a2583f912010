/*
 * Binds saved delivery addresses into list rows, one MyAddressBean.Data per row, through the
 * BaseQuickAdapter convert callback.
 */
package com.milelix.junbanpt.module.runerrands.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.Property.bean.MyAddressBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<MyAddressBean.Data, BaseViewHolder> {
    public AddressAdapter(int layoutResId, @Nullable List<MyAddressBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyAddressBean.Data data) {
        // The address name and house number are joined with no separator, so any spacing must
        // already be in the stored values.
        baseViewHolder.setText(R.id.tv_address, data.getAddressName() + data.getHouseNo());
        // Consignee name and phone share one line, separated by three spaces.
        baseViewHolder.setText(R.id.tv_name, data.getConsigneeName() + "   " + data.getConsigneePhone());
    }
}
