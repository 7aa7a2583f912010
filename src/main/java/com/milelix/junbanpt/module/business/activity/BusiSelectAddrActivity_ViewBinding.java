/*
 * Connects the activity's view fields to views found by ID under a root view, and routes clicks
 * from seven views to the activity's single onClick method. It keeps each view that has a click
 * listener so that unbind can detach the listener later. The constructor must run before any bound
 * field is used; unbind clears every field and listener and can succeed only once.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.view.CommonSearchView;

/**
 * Implements Unbinder so that its owner can release every view reference with one call.
 */
public class BusiSelectAddrActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also serves as the guard against a second unbind.
     */
    private BusiSelectAddrActivity target;

    /**
     * The view fields keep the views that have click listeners, because unbind has to reach them
     * again to clear those listeners.
     */
    private View view7f09080a;

    private View view7f090062;

    private View view7f090142;

    private View view7f090676;

    private View view7f09067b;

    private View view7f0907b0;

    private View view7f09081c;

    /**
     * Uses the window's decor view as the root, so a view with a matching ID anywhere in the
     * window is found.
     */
    public BusiSelectAddrActivity_ViewBinding(BusiSelectAddrActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws an exception naming the field or method when its view is absent
     * from source, so a layout missing one of these IDs fails here at once.
     */
    public BusiSelectAddrActivity_ViewBinding(final BusiSelectAddrActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
        target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
        view7f09080a = view;
        // The debouncing listener drops a click that comes too soon after the previous one, which
        // keeps a double tap from finishing the screen or opening a page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.addrContent, "field 'addrContent' and method 'onClick'");
        target.addrContent = Utils.castView(view, R.id.addrContent, "field 'addrContent'", TextView.class);
        view7f090062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.city, "field 'tvCity' and method 'onClick'");
        target.tvCity = Utils.castView(view, R.id.city, "field 'tvCity'", TextView.class);
        view7f090142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.moreAddrText, "field 'moreAddrText' and method 'onClick'");
        target.moreAddrText = Utils.castView(view, R.id.moreAddrText, "field 'moreAddrText'", TextView.class);
        view7f090676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.moreaddrIcon, "field 'moreaddrIcon' and method 'onClick'");
        target.moreaddrIcon = Utils.castView(view, R.id.moreaddrIcon, "field 'moreaddrIcon'", ImageView.class);
        view7f09067b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views are assigned only; they have no click listeners and so are not kept for
        // unbind.
        target.myaddrRecycler = Utils.findRequiredViewAsType(source, R.id.myaddrRecycler, "field 'myaddrRecycler'", RecyclerView.class);
        target.aroundRecycler = Utils.findRequiredViewAsType(source, R.id.aroundRecycler, "field 'aroundRecycler'", RecyclerView.class);
        target.addrSearchView = Utils.findRequiredViewAsType(source, R.id.addrSearchView, "field 'addrSearchView'", CommonSearchView.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        // These two views get click listeners but no activity field, so only the local references
        // kept here can clear their listeners.
        view = Utils.findRequiredView(source, R.id.reLocation, "method 'onClick'");
        view7f0907b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
        view7f09081c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BusiSelectAddrActivity target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.right_btn = null;
        target.addrContent = null;
        target.tvCity = null;
        target.moreAddrText = null;
        target.moreaddrIcon = null;
        target.myaddrRecycler = null;
        target.aroundRecycler = null;
        target.addrSearchView = null;
        target.rvSearch = null;
        target.scrollview = null;

        // Each listener captures target, so it is removed before the view reference is dropped.
        view7f09080a.setOnClickListener(null);
        view7f09080a = null;
        view7f090062.setOnClickListener(null);
        view7f090062 = null;
        view7f090142.setOnClickListener(null);
        view7f090142 = null;
        view7f090676.setOnClickListener(null);
        view7f090676 = null;
        view7f09067b.setOnClickListener(null);
        view7f09067b = null;
        view7f0907b0.setOnClickListener(null);
        view7f0907b0 = null;
        view7f09081c.setOnClickListener(null);
        view7f09081c = null;
    }
}
