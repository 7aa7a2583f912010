/*
 * Feeds a list-type view the recognised names as plain strings. getView reuses a recycled cell
 * when one is offered and only replaces its text.
 */
package com.milelix.junbanpt.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milelix.junbanpt.R;

import java.util.List;

/**
 * Grid of the names an object recognition found, one cell each.
 */
public class ShiwuResultAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<String> items;

    public ShiwuResultAdapter(Context context, List<String> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view draws no cells.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Strings carry no id of their own, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates only when no recycled cell is offered.
        if (view == null) {
            view = inflater.inflate(R.layout.item_shiwu_result, parent, false);
        }
        // The text view is looked up on every bind, since no holder is cached.
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(items.get(position));
        return view;
    }
}
