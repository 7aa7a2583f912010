/*
 * Binds payback and refund records into list rows. The adapter supplies the row layout and the
 * holder, and each holder fills a title, a description and a date from one record. The description
 * colour depends on the adapter-wide state string set through setState. The holder reads that
 * string on every bind, so setState has to be called before any row is bound.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.business.bean.PaybackListResultBean;

public class PaybackListAdapter extends BaseAdapter<PaybackListResultBean.RecordList, PaybackListAdapter.PaybackListHolder> {

    /**
     * Shared by every holder and compared against "2" in setData to decide whether the first row's
     * description gets the accent colour.
     */
    private String state;

    public PaybackListAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public PaybackListHolder createVH(View view) {
        return new PaybackListHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_paybacklist;
    }

    public class PaybackListHolder extends BaseViewHolder<PaybackListResultBean.RecordList> {

        TextView title;
        TextView desc;
        TextView time;

        public PaybackListHolder(View itemView) {
            super(itemView);
            title = getView(R.id.itemTitle);
            desc = getView(R.id.desc);
            time = getView(R.id.time);
        }

        @Override
        public void setData(int pos, PaybackListResultBean.RecordList data) {
            super.setData(pos, data);

            // Binding stops here when the title view was not found in the layout or the record is
            // null, so the row keeps whatever it showed before.
            if (null == title || data == null) return;

            title.setText(data.title);

            // createContent is shown when it has text. When it is null or empty, refundReason is
            // shown instead: createContent "" with refundReason "damaged" shows "damaged".
            if (data.createContent != null && !TextUtils.isEmpty(data.createContent)){
                desc.setText(data.createContent);
            }else {
                desc.setText(data.refundReason);
            }
            time.setText(data.createDate);

            // Only in state "2" does row 0 get color_F86031. Every other row, and every row in any
            // other state, gets color_6. Setting the colour in each branch resets recycled holders
            // that were last bound as row 0.
            if (state.equals("2")) {
                if (pos == 0) {
                    desc.setTextColor(ContextCompat.getColor(context, R.color.color_F86031));
                } else {
                    desc.setTextColor(ContextCompat.getColor(context, R.color.color_6));
                }
            } else {
                desc.setTextColor(ContextCompat.getColor(context, R.color.color_6));
            }
        }
    }
}
