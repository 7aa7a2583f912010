/*
 * Binds three views of CommerceAndTradeActivity for ButterKnife. A Banner and two RecyclerViews
 * are looked up by id and written into the activity's fields, and unbind() clears them again. The
 * activity reference is kept only until unbind(), which can run just once.
 */
package com.milelix.junbanpt.module.deliciousfood.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.youth.banner.Banner;

public class CommerceAndTradeActivity_ViewBinding implements Unbinder {
    private CommerceAndTradeActivity target;

    public CommerceAndTradeActivity_ViewBinding(CommerceAndTradeActivity target) {
        // Searches from the window's decor view, so ids anywhere in the activity's content are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public CommerceAndTradeActivity_ViewBinding(CommerceAndTradeActivity target, View source) {
        this.target = target;

        target.commerce_and_trade_banner = Utils.findRequiredViewAsType(source, R.id.commerce_and_trade_banner, "field 'commerce_and_trade_banner'", Banner.class);
        target.commerce_and_trade_grid_rv = Utils.findRequiredViewAsType(source, R.id.commerce_and_trade_grid_rv, "field 'commerce_and_trade_grid_rv'", RecyclerView.class);
        target.commerce_and_trade_list_rv = Utils.findRequiredViewAsType(source, R.id.commerce_and_trade_list_rv, "field 'commerce_and_trade_list_rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CommerceAndTradeActivity target = this.target;
        // A second unbind() fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commerce_and_trade_banner = null;
        target.commerce_and_trade_grid_rv = null;
        target.commerce_and_trade_list_rv = null;
    }
}
