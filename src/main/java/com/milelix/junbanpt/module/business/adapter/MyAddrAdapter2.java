/*
 * Lists the user's saved addresses in the item_myaddr row layout. Unlike MyAddrAdapter, it fills
 * the description line with the consignee's name and phone. Clicks go to the listener handed to
 * BaseAdapter.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.Property.bean.MyAddressBean;

public class MyAddrAdapter2 extends BaseAdapter<MyAddressBean.Data, MyAddrAdapter2.MyAddrHolder> {

    public MyAddrAdapter2(Context mContext, OnItemClickListener<MyAddressBean.Data> listener) {
        super(mContext, listener);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_myaddr;
    }

    @Override
    public MyAddrAdapter2.MyAddrHolder createVH(View v) {
        return new MyAddrHolder(v);
    }

    public class MyAddrHolder extends BaseViewHolder<MyAddressBean.Data> {
        TextView addr,desc;

        public MyAddrHolder(View v) {
            super(v);
            addr = getView(R.id.addr);
            desc = getView(R.id.desc);
        }

        @Override
        public void setData(int position, MyAddressBean.Data item) {
            super.setData(position,item);
            addr.setText(item.getAddress());
            // Visibility is set on every bind rather than left to the layout default, so the
            // description line always shows in this list.
            desc.setVisibility(View.VISIBLE);
            // The name and the phone are joined by four spaces. A null part prints as "null"
            // because of Java string concatenation.
            desc.setText(item.getConsigneeName() + "    " +item.getConsigneePhone());
        }
    }

}
