/*
 * Extends RecyclerView with header and footer views kept in two lists, and installs the adapter
 * wrapped in RecyclerHeaderViewListAdapter whenever at least one such view exists. Views may be
 * added before or after setAdapter. setAdapter wraps the adapter if either list is non-empty, and
 * adding a view while an unwrapped adapter is installed wraps it at that moment.
 */
package com.milelix.junbanpt.module.Property.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class WrapMyRecyclerView extends RecyclerView {
    /**
     * Whatever adapter was last handed to the superclass, wrapped or not; it is null until
     * setAdapter runs.
     */
    private Adapter mAdapter;

    private ArrayList<View> mHeaderViewInfos = new ArrayList<>();
    private ArrayList<View> mFooterViewInfos = new ArrayList<>();

    public WrapMyRecyclerView(Context context) {
        super(context);
    }

    public WrapMyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapMyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View v) {

        mHeaderViewInfos.add(v);

        // With no adapter yet, only the list grows, and the wrap happens later in setAdapter.
        if (mAdapter != null) {
            if (!(mAdapter instanceof RecyclerHeaderViewListAdapter)) {
                wrapHeaderListAdapterInternal();
            }
        }
    }

    public void addFooterView(View v) {

        mFooterViewInfos.add(v);

        if (mAdapter != null) {
            if (!(mAdapter instanceof RecyclerHeaderViewListAdapter)) {
                wrapHeaderListAdapterInternal();
            }
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mHeaderViewInfos.size() > 0 || mFooterViewInfos.size() > 0) {
            mAdapter = wrapHeaderListAdapterInternal(mHeaderViewInfos, mFooterViewInfos, adapter);
        } else {
            mAdapter = adapter;
        }

        super.setAdapter(mAdapter);
    }

    private void wrapHeaderListAdapterInternal() {
        mAdapter = wrapHeaderListAdapterInternal(mHeaderViewInfos, mFooterViewInfos, mAdapter);
        super.setAdapter(mAdapter);
    }

    /**
     * Overridable hook that builds the wrapper from both view lists and the inner adapter.
     */
    protected RecyclerHeaderViewListAdapter wrapHeaderListAdapterInternal(ArrayList<View> mHeaderViewInfos, ArrayList<View> mFooterViewInfos, Adapter adapter) {
        return new RecyclerHeaderViewListAdapter(mHeaderViewInfos, mFooterViewInfos, adapter);
    }
}
