/*
 * Shows a list of labels taken from SelectNearShopBean child entries and lets the caller mark one
 * as selected. onBindViewHolder writes each label and gives it the highlight colour only when its
 * index equals the stored position. A tap reports the index to the registered listener. The
 * adapter changes nothing itself on a click, so the caller keeps the selection in step through
 * setItemPosition and a refresh.
 */
package com.milelix.junbanpt.module.arround.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.bean.SelectNearShopBean;

import java.util.ArrayList;
import java.util.List;

/**
 *      描述：附近 左边三级标签Adapter
 *
 */
public class SelectTitleTwoAdapter extends RecyclerView.Adapter<SelectTitleTwoAdapter.RecyclerHolder> {
    private Context mContext;
    private OnSelectItemClickListener onSelectItemClickListener;

    private List<SelectNearShopBean.DataBean.ChildrenBeanX.ChildrenBean> dataList = new ArrayList<>();
    /**
     * Index of the highlighted row. A row's colour changes only when that row is rebound.
     */
    private int mPosition = 214748364;
    private String type;


    public SelectTitleTwoAdapter(Context mContext, List<SelectNearShopBean.DataBean.ChildrenBeanX.ChildrenBean> dataList, String type) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.type = type;
    }

    /**
     * Must be called before any row is tapped, because the click handler calls the listener
     * without a null check.
     */
    public void setOnItemClickListener(OnSelectItemClickListener onSelectItemClickListener) {
        this.onSelectItemClickListener = onSelectItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.rv_item_two_lable, viewGroup, false);
        return new RecyclerHolder(view1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder viewHolder, int position) {
        viewHolder.textView.setText(dataList.get(position).getLabel());
        // Both branches set a colour because holders are reused; without the else, a recycled row
        // could keep the highlight from an earlier position.
        if (position == mPosition) {
            viewHolder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_7880E6));
        } else {
            viewHolder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
        }

        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("onClick", "onClick: ======" + position);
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

        private RecyclerHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.tv);

        }
    }

    public interface OnSelectItemClickListener {
        void onItemClick(int position);
    }

    public int getItemPosition() {
        return mPosition;
    }

    /**
     * Stores the new selection only. Callers must notify the adapter, for example with
     * notifyDataSetChanged, so the old and new rows are rebound with the right colours.
     */
    public void setItemPosition(int thisPosition) {
        mPosition = thisPosition;
    }
}
