/*
 * Binds category tabs as rows that show a name and a count badge, with one row highlighted as
 * selected. The selected index lives in selectPosition, which each holder compares against its own
 * position when it binds. setSelected changes the index and rebinds every row, so the old
 * highlight is cleared and the new one is drawn.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.business.bean.FoodTypeTabBean;
import com.milelix.junbanpt.view.DotNumView;

/**
 * 适 配 UI：菜单列表标题适配器
 * 适配数据：FoodTypeTabBean
 */
public class ShopMenuTitleAdapter extends BaseAdapter<FoodTypeTabBean, ShopMenuTitleAdapter.ShopMenuTitleHolder> {

    public int selectPosition = 0;

    public ShopMenuTitleAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    /**
     * Any int is accepted; an index outside the list simply leaves no row highlighted.
     */
    public void setSelected(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ShopMenuTitleHolder createVH(View view) {
        return new ShopMenuTitleHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_shopcar_title;
    }

    public class ShopMenuTitleHolder extends BaseViewHolder<FoodTypeTabBean> {

        TextView content = getView(R.id.content);
        DotNumView count = getView(R.id.count);

        public ShopMenuTitleHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position, FoodTypeTabBean itemData) {
            String text = itemData.getName();
            content.setText(text);
            count.setDotNumber(itemData.getCount());
            // Both branches set a color, because holders are recycled and would otherwise keep the
            // previous row's background.
            if (selectPosition == position) {
                content.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                content.setBackgroundColor(Color.parseColor("#F5F5F5"));
            }
        }
    }
}
