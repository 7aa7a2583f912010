/*
 * Binds seventeen views of the shop menu layout to fields of ShopMenuActivity and clears them
 * again on unbind. No click handlers are set here, so every listener the screen needs must be
 * attached by the activity itself after binding. Each lookup fails at once when its id is absent
 * from the root view or the view is of another type, so a layout edit cannot surface later as a
 * null field.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.view.FoodSuggistView;
import com.milelix.junbanpt.module.business.view.LittleShopCarView;
import com.milelix.junbanpt.module.business.view.ShopCarView;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

public class ShopMenuActivity_ViewBinding implements Unbinder {
  private ShopMenuActivity target;

  @UiThread
  public ShopMenuActivity_ViewBinding(ShopMenuActivity target) {
    // The decor view is the search root, so each id may sit anywhere in the activity's content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMenuActivity_ViewBinding(ShopMenuActivity target, View source) {
    this.target = target;

    // Field names need not match ids: shopCarView comes from littleShopCar and tipText from
    // shopcarTip, and tipText is bound as an ImageView.
    target.shopCarView = Utils.findRequiredViewAsType(source, R.id.littleShopCar, "field 'shopCarView'", LittleShopCarView.class);
    target.titleRecycler = Utils.findRequiredViewAsType(source, R.id.titleRecycler, "field 'titleRecycler'", RecyclerView.class);
    target.contentRecycler = Utils.findRequiredViewAsType(source, R.id.contentRecycler, "field 'contentRecycler'", RecyclerView.class);
    target.openSuggist = Utils.findRequiredViewAsType(source, R.id.openSuggist, "field 'openSuggist'", LinearLayout.class);
    // shopcarCl holds the expandable ShopCarView panel, a separate view and type from the
    // LittleShopCarView bound to shopCarView above.
    target.shopcarCl = Utils.findRequiredViewAsType(source, R.id.shopcarCl, "field 'shopcarCl'", ShopCarView.class);
    target.suggistView = Utils.findRequiredViewAsType(source, R.id.suggistView, "field 'suggistView'", FoodSuggistView.class);
    target.takeoutPrice = Utils.findRequiredViewAsType(source, R.id.takeoutPrice, "field 'takeoutPrice'", TextView.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.shopcarTip, "field 'tipText'", ImageView.class);
    target.tvname = Utils.findRequiredViewAsType(source, R.id.tvname, "field 'tvname'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.couponnum = Utils.findRequiredViewAsType(source, R.id.couponnum, "field 'couponnum'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.foodtagLayout = Utils.findRequiredViewAsType(source, R.id.foodtagLayout, "field 'foodtagLayout'", FoodTagFlowLayout.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMenuActivity target = this.target;
    // Throws on a second call because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity outlive its views without keeping the old hierarchy
    // reachable through them.
    target.shopCarView = null;
    target.titleRecycler = null;
    target.contentRecycler = null;
    target.openSuggist = null;
    target.shopcarCl = null;
    target.suggistView = null;
    target.takeoutPrice = null;
    target.tipText = null;
    target.tvname = null;
    target.score = null;
    target.couponnum = null;
    target.rv = null;
    target.foodtagLayout = null;
    target.more = null;
    target.share = null;
    target.collect = null;
    target.back = null;
  }
}
