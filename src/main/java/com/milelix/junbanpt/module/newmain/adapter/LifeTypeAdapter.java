/*
 * Shows a two-level category list. Each outer row displays a top-level type's label and icon, and
 * holds a nested wrapping grid of that type's children built by LifeTwoTypeAdapter. Tapping a
 * child opens LableMainActivity with the screen title and city name given at construction, plus
 * that child's id and label. The adapter keeps the caller's list reference, so rows follow that
 * list once the caller notifies the adapter of changes.
 */
package com.milelix.junbanpt.module.newmain.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.LableMainActivity;
import com.milelix.junbanpt.module.newmain.bean.LifeTypeBean;

import java.util.ArrayList;
import java.util.List;

public class LifeTypeAdapter extends RecyclerView.Adapter<LifeTypeAdapter.RecyclerHolder> {

    private List<LifeTypeBean.Data.Children> dataList=new ArrayList<>();
    private Context mContext;
    private String title;
    private String cityName;

    /**
     * The list is stored as given. The title and cityName are passed unchanged into every
     * child-click intent.
     */
    public LifeTypeAdapter(Context mContext,List<LifeTypeBean.Data.Children> dataList,String title, String cityName) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.title=title;
        this.cityName=cityName;
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.ex_groud_item, viewGroup,false);
        return new RecyclerHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder recyclerHolder, int i) {
        recyclerHolder.textView.setText(dataList.get(i).getLabel());

        Glide.with(mContext).load(dataList.get(i).getIcon()).into(recyclerHolder.iv);

        // A new FlexboxLayoutManager and child adapter are built on every bind. Holders are
        // recycled across rows, so the nested RecyclerView must be pointed at the current row's
        // children each time.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        //主轴方向
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //主轴是否换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //主轴上子元素的排列方式
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        recyclerHolder.rvItem.setLayoutManager(flexboxLayoutManager);
        LifeTwoTypeAdapter lifeTwoTypeAdapter = new LifeTwoTypeAdapter(R.layout.ex_child_item, dataList.get(i).getChildren());
        recyclerHolder.rvItem.setAdapter(lifeTwoTypeAdapter);
        // The listener's position indexes into the children of outer row i. For example, tapping
        // the third chip in row 1 sends the id and label of dataList.get(1).getChildren().get(2).
        lifeTwoTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intentDis = new Intent(mContext, LableMainActivity.class);
                intentDis.putExtra("name",title);
                intentDis.putExtra("id",dataList.get(i).getChildren().get(position).getId());
                intentDis.putExtra("tname", dataList.get(i).getChildren().get(position).getLabel());
                intentDis.putExtra("cityName",cityName);
                mContext.startActivity(intentDis);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the name, icon and nested list views of ex_groud_item once per inflated row, so
     * binding does not look them up again.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder{
        TextView textView;
        ImageView iv;
        RecyclerView rvItem;

        private RecyclerHolder(@NonNull View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.tv_name);
            iv=itemView.findViewById(R.id.iv);
            rvItem=itemView.findViewById(R.id.rv_item);

        }
    }
}
