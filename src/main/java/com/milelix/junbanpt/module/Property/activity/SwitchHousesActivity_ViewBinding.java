/*
 * Connects SwitchHousesActivity's annotated fields to views found under a root view, and sends
 * clicks on three of those views to onViewClicked. unbind later reverses this work. The
 * one-argument constructor uses the window's decor view as the root. Each listener passes the
 * clicked view through, so onViewClicked can switch on its id.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class SwitchHousesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared, and a second unbind call
   * throws.
   */
  private SwitchHousesActivity target;

  private View rlBackView;
  private View tvFinishView;
  private View rightBtnView;

  public SwitchHousesActivity_ViewBinding(SwitchHousesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SwitchHousesActivity_ViewBinding(final SwitchHousesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the root; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // right_btn has no field on the activity; the view is kept only so its listener can be removed
    // in unbind.
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onViewClicked'");
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SwitchHousesActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.tvFinish = null;
    target.rv = null;

    // Removing each listener stops these views from keeping a reference to the activity after
    // unbind.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
