/*
 * Binds the home page's middle menu, one row per BusiHomeMiddleMenuBean with an icon, a title and
 * a description. It adds nothing to BaseAdapter beyond the item layout and the holder.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.business.bean.BusiHomeMiddleMenuBean;

/**
 * 首页中部菜单
 */
public class BusiHomeMiddleMenuAdapter extends BaseAdapter<BusiHomeMiddleMenuBean, BusiHomeMiddleMenuAdapter.VH> {
    public BusiHomeMiddleMenuAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    public VH createVH(View itemView) {
        return new VH(itemView);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_busihome_middlemenu;
    }

    public class VH extends BaseViewHolder<BusiHomeMiddleMenuBean> {
        ImageView pic = getView(R.id.pic);
        TextView title = getView(R.id.title);
        TextView desc = getView(R.id.desc);

        public VH(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position, BusiHomeMiddleMenuBean item) {
            // getPic must give a drawable resource id, since it goes straight to setImageResource.
            // All three views are set on every bind, so a reused row never keeps old content.
            pic.setImageResource(item.getPic());
            title.setText(item.getTitle());
            desc.setText(item.getDesc());
        }
    }
}
