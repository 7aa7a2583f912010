/*
 * Renders the time slots of a delivery-time picker, one TakeoutTimeBean per row. The row at
 * selectPosition shows the check icon and accent-coloured text. Every other row hides the icon and
 * uses dark grey text. The caller changes selectPosition and refreshes to move the choice.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.business.bean.TakeoutTimeBean;

public class SelectsendtimeContentAdapter extends BaseAdapter<TakeoutTimeBean, SelectsendtimeContentAdapter.SelectsendtimeContentHolder> {

    /**
     * Defaults to 0, so the first time slot is shown as chosen until the caller changes it.
     */
    public int selectPosition;

    public SelectsendtimeContentAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    public SelectsendtimeContentHolder createVH(View view) {
        return new SelectsendtimeContentHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_selectsendtime_content;
    }

    public class SelectsendtimeContentHolder extends BaseViewHolder<TakeoutTimeBean> {

        TextView contentText;
        ImageView check;

        public SelectsendtimeContentHolder(View itemView) {
            super(itemView);
            contentText = getView(R.id.content);

            check = getView(R.id.check);
            // The icon's selected state is set once, when the holder is created. Binding only
            // toggles its visibility, so whenever it is visible it shows its selected drawable
            // state.
            check.setSelected(true);
        }

        @Override
        public void setData(int position, TakeoutTimeBean data) {
            // With selectPosition 2, row 2 shows the icon and #F86031 text, while rows 0 and 1
            // hide it and use #333333. Both values are written on each bind, so recycled rows lose
            // the previous style.
            boolean s = position == selectPosition;
            check.setVisibility(s?View.VISIBLE:View.GONE);
            contentText.setTextColor(Color.parseColor(s ? "#F86031":"#333333" ));
            contentText.setText(data.timeString);
        }
    }
}
