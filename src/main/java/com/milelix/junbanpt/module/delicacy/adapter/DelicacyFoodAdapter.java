/*
 * Shows evaluation records as rows of a plain RecyclerView, binding each record's user name and
 * description into the shop-review layout. The holder looks up its views once, when it is created.
 * Each bind gives the row's nested list a new Flexbox layout manager, so its children flow left to
 * right and wrap onto new lines.
 */
package com.milelix.junbanpt.module.delicacy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.bean.EvaluateBean;

import java.util.ArrayList;
import java.util.List;

public class DelicacyFoodAdapter extends RecyclerView.Adapter<DelicacyFoodAdapter.RecyclerViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list. The adapter therefore reads
     * the caller's own list, and the item count follows it directly.
     */
    List<EvaluateBean.DataBean.RecordsBean> mList = new ArrayList<>();
    Context mContext;

    public DelicacyFoodAdapter(Context context, List<EvaluateBean.DataBean.RecordsBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot set to false lets the row take its layout
        // params from the RecyclerView without being attached twice.
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.rv_item_delicacy_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.mTextView.setText(mList.get(position).getUserName());
        holder.tvContent.setText(mList.get(position).getDescription());

        // A new manager is built on every bind because a layout manager can belong to only one
        // RecyclerView at a time. Reusing one across rows would make RecyclerView throw.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        //方向 横向 纵向
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //是否换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //设置对齐方式
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        holder.rvItem.setLayoutManager(flexboxLayoutManager);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's child views so binding does not repeat the findViewById lookups.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvShop;
        ImageView ivOpen;
        ImageView iv;
        RatingBar ratingBar;
        RecyclerView rvItem;
        TextView mTextView;
        TextView tvContent;
        TextView tvTime;

        public RecyclerViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.tv);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);//星星
            rvItem = (RecyclerView) view.findViewById(R.id.rv);//菜式
            rvShop = (RecyclerView) view.findViewById(R.id.rv_shop);//评价
            iv = (ImageView) view.findViewById(R.id.iv);//头像
            ivOpen = (ImageView) view.findViewById(R.id.iv_open);//开启
        }
    }
}
