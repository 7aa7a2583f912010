/*
 * Binds the home page's top menu. Each cell sets an icon from a resource id and a label from one
 * BusiHomeTopMenuBean, on the item_busihome_toplist layout.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.business.bean.BusiHomeTopMenuBean;

/**
 * 首页顶部菜单
 */
public class BusiHomeTopMenuAdapter extends BaseAdapter<BusiHomeTopMenuBean, BusiHomeTopMenuAdapter.VH> {
    public BusiHomeTopMenuAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    public VH createVH(View itemView) {
        return new VH(itemView);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_busihome_toplist;
    }

    public class VH extends BaseViewHolder<BusiHomeTopMenuBean> {
        ImageView pic = getView(R.id.pic);
        TextView label = getView(R.id.label);

        public VH(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position, BusiHomeTopMenuBean item) {
            // getPic must return a drawable resource id. Both views are set on every bind, so a
            // recycled cell never keeps an old icon or label.
            pic.setImageResource(item.getPic());
            label.setText(item.getLabel());
        }
    }
}
