/*
 * Feeds a list of plain strings to an AdapterView, one menu-type name per row, and recycles rows
 * through the view-holder pattern.
 */
package com.milelix.junbanpt.module.delicacy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milelix.junbanpt.R;

import java.util.List;

public class OtherMenuItemAdapter extends BaseAdapter {
    private List<String> mDatas;
    private LayoutInflater mInflater;

    public OtherMenuItemAdapter(Context context, List<String> list) {
        mInflater = LayoutInflater.from(context);
        mDatas = list;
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
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row is inflated and its holder stored as the view's tag. A recycled row gets its
        // holder back from the tag, skipping the view lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent drops the layout params declared on the row layout's
            // root.
            convertView = mInflater.inflate(R.layout.rv_item_menu_type, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(mDatas.get(i));

        return convertView;

    }

    /**
     * Holds the row's one text view between reuses.
     */
    public final class ViewHolder {
        public TextView name;
    }
}
