/*
 * Binds the home page tab bar. Each tab shows its label, and only the tab at selectPosition shows
 * the selection marker.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.business.bean.BusiHomeTabbarBean;

/**
 * 首页Tabbar
 */
public class BusiHomeTabbarAdapter extends BaseAdapter<BusiHomeTabbarBean, BusiHomeTabbarAdapter.VH> {
    public BusiHomeTabbarAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    /**
     * Index of the highlighted tab, which is the first one by default. Writing it does not redraw
     * anything, so the caller must notify the adapter after changing it.
     */
    public int selectPosition = 0;

    @Override
    public ViewGroup.LayoutParams initLayoutParams(VH vh) {
        // Both dimensions are WRAP_CONTENT, so each tab is as wide as its label.
        return createLayoutParams(vh, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public VH createVH(View itemView) {
        return new VH(itemView);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_busihome_tabbar;
    }

    public class VH extends BaseViewHolder<BusiHomeTabbarBean> {
        View tag = getView(R.id.selectTag);
        TextView label = getView(R.id.label);

        public VH(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position, BusiHomeTabbarBean item) {
            // Unselected tabs hide the marker with INVISIBLE rather than GONE. The marker still
            // takes its space, so labels do not shift when the selection moves.
            if (position == selectPosition) {
                tag.setVisibility(View.VISIBLE);
            } else {
                tag.setVisibility(View.INVISIBLE);
            }
            label.setText(item.getLabel());
        }
    }
}
