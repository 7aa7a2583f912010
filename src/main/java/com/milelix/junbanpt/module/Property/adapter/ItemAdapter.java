/*
 * Feeds a plain list of strings to an AdapterView, one door_item_item row per string with the text
 * shown in txt_name. getView recycles rows through a ViewHolder stored in the view tag, so
 * findViewById runs only when a row is first inflated.
 */
package com.milelix.junbanpt.module.Property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milelix.junbanpt.R;

import java.util.List;

public class ItemAdapter extends BaseAdapter {

    /**
     * Kept as the caller's own list, so later changes to it appear once the view is told to
     * refresh.
     */
    private List<String> mDatas;
    private LayoutInflater mInflater;

    public ItemAdapter(Context context, List<String> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so an id follows the slot rather than the string in it.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is free, so one is inflated and its holder
        // saved in the tag; a recycled row already carries that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.door_item_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so a reused row never keeps the text of its
        // previous string.
        holder.name.setText(mDatas.get(position));
        return convertView;
    }

    /**
     * Caches the row's TextView so rebinding a recycled row skips the view lookup.
     */
    public final class ViewHolder {
        public TextView name;

    }
}
