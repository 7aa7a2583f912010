/*
 * Binds ArroundBusActivity's views by id and wires its click handler, as ButterKnife's generated
 * binders do. The constructor looks up each view in source, by default the window's decor view,
 * casts it and stores it in the activity's package-visible fields. Five of these views also get a
 * DebouncingOnClickListener that forwards to onViewClicked, and they are kept here. unbind
 * reverses all of this: it clears the activity fields, detaches those listeners and drops the
 * target, so it may run only once.
 */
package com.milelix.junbanpt.module.arround;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;

public class ArroundBusActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; null after unbind, which marks the bindings as cleared.
     */
    private ArroundBusActivity target;

    /**
     * These five views are kept only so unbind can remove their click listeners.
     */
    private View backView;
    private View moreView;
    private View etView;
    private View voiceView;
    private View searchCloseView;

    public ArroundBusActivity_ViewBinding(ArroundBusActivity target) {
        // Binds against the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ArroundBusActivity_ViewBinding(final ArroundBusActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the field and method from this
        // text, if the id is missing from the layout; castView reports a wrong view type the same
        // way.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // Debouncing drops rapid repeat clicks, so one tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without a click binding are found and cast in one call.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.et, "field 'et' and method 'onViewClicked'");
        target.et = Utils.castView(view, R.id.et, "field 'et'", EditText.class);
        etView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
        target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        voiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onViewClicked'");
        target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
        searchCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ArroundBusActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvName = null;
        target.tvLocation = null;
        target.ivMore = null;
        target.rl = null;
        target.et = null;
        target.ivVoice = null;
        target.rvList = null;
        target.tvResult = null;
        target.ivSearchClose = null;
        target.refreshLayout = null;

        // Listeners are detached so these views stop calling into the activity after unbind.
        backView.setOnClickListener(null);
        backView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        etView.setOnClickListener(null);
        etView = null;
        voiceView.setOnClickListener(null);
        voiceView = null;
        searchCloseView.setOnClickListener(null);
        searchCloseView = null;
    }
}
