/*
 * Assigns BusinessMainActivity's fifteen bound fields by looking each id up under a root view, and
 * nulls them on unbind. The fields are five tab Layers, their TextView labels and their ImageView
 * icons. The one-argument constructor uses the window's decor view as root, so the activity's
 * content view must be set first. A second unbind throws IllegalStateException because target is
 * cleared on the first one.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class BusinessMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it doubles as the already-unbound marker.
   */
  private BusinessMainActivity target;

  public BusinessMainActivity_ViewBinding(BusinessMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessMainActivity_ViewBinding(BusinessMainActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or the view is not
    // of the requested type. The activity attaches its tab click listener to these five Layer
    // helpers.
    target.homeLayer = Utils.findRequiredViewAsType(source, R.id.homeLayer, "field 'homeLayer'", Layer.class);
    target.cartLayer = Utils.findRequiredViewAsType(source, R.id.cartLayer, "field 'cartLayer'", Layer.class);
    target.messageLayer = Utils.findRequiredViewAsType(source, R.id.messageLayer, "field 'messageLayer'", Layer.class);
    target.orderLayer = Utils.findRequiredViewAsType(source, R.id.orderLayer, "field 'orderLayer'", Layer.class);
    target.collectLayer = Utils.findRequiredViewAsType(source, R.id.collectLayer, "field 'collectLayer'", Layer.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", TextView.class);
    target.cart = Utils.findRequiredViewAsType(source, R.id.cart, "field 'cart'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", TextView.class);
    target.homeIcon = Utils.findRequiredViewAsType(source, R.id.homeIcon, "field 'homeIcon'", ImageView.class);
    target.cartIcon = Utils.findRequiredViewAsType(source, R.id.cartIcon, "field 'cartIcon'", ImageView.class);
    target.messageIcon = Utils.findRequiredViewAsType(source, R.id.messageIcon, "field 'messageIcon'", ImageView.class);
    target.orderIcon = Utils.findRequiredViewAsType(source, R.id.orderIcon, "field 'orderIcon'", ImageView.class);
    target.collectIcon = Utils.findRequiredViewAsType(source, R.id.collectIcon, "field 'collectIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    BusinessMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a later unbind fails fast instead of nulling the fields twice.
    this.target = null;

    target.homeLayer = null;
    target.cartLayer = null;
    target.messageLayer = null;
    target.orderLayer = null;
    target.collectLayer = null;
    target.home = null;
    target.cart = null;
    target.message = null;
    target.order = null;
    target.collect = null;
    target.homeIcon = null;
    target.cartIcon = null;
    target.messageIcon = null;
    target.orderIcon = null;
    target.collectIcon = null;
  }
}
