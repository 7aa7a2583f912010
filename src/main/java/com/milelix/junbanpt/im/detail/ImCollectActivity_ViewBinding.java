/*
 * Connects ImCollectActivity's annotated fields to views found under a root view and sends clicks
 * on the back and search icons to its onViewClicked handler. Each lookup is required and fails on
 * a missing or wrongly typed view, and unbind reverses the work exactly once.
 */
package com.milelix.junbanpt.im.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;

public class ImCollectActivity_ViewBinding implements Unbinder {
  private ImCollectActivity target;

  /**
   * Kept so unbind can detach this click listener; searchClickView serves the same purpose for the
   * search icon.
   */
  private View ivBackClickView;

  private View searchClickView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public ImCollectActivity_ViewBinding(ImCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImCollectActivity_ViewBinding(final ImCollectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyLinearLayout = Utils.findRequiredViewAsType(source, R.id.emptyLinearLayout, "field 'emptyLinearLayout'", LinearLayout.class);
    target.iv_nothing = Utils.findRequiredViewAsType(source, R.id.iv_nothing, "field 'iv_nothing'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImCollectActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_name = null;
    target.tv_ok = null;
    target.rv = null;
    target.search = null;
    target.refreshLayout = null;
    target.emptyLinearLayout = null;
    target.iv_nothing = null;

    // Removing the listeners stops these views from holding handlers that call back into the
    // activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
