/*
 * A RecyclerView that keeps lists of header and footer views. Whenever any exist, it hands the
 * parent a HeaderViewRecyclerAdapter wrapping the caller's adapter instead of the adapter itself.
 * Headers and footers may be added before or after setAdapter. Once the adapter is wrapped, later
 * additions go into the same lists that were passed to the wrapper, and no new wrapper is built.
 */
package com.milelix.junbanpt.module.newmain.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 支持添加头部和尾部View的RecycleView
 */
public class WrapRecycleView extends RecyclerView {

    private Adapter mAdapter;
    private ArrayList<View> mHeaderViews = new ArrayList<>();
    private ArrayList<View> mFooterViews = new ArrayList<>();

    public WrapRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void addHeaderView (View view) {
        mHeaderViews.add(view);
        if (mAdapter != null) {
            // The wrapper is built only once, so repeated additions never nest one wrapper inside
            // another.
            if(!(mAdapter instanceof HeaderViewRecyclerAdapter)){
                mAdapter = new HeaderViewRecyclerAdapter(mHeaderViews,mFooterViews,mAdapter);
                super.setAdapter(mAdapter);
            }
        }

    }
    public void addFooterView (View view) {
        mFooterViews.add(view);
        if (mAdapter != null) {
            if(!(mAdapter instanceof HeaderViewRecyclerAdapter)){
                mAdapter = new HeaderViewRecyclerAdapter(mHeaderViews,mFooterViews,mAdapter);
                super.setAdapter(mAdapter);
            }
        }

    }

    @Override
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        if (mHeaderViews.size() > 0 || mFooterViews.size() > 0) {
            mAdapter = new HeaderViewRecyclerAdapter(mHeaderViews, mFooterViews, adapter);
        }
        super.setAdapter(mAdapter);

    }
}
