/*
 * Renders the title column of a delivery-time picker, one TakeoutTitleBean per row. The row whose
 * index equals selectPosition gets a white background and all others are transparent. The caller
 * sets selectPosition and refreshes to move the highlight.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.business.bean.TakeoutTitleBean;

public class SelectSendtimeTitleAdapter extends BaseAdapter<TakeoutTitleBean, SelectSendtimeTitleAdapter.SelectSendtimeTitleHolder> {

    /**
     * Defaults to 0, so the first title is highlighted until the caller changes it.
     */
    public int selectPosition;

    public SelectSendtimeTitleAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    public SelectSendtimeTitleHolder createVH(View view) {
        return new SelectSendtimeTitleHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_selectsendtime_title;
    }

    public class SelectSendtimeTitleHolder extends BaseViewHolder<TakeoutTitleBean> {

        TextView contentText;

        public SelectSendtimeTitleHolder(View itemView) {
            super(itemView);
            contentText = getView(R.id.content);
        }

        @Override
        public void setData(int position, TakeoutTitleBean data) {
            // Both outcomes set a background colour, so a recycled row that was highlighted loses
            // the highlight when rebound at another index. For selectPosition 1, row 1 is white
            // and rows 0 and 2 are transparent.
            contentText.setBackgroundColor(ContextCompat.getColor(context,
                    position == selectPosition ? R.color.white : R.color.transparent));
            contentText.setText(data.titleString);
        }
    }
}
