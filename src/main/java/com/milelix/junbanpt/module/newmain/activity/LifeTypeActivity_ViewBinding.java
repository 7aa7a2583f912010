/*
 * Binds LifeTypeActivity's rv and title views, and routes clicks on the title and the back icon to
 * onViewClicked through debouncing listeners. unbind clears both target fields, then removes both
 * listeners and drops the held views; a second unbind throws.
 */
package com.milelix.junbanpt.module.newmain.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class LifeTypeActivity_ViewBinding implements Unbinder {
    private LifeTypeActivity target;

    /**
     * Kept only so unbind can detach the listeners. The back icon has no field on the target and
     * is reached only through view7f090483.
     */
    private View view7f090c8a;
    private View view7f090483;

    public LifeTypeActivity_ViewBinding(LifeTypeActivity target) {
        // Searches the whole window's decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public LifeTypeActivity_ViewBinding(final LifeTypeActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type makes construction throw with the quoted description,
        // rather than leaving rv null.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_life_title_name, "field 'tvLifeTitleName' and method 'onViewClicked'");
        target.tvLifeTitleName = Utils.castView(view, R.id.tv_life_title_name, "field 'tvLifeTitleName'", TextView.class);
        view7f090c8a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_life_type_back, "method 'onViewClicked'");
        view7f090483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LifeTypeActivity target = this.target;
        // The nulled target doubles as the already-unbound flag, so repeated unbind calls fail
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.tvLifeTitleName = null;

        // Detaching matters because each listener captured target and would still call
        // onViewClicked on it after unbind.
        view7f090c8a.setOnClickListener(null);
        view7f090c8a = null;
        view7f090483.setOnClickListener(null);
        view7f090483 = null;
    }
}
