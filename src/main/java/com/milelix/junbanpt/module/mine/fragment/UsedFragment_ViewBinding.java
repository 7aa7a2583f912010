/*
 * Binds UsedFragment's rv and refreshLayout fields to the views with those ids in source, and
 * clears them on unbind. No listeners are set, so unbind only has to null the two fields.
 */
package com.milelix.junbanpt.module.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;

public class UsedFragment_ViewBinding implements Unbinder {
  private UsedFragment target;

  public UsedFragment_ViewBinding(UsedFragment target, View source) {
    this.target = target;

    // Fails at once with an error naming the field if source has no view with this id.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UsedFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
  }
}
