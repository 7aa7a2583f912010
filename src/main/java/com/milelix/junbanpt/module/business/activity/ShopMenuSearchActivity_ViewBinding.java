/*
 * Binds the six views of the menu search layout to fields of ShopMenuSearchActivity and releases
 * them on unbind. The activity attaches its own listeners in initView, so this class sets none and
 * only fields need clearing.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.view.CommonSearchView;
import com.milelix.junbanpt.module.business.view.LittleShopCarView;
import com.milelix.junbanpt.module.business.view.ShopCarView;

public class ShopMenuSearchActivity_ViewBinding implements Unbinder {
  private ShopMenuSearchActivity target;

  @UiThread
  public ShopMenuSearchActivity_ViewBinding(ShopMenuSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMenuSearchActivity_ViewBinding(ShopMenuSearchActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", CommonSearchView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    // The layout id recycler feeds the recyclerView field and shopcarView feeds shopcarCl, so
    // renaming an id must be matched here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.shopCarView = Utils.findRequiredViewAsType(source, R.id.shopCar, "field 'shopCarView'", LittleShopCarView.class);
    target.shopcarCl = Utils.findRequiredViewAsType(source, R.id.shopcarView, "field 'shopcarCl'", ShopCarView.class);
    // searchResultGroup is a ConstraintLayout Group; the activity toggles its visibility to show
    // or hide the result views together.
    target.searchResultGroup = Utils.findRequiredViewAsType(source, R.id.searchResultGroup, "field 'searchResultGroup'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMenuSearchActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.cancel = null;
    target.recyclerView = null;
    target.shopCarView = null;
    target.shopcarCl = null;
    target.searchResultGroup = null;
  }
}
