/*
 * Renders saved addresses: an initial, the name, a masked phone, a checkbox marking the default,
 * and the joined address, with three tappable views reported to the list's child-click listener.
 */
package com.milelix.junbanpt.module.Property.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.Property.bean.MyAddressBean;
import com.milelix.junbanpt.module.Property.utils.TextAndPictureUtil;

import java.util.List;

public class MyAddressAdapter extends BaseQuickAdapter<MyAddressBean.Data, BaseViewHolder> {

    public MyAddressAdapter(int layoutResId, List<MyAddressBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAddressBean.Data item) {

        // The header takes the first character of the consignee name, so the name must hold at
        // least one character.
        helper.setText(R.id.tvHeader, item.getConsigneeName()
                .substring(0, 1));
        helper.setText(R.id.tvName, item.getConsigneeName());
        // Phones longer than 7 characters keep the first three and everything from index 7, so
        // 12345678901 becomes 123****8901; shorter phones show an empty string.
        helper.setText(R.id.tvPhone, item.getConsigneePhone()
                .length() > 7 ? item.getConsigneePhone().substring(
                0, 3) + "****" + item.getConsigneePhone()
                .substring(7, item.getConsigneePhone()
                        .length()) : "");
        // A defaultAddress of 0 checks the box and passes the joined address with the xin14 image
        // to TextAndPictureUtil; any other value unchecks it and shows plain text, and both
        // branches set the checkbox so recycled rows are reset.
        if (item.getDefaultAddress() == 0) {
            helper.setChecked(R.id.checkbox, true);
            helper.setText(R.id.tvAddress,TextAndPictureUtil.getText(mContext,item.getProvince()+""+item.getCity()+""+item.getDistrict()+""+item.getAddress(),R.mipmap.xin14));
        } else {
            helper.setChecked(R.id.checkbox, false);
            helper.setText(R.id.tvAddress,item.getProvince()+""+item.getCity()+""+item.getDistrict()+""+item.getAddress());
        }


        // Taps on iv1, checkbox and tvDelete go to the child-click listener.
        helper.addOnClickListener(R.id.iv1);
        helper.addOnClickListener(R.id.checkbox);
        helper.addOnClickListener(R.id.tvDelete);
    }
}
