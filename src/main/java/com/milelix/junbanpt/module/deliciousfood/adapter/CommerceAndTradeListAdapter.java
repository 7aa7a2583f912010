/*
 * Lists stores one row each; every row shows the store name and a nested horizontal list of that
 * store's child entries. onCreateViewHolder inflates commerce_and_trade_list_item.
 * onBindViewHolder copies the store's getDataOne entries into the holder's own list. It then
 * creates the nested CommerceAndTradeListItemOneAdapter on the holder's first bind, or refreshes
 * it on later binds. The outer list is kept by reference, so a caller that changes it must notify
 * this adapter itself.
 */
package com.milelix.junbanpt.module.deliciousfood.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.deliciousfood.bean.CommerceAndTradeStoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName CommerceAndTradeListAdapter
 * @Description 商贸列表一级条目适配器
 */
public class CommerceAndTradeListAdapter extends RecyclerView.Adapter<CommerceAndTradeListAdapter.ViewHolder> {
    private List<CommerceAndTradeStoreBean> commerceAndTradeStoreBeanList;
    private Context context;

    public CommerceAndTradeListAdapter(Context context, List<CommerceAndTradeStoreBean> commerceAndTradeStoreBeanList) {
        this.commerceAndTradeStoreBeanList = commerceAndTradeStoreBeanList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.commerce_and_trade_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Silences the lint warning about the full refresh in the else branch below.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.nameTv.setText(commerceAndTradeStoreBeanList.get(position).getStoreName());
        // The holder's list is cleared and refilled in place rather than replaced, so the list
        // object given to the nested adapter at creation is the one that changes. For example, a
        // holder bound to store 2 and then recycled for store 9 drops store 2's entries, takes
        // store 9's, and the else branch redraws them. getDataOne must not return null, because
        // addAll throws on null.
        holder.itemOneData.clear();
        holder.itemOneData.addAll(commerceAndTradeStoreBeanList.get(position).getDataOne());
        // itemOneAdapter is null only on a holder's first bind. The nested layout manager and
        // adapter are then set up once and kept for every later reuse of that holder.
        if (holder.itemOneAdapter == null) {
            holder.itemOneAdapter = new CommerceAndTradeListItemOneAdapter(context, holder.itemOneData);
            LinearLayoutManager both = new LinearLayoutManager(context);
            both.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rvItemItem.setLayoutManager(both);
            holder.rvItemItem.setAdapter(holder.itemOneAdapter);
        } else {
            holder.itemOneAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return commerceAndTradeStoreBeanList == null ? 0 : commerceAndTradeStoreBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv, priceTv, addressTv,commerce_and_trade_reminder_tv;
        RecyclerView rvItemItem;
        /**
         * Created lazily in onBindViewHolder and kept for the holder's lifetime.
         */
        private CommerceAndTradeListItemOneAdapter itemOneAdapter;
        /**
         * The holder owns this copy of the current store's child entries and reuses it across
         * binds.
         */
        private List<CommerceAndTradeStoreBean.ChildDataOne> itemOneData = new ArrayList<>();

        public ViewHolder(View view) {
            super(view);
            nameTv = view.findViewById(R.id.commerce_and_trade_name);
            priceTv = view.findViewById(R.id.commerce_and_trade_price);
            addressTv = view.findViewById(R.id.commerce_and_trade_address);
            rvItemItem = view.findViewById(R.id.rv_list);
            commerce_and_trade_reminder_tv = view.findViewById(R.id.commerce_and_trade_reminder_tv);
        }
    }
}
