/*
 * Connects BusActivity's annotated fields to views found under a root view and sends clicks on
 * iv_back and ll_up to its onViewClicked. Each view is looked up by id and cast, and a missing
 * view or a wrong type throws an error naming the quoted field. unbind undoes the binding: it
 * clears each field, detaches both click listeners and refuses a second call.
 */
package com.milelix.junbanpt.module.ai.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class BusActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what marks the bindings as cleared.
     */
    private BusActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners after the
     * target's fields are cleared.
     */
    private View view7f090433;

    private View view7f0905ee;

    public BusActivity_ViewBinding(BusActivity target) {
        // With only the activity given, the window's decor view is the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public BusActivity_ViewBinding(final BusActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f090433 = view;
        // DebouncingOnClickListener ignores a click that comes too soon after another, so rapid
        // taps trigger onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        // This one is bound as a plain View, so no cast is made.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_up, "field 'llUp' and method 'onViewClicked'");
        target.llUp = Utils.castView(view, R.id.ll_up, "field 'llUp'", LinearLayout.class);
        view7f0905ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        BusActivity target = this.target;
        // A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvName = null;
        target.tvMoreTitle = null;
        target.rl = null;
        target.view = null;
        target.tvTemp = null;
        target.tvDetail = null;
        target.llUp = null;
        target.rv = null;
        target.iv = null;

        // Removing the listeners stops these views from holding references back to the activity.
        view7f090433.setOnClickListener(null);
        view7f090433 = null;
        view7f0905ee.setOnClickListener(null);
        view7f0905ee = null;
    }
}
