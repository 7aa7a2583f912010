/*
 * Butter Knife binding for PaySuccessActivity: the constructor looks up each of the six bound
 * views by id and fails if one is missing or has the wrong type, and unbind clears those fields
 * and the target.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.backhome = Utils.findRequiredViewAsType(source, R.id.backhome, "field 'backhome'", ImageView.class);
    target.toorder = Utils.findRequiredViewAsType(source, R.id.toorder, "field 'toorder'", ImageView.class);
    target.sendText = Utils.findRequiredViewAsType(source, R.id.sendText, "field 'sendText'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.tv_return_fee = Utils.findRequiredViewAsType(source, R.id.tv_return_fee, "field 'tv_return_fee'", TextView.class);
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
    target.backhome = null;
    target.toorder = null;
    target.sendText = null;
    target.desc = null;
    target.tv_return_fee = null;
  }
}
