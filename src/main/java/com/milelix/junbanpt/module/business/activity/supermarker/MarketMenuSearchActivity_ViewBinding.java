/*
 * Binds the search activity's six annotated view fields to views found by id under a root view,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. unbind may run only once per binding.
 */
package com.milelix.junbanpt.module.business.activity.supermarker;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.view.CommonSearchView;
import com.milelix.junbanpt.module.business.view.LittleShopCarView;
import com.milelix.junbanpt.module.business.view.ShopCarView;

public class MarketMenuSearchActivity_ViewBinding implements Unbinder {
  private MarketMenuSearchActivity target;

  public MarketMenuSearchActivity_ViewBinding(MarketMenuSearchActivity target) {
    // Uses the whole window's view tree, so each id is searched across the activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  public MarketMenuSearchActivity_ViewBinding(MarketMenuSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", CommonSearchView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.shopCarView = Utils.findRequiredViewAsType(source, R.id.shopCar, "field 'shopCarView'", LittleShopCarView.class);
    target.shopcarCl = Utils.findRequiredViewAsType(source, R.id.shopcarView, "field 'shopcarCl'", ShopCarView.class);
    target.searchResultGroup = Utils.findRequiredViewAsType(source, R.id.searchResultGroup, "field 'searchResultGroup'", Group.class);
  }

  @Override
  public void unbind() {
    MarketMenuSearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference to the activity before nulling its fields, so this binding no longer
    // points at the activity.
    this.target = null;

    target.searchView = null;
    target.cancel = null;
    target.recyclerView = null;
    target.shopCarView = null;
    target.shopcarCl = null;
    target.searchResultGroup = null;
  }
}
