/*
 * Binds FoodHomeTipActivity's four view fields by id and clears them on unbind. Each lookup throws
 * if its view is missing or has a different type, naming the field in the message; unbind may run
 * only once per binding.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class FoodHomeTipActivity_ViewBinding implements Unbinder {
  private FoodHomeTipActivity target;

  @UiThread
  public FoodHomeTipActivity_ViewBinding(FoodHomeTipActivity target) {
    // Looks the views up from the window's decor view, so the layout must already be set as the
    // content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodHomeTipActivity_ViewBinding(FoodHomeTipActivity target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodHomeTipActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.time = null;
    target.status = null;
    target.recycler = null;
  }
}
