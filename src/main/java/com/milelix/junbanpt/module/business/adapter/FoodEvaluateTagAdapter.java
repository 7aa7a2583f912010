/*
 * Renders evaluation tags as chips in a FoodTagFlowLayout, showing each TitileBean's name with a
 * highlighted background and colour when its isCheck flag is set. A tap goes to a
 * BaseAdapter.OnItemClickListener together with the chip's position. The adapter itself never
 * changes isCheck, so a highlight changes only after the caller updates the flags and the chips
 * are bound again.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseFlowAdapter;
import com.milelix.junbanpt.module.business.bean.TitileBean;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

import java.util.List;

public class FoodEvaluateTagAdapter extends BaseFlowAdapter<TitileBean, FoodEvaluateTagAdapter.FoodEvaluateTagHolder> {

    public FoodEvaluateTagAdapter(Context mContext, List<TitileBean> data, BaseAdapter.OnItemClickListener itemClickListener) {
        super(mContext, data);
        // The listener is stored in the itemClickListener field inherited from BaseFlowAdapter,
        // because super is called with only the context and data.
        this.itemClickListener = itemClickListener;
    }

    @Override
    public FoodEvaluateTagHolder createVH(View view) {
        return new FoodEvaluateTagHolder(view);
    }

    @Override
    public void onBindViewHolder(FoodEvaluateTagHolder holder, int position) {
        String content = datas.get(position).name;
        holder.content.setText(content);
        // Background and text colour are set in both branches, so a reused chip never keeps the
        // other state's look.
        if (datas.get(position).isCheck) {
            holder.content.setBackgroundResource(R.drawable.bg_color_ffe5d9_4);
            holder.content.setTextColor(ContextCompat.getColor(context, R.color.color_FF5000));
        } else {
            holder.content.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
            holder.content.setTextColor(ContextCompat.getColor(context, R.color.ff3333));
        }

        // The position is captured at bind time, and a null listener makes the tap do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemCLick(v, position);
            }
        });

    }

    @Override
    public int getItemView() {
        return R.layout.item_food_evalueate_tag;
    }

    public class FoodEvaluateTagHolder extends FoodTagFlowLayout.ViewHolder {
        TextView content;

        public FoodEvaluateTagHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
        }
    }
}
