/*
 * Binds NewFansActivity's title, list and refresh views from a view tree into its fields, and
 * routes clicks on the back area to its onClick. unbind reverses both and clears the reference to
 * the activity.
 */
package com.milelix.junbanpt.module.video.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;

public class NewFansActivity_ViewBinding implements Unbinder {
  private NewFansActivity target;

  private View rlBackView;

  public NewFansActivity_ViewBinding(NewFansActivity target) {
    // The activity window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public NewFansActivity_ViewBinding(final NewFansActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is missing or has
    // another view type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    // The debouncing listener filters rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NewFansActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rvList = null;
    target.refreshLayout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
