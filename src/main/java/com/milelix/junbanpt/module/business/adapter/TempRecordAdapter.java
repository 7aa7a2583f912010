/*
 * Shows rows of item_tmprecycler, each with a divider line that is hidden on the final row. The
 * row count comes from the overridden getItemCount, and the holder calls that same method to find
 * the last row.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.business.bean.TempRecordBean;

public class TempRecordAdapter extends BaseAdapter<TempRecordBean, TempRecordAdapter.TempRecordHolder> {

    public TempRecordAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_tmprecycler;
    }

    @Override
    public TempRecordHolder createVH(View view) {
        return new TempRecordHolder(view);
    }


    @Override
    public int getItemCount() {
        // Fixed at 40 whatever data is held, so positions run from 0 to 39.
        return 40;
    }

    public class TempRecordHolder extends BaseViewHolder< TempRecordBean> {
        TextView name, job, temperature;
        /**
         * Field initializers run after super(view) returns, so getView already has the row view
         * when this line runs.
         */
        View line = getView(R.id.line);

        public TempRecordHolder(View view) {
            super(view);
        }

        @Override
        public void setData(int position, TempRecordBean temperatureMessage) {
            super.setData(position, temperatureMessage);

            // This getItemCount is the enclosing adapter's, so with 40 rows only position 39 hides
            // the line and every other row shows it.
            if (position == getItemCount() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

        }
    }
}
