/*
 * Assigns and clears ExpiredFragment's rv and refreshLayout fields for ButterKnife. The
 * constructor looks both views up in source, and the lookup fails if either view is missing or has
 * the wrong type. unbind nulls both fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.milelix.junbanpt.module.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;

public class ExpiredFragment_ViewBinding implements Unbinder {
  private ExpiredFragment target;

  public ExpiredFragment_ViewBinding(ExpiredFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExpiredFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
  }
}
