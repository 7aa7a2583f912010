/*
 * Draws order tabs from TitileBean entries. A checked entry gets the highlight color and a visible
 * indicator view, and every other entry gets color_3 with the indicator gone. The adapter never
 * changes isCheck, so callers switch tabs by updating the beans and refreshing.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.business.bean.TitileBean;

public class OrderTabAdapter extends BaseAdapter<TitileBean, OrderTabAdapter.OrderTabHolder> {

    public OrderTabAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }


    @Override
    public OrderTabHolder createVH(View view) {
        return new OrderTabHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_order_tab;
    }




    public class OrderTabHolder extends BaseViewHolder<TitileBean> {
        TextView contextText = getView(R.id.content);
        View view = getView(R.id.view);

        public OrderTabHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position, TitileBean bean) {
            super.setData(position, bean);
            contextText.setText(bean.name);
            // Both branches set color and visibility, so a recycled holder never keeps a previous
            // tab's highlight. A null bean throws at the line above.
            if(bean.isCheck){
                contextText.setTextColor(ContextCompat.getColor(context,R.color.color_FF5000));
                view.setVisibility(View.VISIBLE);
            }else{
                contextText.setTextColor(ContextCompat.getColor(context,R.color.color_3));
                view.setVisibility(View.GONE);
            }
        }
    }


}
