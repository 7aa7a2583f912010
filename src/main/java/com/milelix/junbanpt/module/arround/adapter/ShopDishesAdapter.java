/*
 * Binds a list of dish records into rows showing an image, name, introduction, discount, original
 * price and discounted price. Each bind loads the logo thumbnail with Glide and fills the text
 * fields straight from the record. It also strikes through the original price and shows the
 * recommendation badge only for records whose recommend flag is 1. The constructor keeps the
 * caller's list by reference, so changes to it appear after the caller notifies the adapter.
 */
package com.milelix.junbanpt.module.arround.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.bean.ShopDishesBean;

import java.util.ArrayList;
import java.util.List;

public class ShopDishesAdapter extends RecyclerView.Adapter<ShopDishesAdapter.RecyclerViewHolder> {

    Context mContext;
    List<ShopDishesBean.DataBean.RecordsBean> mList=new ArrayList<>();

    public ShopDishesAdapter(Context context,List<ShopDishesBean.DataBean.RecordsBean> list){
        this.mContext = context;
        this.mList = list;
    }


    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(mContext).inflate(R.layout.rv_item_dishes,parent,false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {

        Glide.with(mContext).load(mList.get(position).getLogoThumbnailUrl()).into(holder.iv);
        holder.tvDetail.setText(mList.get(position).getIntroduce());
        holder.tvDiscound.setText(mList.get(position).getDiscount());
        holder.tvName.setText(mList.get(position).getName());
        holder.tvOrigprice.setText(mList.get(position).getPrice());
        holder.tvPrice.setText(mList.get(position).getDiscountPrice());
        // The flag is ORed into the existing paint flags so other flags stay set; repeating it on
        // a reused holder leaves the result unchanged.
        holder.tvOrigprice.getPaint().setFlags(holder.tvOrigprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//类似于加了一个删除线

        // Any value other than 1 hides the badge. Setting GONE in the else clears a badge left
        // visible on a recycled row.
        if (1==mList.get(position).getRecommendFlag()){
            holder.ivRecomd.setVisibility(View.VISIBLE);
        }else {
            holder.ivRecomd.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder{

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDetail = itemView.findViewById(R.id.tv_detail);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvDiscound = itemView.findViewById(R.id.tv_discound);
            tvOrigprice = itemView.findViewById(R.id.tv_origprice);
            // The recommendation badge is an ImageView found under the id tv_recomd.
            ivRecomd = itemView.findViewById(R.id.tv_recomd);
            iv = itemView.findViewById(R.id.iv);
        }

        TextView tvName,tvDetail,tvPrice,tvDiscound,tvOrigprice;
        ImageView iv,ivRecomd;

    }
}
