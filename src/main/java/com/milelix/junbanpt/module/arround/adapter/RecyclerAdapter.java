/*
 * Shows evaluation records in a plain RecyclerView, inflating rv_item_evaluate for each row and
 * filling in the user name and the description text.
 */
package com.milelix.junbanpt.module.arround.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.bean.EvaluateBean;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.RecyclerViewHolder> {

    Context mContext;
    /**
     * The initial empty list is replaced by the constructor argument. The caller's list is kept,
     * not copied, and its size is read on every getItemCount call.
     */
    List<EvaluateBean.DataBean.RecordsBean> mList = new ArrayList<>();

    public RecyclerAdapter(Context mContext, List<EvaluateBean.DataBean.RecordsBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }


    @Override
    public RecyclerAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_evaluate, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.mTextView.setText(mList.get(position).getUserName());
        holder.tvContent.setText(mList.get(position).getDescription());


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView,tvContent,tvTime;
        RatingBar ratingBar;
        RecyclerView rvItem;
        ImageView iv;

        /**
         * Every view is looked up once when the row is created, so binding a recycled row needs no
         * findViewById calls.
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv);
            tvContent = itemView.findViewById(R.id.tv_content);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            tvTime = itemView.findViewById(R.id.tv_time);
            rvItem = itemView.findViewById(R.id.rv_item);
            iv = itemView.findViewById(R.id.iv);
        }
    }
    }
