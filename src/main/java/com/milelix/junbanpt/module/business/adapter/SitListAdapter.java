/*
 * Binds table entries to fixed-height rows that show a name and a people count. It highlights the
 * one row whose position equals selectPosition. The base adapter inflates item_sitflow via
 * getItemLayout and wraps it with createVH. Each SitListHolder reads the adapter's public
 * selectPosition while binding to pick the selected or unselected background.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.business.bean.TableListBean;

public class SitListAdapter extends BaseAdapter<TableListBean, SitListAdapter.SitListHolder> {

    /**
     * Position of the highlighted row. The default -1 matches no adapter position, so nothing is
     * highlighted. Changing it affects only rows bound afterwards, because setData reads it at
     * bind time.
     */
    public int selectPosition = -1;

    public SitListAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public ViewGroup.LayoutParams initLayoutParams(SitListHolder holder) {
        // Passes WRAP_CONTENT and a height of 60 dp converted to pixels, e.g. 120 px on a screen
        // of density 2.0.
        return createLayoutParams(holder, ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(60f));
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_sitflow;
    }

    @Override
    public SitListHolder createVH(View view) {
        return new SitListHolder(view);
    }

    public class SitListHolder extends BaseViewHolder<TableListBean> {
        TextView name, desc;
        LinearLayout bg;

        public SitListHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            desc = view.findViewById(R.id.desc);
            bg = view.findViewById(R.id.bg);
        }

        @Override
        public void setData(int position, TableListBean tableList) {
            name.setText(tableList.getName());
            // Appends the suffix 人 to the count, e.g. a count of 4 shows as "4人".
            desc.setText(tableList.getPeopleNumber() + "人");

            if (selectPosition == position) {
                bg.setBackgroundResource(R.drawable.bg_sitflow_selected);
            } else {
                bg.setBackgroundResource(R.drawable.bg_sitflow_unselect);
            }
        }
    }


}
