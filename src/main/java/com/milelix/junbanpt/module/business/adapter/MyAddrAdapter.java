/*
 * Lists map points of interest from the AMap search SDK as address rows and shows only each
 * PoiItem's title. It uses the item_myaddr row layout, as MyAddrAdapter2 does. Click handling
 * comes from BaseAdapter through the listener passed to the constructor.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;

public class MyAddrAdapter extends BaseAdapter<PoiItem, MyAddrAdapter.MyAddrHolder> {


    public MyAddrAdapter(Context mContext, OnItemClickListener<PoiItem> listener) {
        super(mContext, listener);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_myaddr;
    }

    @Override
    public MyAddrAdapter.MyAddrHolder createVH(View v) {
        return new MyAddrHolder(v);
    }

    public class MyAddrHolder extends BaseViewHolder<PoiItem> {
        TextView addr,desc;

        public MyAddrHolder(View v) {
            super(v);
            addr = getView(R.id.addr);
            desc = getView(R.id.desc);
        }

        @Override
        public void setData(int position, PoiItem item) {
            super.setData(position,item);
            addr.setText(item.getTitle());
            // The description line in the item_myaddr layout is hidden on every bind because this
            // list has nothing to put in it.
            desc.setVisibility(View.GONE);
        }
    }

}
