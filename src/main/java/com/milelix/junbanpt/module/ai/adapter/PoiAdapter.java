/*
 * Feeds an AdapterView with location choices, each row showing a title, a detail line and a
 * selection marker. Data arrives only through setData, which swaps in the given list and calls
 * notifyDataSetChanged. getCount, getItem and getView all read that current list. Rows are reused
 * through the view tag, which holds the child views already looked up.
 */
package com.milelix.junbanpt.module.ai.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.LocationBean;

import java.util.ArrayList;
import java.util.List;

public class PoiAdapter extends BaseAdapter {
    private Context context;
    /**
     * It starts empty, so getCount returns 0 until the first setData call.
     */
    private List<LocationBean> datas = new ArrayList<>();

    public PoiAdapter(Context as) {
        this.context = as;

    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a particular location, once
        // setData swaps the list.
        return position;
    }

    @Override
    public View getView(final int position, View cover, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated only when no reusable view is passed in. Otherwise the holder stored
        // in its tag skips the findViewById lookups.
        if (cover == null) {
            holder = new ViewHolder();
            cover = LayoutInflater.from(context).inflate(
                    R.layout.rv_item_ai_select_poi, null);
            holder.tv_title = (TextView) cover.findViewById(R.id.tv_title);
            holder.tv_detail = (TextView) cover.findViewById(R.id.tv_detail);
            holder.ll_select = (LinearLayout) cover.findViewById(R.id.ll_select);
            cover.setTag(holder);
        } else {

            holder = (ViewHolder) cover.getTag();
        }
        LocationBean bean = datas.get(position);
        // The marker follows the bean's check flag, and it is set both ways because the row may be
        // recycled.
        if (!bean.isCheck()) {
            holder.ll_select.setVisibility(View.GONE);
        } else {
            holder.ll_select.setVisibility(View.VISIBLE);
        }
        // Position 0 always shows the marker whatever its check flag, so the first entry appears
        // selected even while another entry is checked.
        if (position == 0) {
            holder.ll_select.setVisibility(View.VISIBLE);
        }
        holder.tv_title.setText(bean.getTitle());
        holder.tv_detail.setText(bean.getContent());
        Log.e("tv_title", "tv_title=====" + datas.get(position).getTitle());
        return cover;
    }

    public void setData(List<LocationBean> data) {
        this.datas.clear();
        // The adapter then holds the passed list itself, not a copy, so later changes to it show
        // up after the next notify.
        this.datas = data;

        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so edits made through it appear only after notifyDataSetChanged.
     */
    public List<LocationBean> getData() {
        return datas;
    }

    private class ViewHolder {
        public TextView tv_title;
        public TextView tv_detail;
        public LinearLayout ll_select;
    }
}
