/*
 * Renders a scale of Float values. Each item is a plain tick, except every tenth position, which
 * shows a tall marker with its value label. Items receive WRAP_CONTENT and MATCH_PARENT layout
 * params. The public isinteger flag, read at bind time, chooses whether labels show the
 * whole-number part or the full float.
 */
package com.milelix.junbanpt.module.netphone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;

public class SelectHeightAdapter extends BaseAdapter<Float, SelectHeightAdapter.SelectHeightHolder> {

    public boolean isinteger;

    public SelectHeightAdapter(Context context, OnItemClickListener clickListener,boolean isinteger) {
        super(context, clickListener);
        this.isinteger = isinteger;
    }

    @Override
    public SelectHeightHolder createVH(View v) {
        return new SelectHeightHolder(v);
    }

    @Override
    public ViewGroup.LayoutParams initLayoutParams(SelectHeightHolder holder) {
        return createLayoutParams(holder, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_selectheight;
    }

    public class SelectHeightHolder extends BaseViewHolder<Float> {

        /**
         * Java runs field initializers after super(itemView) returns, so these lookups happen only
         * once the base holder's constructor has finished.
         */
        View normalLine = getView(R.id.normalLine);
        View specailLine = getView(R.id.specialLine);
        TextView valueText = (TextView) getView(R.id.value);

        public SelectHeightHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position, Float value) {
            super.setData(position, value);
            // Positions 0, 10, 20 and so on get the tall marker and label, while position 23, for
            // example, shows only the normal tick. The test uses the position, not the value.
            if (position % 10 == 0) {
                normalLine.setVisibility(View.INVISIBLE);
                specailLine.setVisibility(View.VISIBLE);
                valueText.setVisibility(View.VISIBLE);
                // With isinteger true, 170.5f shows as 170 because intValue truncates; otherwise
                // String.valueOf gives 170.5.
                String str = isinteger?String.valueOf(value.intValue()):String.valueOf(value);

                valueText.setText(str);
            } else {
                // Both branches set all three views, so a recycled holder never keeps the other
                // branch's visibility.
                normalLine.setVisibility(View.VISIBLE);
                specailLine.setVisibility(View.INVISIBLE);
                valueText.setVisibility(View.INVISIBLE);
            }
        }
    }
}
