/*
 * Shows the child labels of a shop category as a single-choice list, highlighting the row whose
 * index equals mPosition with a white background and color_7880E6 text. Unselected rows take
 * color_3 text on a background chosen by the type string: color_F7F8FC when type is "shop", and
 * color_ECEFF5 for anything else. Taps report their position to the listener. The caller moves the
 * highlight by calling setmPosition and then refreshing the list.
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

public class SelectTitleAdapter extends RecyclerView.Adapter<SelectTitleAdapter.RecyclerHolder> {

    private Context mContext;
    private List<SelectNearShopBean.DataBean.ChildrenBeanX> dataList = new ArrayList<>();
    /**
     * This starts at 0, so the first child shows as selected until setmPosition sets another
     * index.
     */
    private int mPosition;
    /**
     * This must not be null, because binding an unselected row calls type.equals. Only the exact,
     * case-sensitive value shop picks color_F7F8FC.
     */
    private String type;

    public SelectTitleAdapter(Context mContext, List<SelectNearShopBean.DataBean.ChildrenBeanX> dataList,
                              String type) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.type = type;
    }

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

        Log.e("getmPosition===", "getmPosition==" + dataList.get(position).getLabel());

        // With mPosition 1 and any type other than shop, row 1 is white while rows 0 and 2 get
        // color_ECEFF5. With type shop, those two rows get color_F7F8FC instead.
        if (position == getmPosition()) {
            //选中状态
            holder.textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            holder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_7880E6));

        } else {
            //未选中状态
            if (type.equals("shop")){
                holder.textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_F7F8FC));
            }else {
                holder.textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ECEFF5));
            }

            holder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));

        }

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("onClick", "onClick: ======" + position);
                // The listener is called without a null check and receives the position captured
                // at bind time.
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
