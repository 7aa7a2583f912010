/*
 * Shows area type labels as selectable chips whose look follows each item's own isCheck flag.
 * Checked items get the bg_shape_7980e6 background with white text; the others get bg_shape_f3f5fa
 * with color_6 text. A tap only passes its position to the listener set through
 * setOnItemClickListener, which must change the flags and refresh the list for the look to change.
 * The stored mPosition does not affect drawing and is only read for logging.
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
import com.milelix.junbanpt.module.arround.bean.ArroundTypeBean;

import java.util.ArrayList;
import java.util.List;

public class SelectFourAdapter extends RecyclerView.Adapter<SelectFourAdapter.RecyclerHolder> {

    private Context mContext;
    private List<ArroundTypeBean.DataBean> dataList=new ArrayList<>();
    /**
     * This value is kept and exposed through getmPosition and setmPosition, but binding never
     * compares it with a row's position.
     */
    private int mPosition = 214748364;

    public SelectFourAdapter(Context mContext, List<ArroundTypeBean.DataBean> dataList) {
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
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.rv_item_arround_select, parent, false);
        return new RecyclerHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        holder.textView.setText(dataList.get(position).getLabel());

        // Both branches set the background and the text color, so a recycled row never keeps the
        // look of the other state.
        if ((dataList.get(position).isCheck())){
            Log.e("getmPosition","getmPosition===" +getmPosition());

            holder.textView.setBackgroundResource(R.drawable.bg_shape_7980e6);
            holder.textView.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }else {
            holder.textView.setBackgroundResource(R.drawable.bg_shape_f3f5fa);
            Log.e("getmPosition","getmPosition=55555==" );
            holder.textView.setTextColor(ContextCompat.getColor(mContext,R.color.color_6));
        }

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before any tap, because it is called without a null
                // check. position is the one captured when the row was bound.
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
