/*
 * Butter Knife binding for the confirm screen: the constructor finds each required view in the
 * given root, casts it into the matching activity field, and gives tv_name and tv_submit debounced
 * click listeners that forward to target.onClick. unbind undoes all of this, nulling the fields
 * and listeners, and can run only once.
 */
package com.milelix.junbanpt.module.business.activity.supermarker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.view.AdderView;

public class HairdressOrderComfireActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private HairdressOrderComfireActivity target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View nameView;
    private View submitView;

    public HairdressOrderComfireActivity_ViewBinding(HairdressOrderComfireActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public HairdressOrderComfireActivity_ViewBinding(final HairdressOrderComfireActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onClick'");
        target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        nameView = view;
        // Debouncing drops a second click arriving right after the first, so a double tap does not
        // submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
        target.tv_price_origin = Utils.findRequiredViewAsType(source, R.id.tv_price_origin, "field 'tv_price_origin'", TextView.class);
        target.addView = Utils.findRequiredViewAsType(source, R.id.addView, "field 'addView'", AdderView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        target.tv_total2 = Utils.findRequiredViewAsType(source, R.id.tv_total2, "field 'tv_total2'", TextView.class);
        target.tv_discountis = Utils.findRequiredViewAsType(source, R.id.tv_discountis, "field 'tv_discountis'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HairdressOrderComfireActivity target = this.target;
        // target is nulled before the fields, so a second call fails here instead of touching a
        // cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.iv = null;
        target.tv_title = null;
        target.tv_time = null;
        target.tv_price = null;
        target.tv_discount = null;
        target.tv_price_origin = null;
        target.addView = null;
        target.tv_total = null;
        target.tv_total2 = null;
        target.tv_discountis = null;
        target.tv_submit = null;

        // The listeners capture target, so clearing them stops the views from keeping the activity
        // reachable.
        nameView.setOnClickListener(null);
        nameView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
