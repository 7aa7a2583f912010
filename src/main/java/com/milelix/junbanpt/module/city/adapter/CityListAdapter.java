/*
 * Lays out an A-Z city index in a ListView-style list. Each entry is one CityEntity.CityBean, and
 * getView fills a lv_item_city row with that group's letter and one rv_item_searchallcity child
 * per city. A tap on a child sends the city's dictLabel to the listener set through
 * setOnItemClick. Each child keeps its own click lambda, so the adapter never needs to map
 * positions back to cities.
 */
package com.milelix.junbanpt.module.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.city.bean.CityEntity;

import java.util.List;

/**
 * The A-Z city list: one row a letter, with the letter as header and its cities below it. A
 * tapped city's name goes to the OnItemClick.
 */
public class CityListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The caller's list, used directly. Changes to it show up after notifyDataSetChanged.
     */
    private final List<CityEntity.CityBean> list;
    private OnItemClick onItemClick;

    public interface OnItemClick {
        void setOnItemClick(String cityName);
    }

    public CityListAdapter(Context context, List<CityEntity.CityBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only a missing row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_city, parent, false);
        }
        CityEntity.CityBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        LinearLayout llCities = convertView.findViewById(R.id.ll_cities);
        // A recycled row still holds the cities of the letter it showed before. Without clearing
        // them first, the new letter's cities would be added after the old ones.
        llCities.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (CityEntity.CityBean.DataBean city : bean.getLists()) {
            View row = inflater.inflate(R.layout.rv_item_searchallcity, llCities, false);
            ((TextView) row.findViewById(R.id.tv)).setText(city.getDictLabel());
            // The lambda captures this iteration's city, so each child reports its own name. Taps
            // before setOnItemClick is called are ignored.
            row.setOnClickListener(v -> {
                if (onItemClick != null) {
                    onItemClick.setOnItemClick(city.getDictLabel());
                }
            });
            llCities.addView(row);
        }
        return convertView;
    }
}
