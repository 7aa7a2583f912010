/*
 * Butter Knife view binding for GenderActivity: the constructor looks up each view by id, assigns
 * it to the activity's field and attaches click listeners that forward to onClick. The listener
 * views are kept in fields so unbind can detach them and clear every field. unbind may run only
 * once per instance.
 */
package com.milelix.junbanpt.module.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class GenderActivity_ViewBinding implements Unbinder {
    private GenderActivity target;

    /**
     * Hold the clickable views so unbind can remove their listeners after the activity fields are
     * cleared.
     */
    private View iv11Click;
    private View iv22Click;
    private View ll11Click;
    private View ll22Click;
    private View tvFinishClick;

    public GenderActivity_ViewBinding(GenderActivity target) {
        // The single-argument form searches the window's decor view, so it needs the content view
        // to be set already.
        this(target, target.getWindow().getDecorView());
    }

    public GenderActivity_ViewBinding(final GenderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.iv11, "field 'iv11' and method 'onClick'");
        target.iv11 = Utils.castView(view, R.id.iv11, "field 'iv11'", ImageView.class);
        iv11Click = view;
        // The debouncing listener ignores a click that arrives while a previous click is still
        // pending, then calls onClick with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv1 and iv2 are bound without listeners; onClick only changes their images.
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv22, "field 'iv22' and method 'onClick'");
        target.iv22 = Utils.castView(view, R.id.iv22, "field 'iv22'", ImageView.class);
        iv22Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll11, "field 'll11' and method 'onClick'");
        target.ll11 = Utils.castView(view, R.id.ll11, "field 'll11'", LinearLayout.class);
        ll11Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll22, "field 'll22' and method 'onClick'");
        target.ll22 = Utils.castView(view, R.id.ll22, "field 'll22'", LinearLayout.class);
        ll22Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
        target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
        tvFinishClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GenderActivity target = this.target;
        // A second unbind throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv11 = null;
        target.iv1 = null;
        target.iv22 = null;
        target.iv2 = null;
        target.ll11 = null;
        target.ll22 = null;
        target.tvFinish = null;
        target.rv = null;

        // Removing each listener drops the reference from the view back to the activity.
        iv11Click.setOnClickListener(null);
        iv11Click = null;
        iv22Click.setOnClickListener(null);
        iv22Click = null;
        ll11Click.setOnClickListener(null);
        ll11Click = null;
        ll22Click.setOnClickListener(null);
        ll22Click = null;
        tvFinishClick.setOnClickListener(null);
        tvFinishClick = null;
    }
}
