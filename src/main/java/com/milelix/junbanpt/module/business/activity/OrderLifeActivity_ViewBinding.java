/*
 * Assigns OrderLifeActivity's back, custom and recyclerView fields from views found by id, in
 * either the window's decor view or a given root, and clears them in unbind. Only fields are bound
 * here; the activity attaches its click handlers itself in initView.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class OrderLifeActivity_ViewBinding implements Unbinder {
  private OrderLifeActivity target;

  public OrderLifeActivity_ViewBinding(OrderLifeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderLifeActivity_ViewBinding(OrderLifeActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.custom = Utils.findRequiredViewAsType(source, R.id.custom, "field 'custom'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderLifeActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.custom = null;
    target.recyclerView = null;
  }
}
