/*
 * Assigns PayFailActivity's six annotated view fields using required lookups by id under a root
 * view. No listeners are attached here, because the activity sets up its own clicks in initView.
 * unbind clears the target reference and every field a single time.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;

public class PayFailActivity_ViewBinding implements Unbinder {
  private PayFailActivity target;

  public PayFailActivity_ViewBinding(PayFailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PayFailActivity_ViewBinding(PayFailActivity target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is missing or the view has a different
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.backhome = Utils.findRequiredViewAsType(source, R.id.backhome, "field 'backhome'", ImageView.class);
    target.toorder = Utils.findRequiredViewAsType(source, R.id.toorder, "field 'toorder'", ImageView.class);
    target.sendText = Utils.findRequiredViewAsType(source, R.id.sendText, "field 'sendText'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PayFailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind throws IllegalStateException instead of
    // clearing twice.
    this.target = null;

    target.recyclerView = null;
    target.backhome = null;
    target.toorder = null;
    target.sendText = null;
    target.desc = null;
    target.refreshLayout = null;
  }
}
