/*
 * Binds LookHistoryActivity's RecyclerView and SmartRefreshLayout into its fields and attaches
 * debouncing click listeners on rlBack and iv_delete, both forwarding to the activity's onClick.
 * unbind nulls the activity's fields and detaches both listeners.
 */
package com.milelix.junbanpt.module.video.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;

public class LookHistoryActivity_ViewBinding implements Unbinder {
  private LookHistoryActivity target;

  private View view7f09081c;

  private View view7f090454;

  public LookHistoryActivity_ViewBinding(LookHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a layout without one of these ids makes binding throw rather than
   * leave a field null.
   */
  public LookHistoryActivity_ViewBinding(final LookHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    view7f09081c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    view7f090454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LookHistoryActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;

    // Detaching the listeners drops the anonymous classes' references to the activity, which would
    // otherwise stay reachable through the views.
    view7f09081c.setOnClickListener(null);
    view7f09081c = null;
    view7f090454.setOnClickListener(null);
    view7f090454 = null;
  }
}
