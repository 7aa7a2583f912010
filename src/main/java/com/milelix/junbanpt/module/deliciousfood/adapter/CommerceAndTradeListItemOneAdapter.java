/*
 * Plain RecyclerView adapter over one store's dataOne list: each row inflates rv_item_place_type
 * and shows the item's childName. It keeps the list it was given rather than copying it, so
 * callers change that list and then notify this adapter.
 */
package com.milelix.junbanpt.module.deliciousfood.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.deliciousfood.bean.CommerceAndTradeStoreBean;

import java.util.List;

/**
 * @ClassName CommerceAndTradeListItemOneAdapter
 * @Description 商贸列表二级条目适配器: the first-level items of one store, one chip each.
 */
public class CommerceAndTradeListItemOneAdapter extends RecyclerView.Adapter<CommerceAndTradeListItemOneAdapter.ViewHolder> {
    /**
     * Held by reference; may be null, which getItemCount treats as no rows.
     */
    private List<CommerceAndTradeStoreBean.ChildDataOne> dataOneList;
    private Context context;

    public CommerceAndTradeListItemOneAdapter(Context context, List<CommerceAndTradeStoreBean.ChildDataOne> dataOneList) {
        this.context = context;
        this.dataOneList = dataOneList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row's layout params come from the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_place_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null childName simply shows as empty text.
        holder.nameTv.setText(dataOneList.get(position).getChildName());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return dataOneList == null ? 0 : dataOneList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        public ViewHolder(View view) {
            super(view);
            nameTv = view.findViewById(R.id.tv);
        }
    }
}
