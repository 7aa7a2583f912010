/*
 * Butter Knife binding for PaybackDetailActivity: it looks up the recycler and the support icon by
 * id, failing if either is missing or of another type, and unbind nulls both fields.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class PaybackDetailActivity_ViewBinding implements Unbinder {
  private PaybackDetailActivity target;

  public PaybackDetailActivity_ViewBinding(PaybackDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaybackDetailActivity_ViewBinding(PaybackDetailActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.custom = Utils.findRequiredViewAsType(source, R.id.custom, "field 'custom'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaybackDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
    target.custom = null;
  }
}
