/*
 * Assigns PaymentFailActivity's two annotated view fields by looking up their ids under a root
 * view, and nulls them again in unbind. Create it only after the activity's content is inflated,
 * and call unbind at most once.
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

public class PaymentFailActivity_ViewBinding implements Unbinder {
  private PaymentFailActivity target;

  @UiThread
  public PaymentFailActivity_ViewBinding(PaymentFailActivity target) {
    // The window's decor view is the search root, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentFailActivity_ViewBinding(PaymentFailActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the id is absent or the view has another type, and the quoted field
    // name goes into that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.payment_fail_rv, "field 'recyclerView'", RecyclerView.class);
    target.payments_iv = Utils.findRequiredViewAsType(source, R.id.payments_iv, "field 'payments_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentFailActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.payments_iv = null;
  }
}
