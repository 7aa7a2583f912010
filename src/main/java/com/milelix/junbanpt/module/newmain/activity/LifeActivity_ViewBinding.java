/*
 * Binds the views of a LifeActivity layout to its fields and wires up its click handling. The
 * constructor finds each required view under the given root and casts it into the matching target
 * field. For each clickable view it keeps the view in a view7f… field and attaches a debouncing
 * listener that forwards to target.onViewClicked. unbind reverses this once: it nulls the target's
 * fields, then detaches and drops every kept listener view, and a second call throws.
 */
package com.milelix.junbanpt.module.newmain.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;
import com.youth.banner.Banner;

public class LifeActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value here is how unbind detects that it
     * has already run.
     */
    private LifeActivity target;

    /**
     * Each view7f… field holds a view that was given a click listener, so unbind can remove that
     * listener later; views bound only as fields are not kept here.
     */
    private View view7f090c8a;
    private View view7f090482;
    private View view7f090872;
    private View view7f090c89;
    private View view7f0906b8;
    private View view7f090893;

    public LifeActivity_ViewBinding(LifeActivity target) {
        // Uses the window's decor view as the search root, so a view anywhere in the activity's
        // window can be found by id.
        this(target, target.getWindow().getDecorView());
    }

    public LifeActivity_ViewBinding(final LifeActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired… call throws an exception quoting the description string when the id
        // is missing from source or the view has the wrong type, so a layout that drops one of
        // these ids fails here instead of leaving a null field.
        target.lifeLL = Utils.findRequiredViewAsType(source, R.id.life_ll_top, "field 'lifeLL'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_life_title_name, "field 'lifeTitleTv' and method 'onViewClicked'");
        target.lifeTitleTv = Utils.castView(view, R.id.tv_life_title_name, "field 'lifeTitleTv'", TextView.class);
        view7f090c8a = view;
        // DebouncingOnClickListener ignores rapid repeat clicks; all six listeners in this
        // constructor route to the same onViewClicked, which must tell them apart by the view
        // passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_life_back, "field 'ivLifeBack' and method 'onViewClicked'");
        target.ivLifeBack = Utils.castView(view, R.id.iv_life_back, "field 'ivLifeBack'", ImageView.class);
        view7f090482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lifeBanner = Utils.findRequiredViewAsType(source, R.id.life_banner, "field 'lifeBanner'", Banner.class);
        target.lifeRvGrid = Utils.findRequiredViewAsType(source, R.id.life_rv_grid, "field 'lifeRvGrid'", RecyclerView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
        target.tvBus = Utils.findRequiredViewAsType(source, R.id.tv_bus, "field 'tvBus'", TextView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_bus, "field 'rlBus' and method 'onViewClicked'");
        target.rlBus = Utils.castView(view, R.id.rl_bus, "field 'rlBus'", RelativeLayout.class);
        view7f090872 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_life_local_name, "field 'tv_life_local_name' and method 'onViewClicked'");
        target.tv_life_local_name = Utils.castView(view, R.id.tv_life_local_name, "field 'tv_life_local_name'", TextView.class);
        view7f090c89 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.noDataRl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'noDataRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv' and method 'onViewClicked'");
        target.noDataTv = Utils.castView(view, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
        view7f0906b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.noDataResult = Utils.findRequiredViewAsType(source, R.id.no_data_result, "field 'noDataResult'", RelativeLayout.class);
        // rl_shop is looked up only for its click listener; no target field receives it, so
        // view7f090893 is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.rl_shop, "method 'onViewClicked'");
        view7f090893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LifeActivity target = this.target;
        // A second unbind finds target already null and throws here, before touching the view7f…
        // fields that the first call has already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The target's fields are cleared first. The listener views are handled separately below
        // because not every one of them has a target field; rl_shop has none.
        target.lifeLL = null;
        target.lifeTitleTv = null;
        target.ivLifeBack = null;
        target.lifeBanner = null;
        target.lifeRvGrid = null;
        target.rvList = null;
        target.refreshLayout = null;
        target.llArea = null;
        target.tvBus = null;
        target.iv2 = null;
        target.rlBus = null;
        target.tv = null;
        target.iv = null;
        target.tv_life_local_name = null;
        target.noDataRl = null;
        target.noDataTv = null;
        target.noDataResult = null;

        // Listeners are removed before the references are dropped, because each listener holds the
        // target captured in the constructor and would otherwise keep calling onViewClicked on it.
        view7f090c8a.setOnClickListener(null);
        view7f090c8a = null;
        view7f090482.setOnClickListener(null);
        view7f090482 = null;
        view7f090872.setOnClickListener(null);
        view7f090872 = null;
        view7f090c89.setOnClickListener(null);
        view7f090c89 = null;
        view7f0906b8.setOnClickListener(null);
        view7f0906b8 = null;
        view7f090893.setOnClickListener(null);
        view7f090893 = null;
    }
}
