/*
 * Lists saved delivery addresses for choosing one. Each row shows the address, the consignee name
 * and phone, a check icon and an edit icon. The selection lives in the public selectPosition
 * field: the caller updates it and rebinds, so only the row at that index shows as selected.
 * Tapping the edit icon opens MyAddressAddActivity with the extra type "yes" and the address id.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.Property.activity.MyAddressAddActivity;
import com.milelix.junbanpt.module.Property.bean.MyAddressBean;

public class SelectAddrAdapter extends BaseAdapter<MyAddressBean.Data, SelectAddrAdapter.SelectAddrHolder> {

    /**
     * -1 lies below every row index, so no row is selected until the caller sets a position.
     */
    public int selectPosition = -1;

    public SelectAddrAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    public SelectAddrHolder createVH(View view) {
        return new SelectAddrHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_selectaddr;
    }

    public class SelectAddrHolder extends BaseViewHolder<MyAddressBean.Data> {

        TextView addrName;
        TextView desc;
        ImageView checkIcon;
        ImageView editIcon;

        public SelectAddrHolder(View itemView) {
            super(itemView);
            addrName = getView(R.id.name);
            desc = getView(R.id.desc);
            checkIcon = getView(R.id.check);
            editIcon = getView(R.id.edit);
        }

        @Override
        public void setData(int position, MyAddressBean.Data data) {
            super.setData(position, data);

            addrName.setText(data.getAddress());
            desc.setText(data.getConsigneeName() + " " + data.getConsigneePhone());
            // The selected state is written as true or false on every bind, so a recycled holder
            // does not keep a stale check.
            checkIcon.setSelected(selectPosition == position);

            // The listener is replaced on each bind so it captures this row's data. The edit
            // screen therefore receives the id of the address currently shown, not of one the
            // holder showed earlier.
            editIcon.setOnClickListener(v -> {
                context.startActivity(new Intent(context, MyAddressAddActivity.class)
                                .putExtra("type", "yes")
                                .putExtra("id", data.getId())
                );
            });
        }
    }
}
