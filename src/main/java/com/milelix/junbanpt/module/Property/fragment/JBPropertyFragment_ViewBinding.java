/*
 * Connects JBPropertyFragment's annotated fields to views found under a root view, and forwards
 * clicks on three of those views to the fragment's onClick. The constructor looks up each view by
 * id and keeps the clickable ones so that unbind can later remove their listeners. unbind then
 * nulls the fragment's fields and the kept views, and it can run only once.
 */
package com.milelix.junbanpt.module.Property.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class JBPropertyFragment_ViewBinding implements Unbinder {
    private JBPropertyFragment target;

    /**
     * Held only so unbind can detach the listeners installed in the constructor.
     */
    private View viewTvBack;
    private View viewTv2;
    private View viewIv100;

    public JBPropertyFragment_ViewBinding(final JBPropertyFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method; it is used in the error raised
        // when a required view is missing.
        view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
        target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
        viewTvBack = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap opens one screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
        target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
        viewTv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv100, "field 'iv100' and method 'onClick'");
        target.iv100 = Utils.castView(view, R.id.iv100, "field 'iv100'", ImageView.class);
        viewIv100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        JBPropertyFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvLocation = null;
        target.tv2 = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv100 = null;
        target.rv = null;

        // Clearing the listeners drops the references they hold to the fragment.
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
        viewTv2.setOnClickListener(null);
        viewTv2 = null;
        viewIv100.setOnClickListener(null);
        viewIv100 = null;
    }
}
