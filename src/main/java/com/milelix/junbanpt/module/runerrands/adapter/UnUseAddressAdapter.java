/*
 * Lists saved addresses that cannot be chosen, using the same name and address formatting as
 * AddressAdapter plus a fixed reason line.
 */
package com.milelix.junbanpt.module.runerrands.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.Property.bean.MyAddressBean;

import java.util.List;

public class UnUseAddressAdapter extends BaseQuickAdapter<MyAddressBean.Data, BaseViewHolder> {
    public UnUseAddressAdapter(int layoutResId, @Nullable List<MyAddressBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyAddressBean.Data data) {
        baseViewHolder.setText(R.id.tv_address, data.getAddressName() + data.getHouseNo());
        baseViewHolder.setText(R.id.tv_name, data.getConsigneeName() + "   " + data.getConsigneePhone());
        // The reason text is fixed and says the delivery distance is too far. It is the same for
        // every row.
        baseViewHolder.setText(R.id.tv_reason,"配送距离过远");
    }
}
