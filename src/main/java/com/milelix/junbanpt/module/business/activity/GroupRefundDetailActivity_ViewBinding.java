/*
 * Connects GroupRefundDetailActivity's bound fields to views: the constructor finds the recycler
 * and the service image by id under a root view and assigns them, and unbind clears both fields
 * and its own reference to the activity.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class GroupRefundDetailActivity_ViewBinding implements Unbinder {
  private GroupRefundDetailActivity target;

  public GroupRefundDetailActivity_ViewBinding(GroupRefundDetailActivity target) {
    // When no root is given, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GroupRefundDetailActivity_ViewBinding(GroupRefundDetailActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.custom = Utils.findRequiredViewAsType(source, R.id.custom, "field 'custom'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupRefundDetailActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.custom = null;
  }
}
