/*
 * Binds sixteen views of a food detail layout onto fields of MarketFoodDetailActivity and later
 * releases them. The constructor looks up each id under a root view, checks its type and stores it
 * in the activity. unbind nulls the same sixteen fields. The activity's fields hold views only
 * between construction and unbind, and unbind may run once per binding object.
 */
package com.milelix.junbanpt.module.business.activity.supermarker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.view.LittleShopCarView;
import com.milelix.junbanpt.module.business.view.ShopCarAddView;
import com.milelix.junbanpt.module.business.view.ShopCarView;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

public class MarketFoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields. It is null once unbind has run, which is how a
   * second call is detected.
   */
  private MarketFoodDetailActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set on its
   * window. Otherwise no id is found and the first lookup throws.
   */
  public MarketFoodDetailActivity_ViewBinding(MarketFoodDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id under source, or a view whose class is not the requested type, makes the lookup
   * throw IllegalStateException naming the field from the description string. A layout that drops
   * or retypes one of these views therefore fails here rather than later.
   */
  public MarketFoodDetailActivity_ViewBinding(MarketFoodDetailActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.nutritionRecycler, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.nutritionRecycler1, "field 'recyclerView1'", RecyclerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tagFlow = Utils.findRequiredViewAsType(source, R.id.foodTagFlow, "field 'tagFlow'", FoodTagFlowLayout.class);
    target.healthFlow = Utils.findRequiredViewAsType(source, R.id.foodHealthFlow, "field 'healthFlow'", FoodTagFlowLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.tv_sale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tv_sale'", TextView.class);
    target.tv_redidue = Utils.findRequiredViewAsType(source, R.id.tv_redidue, "field 'tv_redidue'", TextView.class);
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
    target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
    // The ViewPager2 found at picVp goes into the field named picRecycler, and the count id fills
    // picCount. The id, not the field name, decides which view lands where.
    target.picRecycler = Utils.findRequiredViewAsType(source, R.id.picVp, "field 'picRecycler'", ViewPager2.class);
    target.picCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'picCount'", TextView.class);
    target.carAddView = Utils.findRequiredViewAsType(source, R.id.addView, "field 'carAddView'", ShopCarAddView.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.addButton, "field 'addButton'", TextView.class);
    target.shopCarView = Utils.findRequiredViewAsType(source, R.id.shopcarCl, "field 'shopCarView'", ShopCarView.class);
    target.littleShopCar = Utils.findRequiredViewAsType(source, R.id.littleShopCar, "field 'littleShopCar'", LittleShopCarView.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken and this.target is cleared before any field is touched. A repeated
    // call then finds null and throws instead of clearing the activity twice.
    MarketFoodDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity sees null in every bound field, so its code must not read them
    // after unbind.
    target.recyclerView = null;
    target.recyclerView1 = null;
    target.name = null;
    target.tagFlow = null;
    target.healthFlow = null;
    target.price = null;
    target.tv_sale = null;
    target.tv_redidue = null;
    target.tv_origin_price = null;
    target.tv_limit = null;
    target.picRecycler = null;
    target.picCount = null;
    target.carAddView = null;
    target.addButton = null;
    target.shopCarView = null;
    target.littleShopCar = null;
  }
}
