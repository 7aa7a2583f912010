/*
 * Shows a list of LocationBean places, one row each, with the title, the content text and a
 * selection marker that is visible only when the bean is checked. The list is held by reference
 * and replaced wholesale through setData, which does not refresh the list on screen; callers must
 * call notifyDataSetChanged themselves afterwards.
 */
package com.milelix.junbanpt.im.third.location.ui.adapter;

import android.content.Context;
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

public class PoiItemAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 before any setData call.
     */
    private List<LocationBean>  datas  = new ArrayList<>();

    private Context context;

    public PoiItemAdapter(Context context) {
        this.context = context;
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
        // The position doubles as the id, so ids do not stay with an item across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused: a new row is inflated only when convertView is null, with its views
        // cached in a ViewHolder stored as the tag; otherwise the cached holder is read back.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.rv_item_ai_select_poi,
                    null);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_detail = (TextView) convertView
                    .findViewById(R.id.tv_detail);
            viewHolder.ll_select = (LinearLayout) convertView.findViewById(R.id.ll_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LocationBean poiItem = datas.get(position);
        // Visibility is set in both branches because a recycled row may still show the marker of
        // the item it held before.
        if(poiItem.isCheck()){
            viewHolder.ll_select.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ll_select.setVisibility(View.GONE);
        }
        viewHolder.tv_title.setText(poiItem.getTitle());
        // 地址
        viewHolder.tv_detail.setText(poiItem.getContent());
        return convertView;
    }

    private class ViewHolder {
        public TextView tv_title;
        public TextView tv_detail;
        public LinearLayout ll_select;
    }

    public void setData(List<LocationBean> items) {
        this.datas = items;
    }


    public  List<LocationBean> getData() {
        return datas;
    }

}
