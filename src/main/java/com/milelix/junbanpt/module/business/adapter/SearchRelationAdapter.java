/*
 * Lists stores that match a search, using one StoreDetailBean per row. Each row shows the store
 * name, the distance with an "m" suffix and the detailed address. searchContent is a public field
 * that the caller can set from outside.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;

public class SearchRelationAdapter extends BaseAdapter<StoreDetailBean, SearchRelationAdapter.SearchRelationHolder> {

    /**
     * Public text the caller can assign. The holder's setData does not read it.
     */
    public String searchContent;
    public SearchRelationAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    public SearchRelationHolder createVH(View view) {
        return new SearchRelationHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_searchrelation;
    }

    public class SearchRelationHolder extends BaseViewHolder<StoreDetailBean> {

        TextView juli;
        TextView name;
        TextView addr;
        public SearchRelationHolder(View itemView) {
            super(itemView);
            juli = getView(R.id.juli);
            name = getView(R.id.name);
            addr = getView(R.id.addr);
        }

        @Override
        public void setData(int position, StoreDetailBean data) {
            super.setData(position, data);
            String content = data.getStoreName();
            name.setText(content);
            // The distance is concatenated with "m", so a distance of 120 is shown as "120m".
            juli.setText(data.getDistance()+"m");
            addr.setText(data.getDetailAddress());
        }
    }
}
