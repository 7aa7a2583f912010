/*
 * Connects FoodDetailActivity's view fields to the inflated layout for ButterKnife. The
 * constructor finds each id under the given root view and casts it to the field's type. unbind
 * sets every one of those fields back to null.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.view.LittleShopCarView;
import com.milelix.junbanpt.module.business.view.ShopCarAddView;
import com.milelix.junbanpt.module.business.view.ShopCarView;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

public class FoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings have already been cleared.
   */
  private FoodDetailActivity target;

  public FoodDetailActivity_ViewBinding(FoodDetailActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FoodDetailActivity_ViewBinding(FoodDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.nutritionRecycler, "field 'recyclerView'", RecyclerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tagFlow = Utils.findRequiredViewAsType(source, R.id.foodTagFlow, "field 'tagFlow'", FoodTagFlowLayout.class);
    target.healthFlow = Utils.findRequiredViewAsType(source, R.id.foodHealthFlow, "field 'healthFlow'", FoodTagFlowLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.mainMat = Utils.findRequiredViewAsType(source, R.id.mainMat, "field 'mainMat'", TextView.class);
    target.secondMat = Utils.findRequiredViewAsType(source, R.id.secondMat, "field 'secondMat'", TextView.class);
    target.flavor = Utils.findRequiredViewAsType(source, R.id.flavor, "field 'flavor'", TextView.class);
    target.mainMatGroup = Utils.findRequiredViewAsType(source, R.id.mainMatGroup, "field 'mainMatGroup'", Group.class);
    // This is a LinearLayout, not a ConstraintLayout Group like the other two rows, so the layout
    // must declare the same type.
    target.secondMatGroup = Utils.findRequiredViewAsType(source, R.id.secondMatGroup, "field 'secondMatGroup'", LinearLayout.class);
    target.flavorGroup = Utils.findRequiredViewAsType(source, R.id.flavorGroup, "field 'flavorGroup'", Group.class);
    target.picRecycler = Utils.findRequiredViewAsType(source, R.id.picVp, "field 'picRecycler'", ViewPager2.class);
    target.picCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'picCount'", TextView.class);
    target.carAddView = Utils.findRequiredViewAsType(source, R.id.addView, "field 'carAddView'", ShopCarAddView.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.addButton, "field 'addButton'", TextView.class);
    target.shopCarView = Utils.findRequiredViewAsType(source, R.id.shopcarCl, "field 'shopCarView'", ShopCarView.class);
    target.littleShopCar = Utils.findRequiredViewAsType(source, R.id.littleShopCar, "field 'littleShopCar'", LittleShopCarView.class);
  }

  @Override
  public void unbind() {
    FoodDetailActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the check above.
    this.target = null;

    // Dropping these references stops the activity from holding views after they are unbound.
    target.recyclerView = null;
    target.name = null;
    target.tagFlow = null;
    target.healthFlow = null;
    target.price = null;
    target.mainMat = null;
    target.secondMat = null;
    target.flavor = null;
    target.mainMatGroup = null;
    target.secondMatGroup = null;
    target.flavorGroup = null;
    target.picRecycler = null;
    target.picCount = null;
    target.carAddView = null;
    target.addButton = null;
    target.shopCarView = null;
    target.littleShopCar = null;
  }
}
