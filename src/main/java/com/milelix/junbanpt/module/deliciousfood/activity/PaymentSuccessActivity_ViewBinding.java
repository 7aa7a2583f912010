/*
 * Fills PaymentSuccessActivity's recyclerView and view_order_iv by id from a root view, and clears
 * both in unbind. Construct it after the activity layout is inflated. Calling unbind twice throws.
 */
package com.milelix.junbanpt.module.deliciousfood.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class PaymentSuccessActivity_ViewBinding implements Unbinder {
  private PaymentSuccessActivity target;

  @UiThread
  public PaymentSuccessActivity_ViewBinding(PaymentSuccessActivity target) {
    // Looks the views up under the window's decor view, which holds the inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentSuccessActivity_ViewBinding(PaymentSuccessActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the found view is not the requested class, and names the
    // field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.payment_success_rv, "field 'recyclerView'", RecyclerView.class);
    target.view_order_iv = Utils.findRequiredViewAsType(source, R.id.view_order_iv, "field 'view_order_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSuccessActivity target = this.target;
    // The first unbind leaves target null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.view_order_iv = null;
  }
}
