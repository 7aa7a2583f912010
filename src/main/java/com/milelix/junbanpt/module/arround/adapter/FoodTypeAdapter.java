/*
 * Lists food categories as groups, each row showing the group's label and icon above a wrapping
 * grid of its child labels. For every bound row it builds a new FlexboxLayoutManager and a
 * FoodTwoTypeAdapter over that group's children, so the nested list always matches the group now
 * in the row. Tapping a child opens LableMainActivity with the screen title and city name given to
 * the constructor, plus the tapped child's id and label.
 */
package com.milelix.junbanpt.module.arround.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.LableMainActivity;
import com.milelix.junbanpt.module.arround.bean.FoodTypeBean;

import java.util.ArrayList;
import java.util.List;

public class FoodTypeAdapter extends RecyclerView.Adapter<FoodTypeAdapter.RecyclerHolder> {

    private Context mContext;
    /**
     * This initial list is replaced by the constructor argument. The adapter keeps the caller's
     * list, so later changes to it show only after a refresh.
     */
    private List<FoodTypeBean.DataBean> dataList=new ArrayList<>();
    private  String title;
    private String cityName;

    public FoodTypeAdapter(Context mContext, List<FoodTypeBean.DataBean> dataList,String title,String cityName) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.title=title;
        this.cityName=cityName;
    }







    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.ex_groud_item, parent, false);
        return new RecyclerHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        holder.textView.setText(dataList.get(position).getLabel());
        Glide.with(mContext).load(dataList.get(position).getIcon()).into(holder.iv);
        // This is built on every bind, so a recycled row gets a new manager and adapter for the
        // group it now shows.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);//流式布局
        layoutManager.setFlexDirection(FlexDirection.ROW);//方向，为水平方向。（子view从左到右）
        layoutManager.setFlexWrap(FlexWrap.WRAP);//换行（可多行显示）
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);//主轴对齐方式设置，为左对齐。
        holder.rvItem.setLayoutManager(layoutManager);
        FoodTwoTypeAdapter foodTwoTypeAdapter = new FoodTwoTypeAdapter(R.layout.ex_child_item, dataList.get(position).getChildren());
        holder.rvItem.setAdapter(foodTwoTypeAdapter);


        foodTwoTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
                Intent intent = new Intent(mContext, LableMainActivity.class);
                intent.putExtra("name",title);
                intent.putExtra("id",dataList.get(position).getChildren().get(position1).getId());
                intent.putExtra("tname",dataList.get(position).getChildren().get(position1).getLabel());
                intent.putExtra("cityName",cityName);
                mContext.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // There is one row per group, so an empty group list shows nothing.
        return dataList.size();
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView iv;
        RecyclerView rvItem;

        private RecyclerHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_name);
            iv = itemView.findViewById(R.id.iv);
            rvItem = itemView.findViewById(R.id.rv_item);
        }
    }
}
