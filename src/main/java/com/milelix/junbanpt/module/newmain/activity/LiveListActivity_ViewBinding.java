/*
 * Connects LiveListActivity's bound fields and click handler to views in its layout, and undoes
 * both on unbind. The constructor looks up rv_list and refreshLayout into the activity's fields.
 * It gives iv_live_back and tv_live_title_name debounced listeners that call onViewClicked. The
 * two clicked views are kept in fields so unbind can detach their listeners.
 */
package com.milelix.junbanpt.module.newmain.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;

public class LiveListActivity_ViewBinding implements Unbinder {
  private LiveListActivity target;

  private View view7f090487;

  private View view7f090c91;

  public LiveListActivity_ViewBinding(LiveListActivity target) {
    // With no source given, views are searched from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LiveListActivity_ViewBinding(final LiveListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_live_back, "method 'onViewClicked'");
    view7f090487 = view;
    // The listener captures the final target, so it keeps calling into the activity until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_title_name, "method 'onViewClicked'");
    view7f090c91 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveListActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;

    // Removing the listeners drops the views' references to the activity.
    view7f090487.setOnClickListener(null);
    view7f090487 = null;
    view7f090c91.setOnClickListener(null);
    view7f090c91 = null;
  }
}
