/*
 * Binds VisitorActivity's list and refresh views from a view tree and sends clicks on the back
 * area to the activity's onClick, then undoes both in unbind. The one-argument constructor uses
 * the activity window's decor view as the source. unbind clears the target, so a second call
 * throws.
 */
package com.milelix.junbanpt.module.video.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;

public class VisitorActivity_ViewBinding implements Unbinder {
    private VisitorActivity target;

    /**
     * Kept so unbind can detach the click listener it set here.
     */
    private View rlBackView;

    public VisitorActivity_ViewBinding(VisitorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VisitorActivity_ViewBinding(final VisitorActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        VisitorActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvList = null;
        target.refreshLayout = null;

        // Removing the listener drops the anonymous listener, which holds the captured activity,
        // so the view no longer keeps the activity reachable.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
