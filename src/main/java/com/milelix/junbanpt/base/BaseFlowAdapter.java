/*
 * Base adapter for FoodTagFlowLayout. It inflates each item from the subclass's getItemView
 * layout, forces wrap-content layout params so each tag sizes to its content, and lets createVH
 * wrap the view; the item count comes from the datas list.
 */
package com.milelix.junbanpt.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milelix.junbanpt.view.FoodTagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFlowAdapter<DATA, VH extends FoodTagFlowLayout.ViewHolder> extends
        FoodTagFlowLayout.Adapter<VH> {

    public Context context;
    public List<DATA> datas = new ArrayList<>();
    public BaseAdapter.OnItemClickListener itemClickListener;
    public LayoutInflater inflater;


    /**
     * The given list replaces the empty default, so a null argument leaves datas null;
     * getItemCount then reports 0 rather than throwing.
     */
    public BaseFlowAdapter(Context context, List<DATA> datas) {
        this.context = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(BaseAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent) {
        // Inflating with attachToRoot false returns the item view itself rather than the parent,
        // so it can be handed to createVH.
        View view = inflater.inflate(getItemView(), parent, false);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        VH vh = createVH(view);
        return vh;
    }

    @Override
    public int getItemCount() {
        if (null == datas)
            return 0;
        else {
            return datas.size();
        }
    }

    /**
     * get item root view of your adapter.
     */
    public abstract int getItemView();

    /**
     * create view holder, such as viewHolder = new UserViewHolder(itemView);
     */
    public abstract VH createVH(View view);

}
