/*
 * Binds ConfirmOrderActivity's views and clicks from its layout, and clears them on unbind. The
 * constructor finds the back row, the title and count labels and the finish label, and writes them
 * into the activity's fields. Clicks on the back row and on the finish label both go to the
 * activity's single onClick, through debouncing listeners. Those two clicked views are kept so
 * unbind can detach their listeners. Unbind may run only once.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    private ConfirmOrderActivity target;

    /**
     * Kept only so unbind can remove the click listener set on these views.
     */
    private View rlBackView;
    private View tvFinishView;

    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
        target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
        target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
        tvFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a second call throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.title = null;
        target.tvNum = null;
        target.tvFinish = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
    }
}
