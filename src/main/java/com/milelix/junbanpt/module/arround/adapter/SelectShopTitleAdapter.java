/*
 * Shows top-level shop category labels as a single-choice list whose selected row is the index
 * stored in mPosition. The selected row gets the color_F7F8FC background and color_7880E6 text;
 * the others get color_ECEFF5 and color_3. A tap only reports its position to the listener. The
 * highlight moves only when the caller calls setmPosition and then refreshes the list, since this
 * class never changes mPosition itself.
 */
package com.milelix.junbanpt.module.arround.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.bean.SelectNearShopBean;

import java.util.ArrayList;
import java.util.List;

public class SelectShopTitleAdapter extends RecyclerView.Adapter<SelectShopTitleAdapter.RecyclerHolder> {

    private Context mContext;
    private List<SelectNearShopBean.DataBean> dataList=new ArrayList<>();
    /**
     * This starts at 0, so the first row shows as selected until setmPosition is called. A value
     * of -1, or one past the end, leaves every row unselected.
     */
    private int mPosition;

    public SelectShopTitleAdapter(Context mContext, List<SelectNearShopBean.DataBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }


    //点击事件监听
    private OnSelectItemClickListener onSelectItemClickListener;

    //设置点击事件监听
    public void setOnItemClickListener(OnSelectItemClickListener onSelectItemClickListener) {
        this.onSelectItemClickListener = onSelectItemClickListener;
    }



    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.rv_item_select_lable, parent, false);

        return new RecyclerHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, final int position) {

        holder.textView.setText(dataList.get(position).getLabel());
        // With mPosition 2, only the row bound at position 2 takes the selected colors. Every
        // other row is reset to the unselected colors, which a recycled row needs.
        if (position == getmPosition()) {
            //选中状态
            holder.textView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_F7F8FC));
            holder.textView.setTextColor(ContextCompat.getColor(mContext,R.color.color_7880E6));

        } else {
            //未选中状态
            holder.textView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_ECEFF5));
            holder.textView.setTextColor(ContextCompat.getColor(mContext,R.color.color_3));

        }

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("======", "====position======" + position);
                // The listener is called without a null check, so it must be set before the first
                // tap.
                onSelectItemClickListener.onItemClick(position);

            }
        });


    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        TextView textView;

        private RecyclerHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
        }
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;

    }

    /**
     * 点击事件接口
     */
    public interface OnSelectItemClickListener {
        void onItemClick(int position);
    }
}
