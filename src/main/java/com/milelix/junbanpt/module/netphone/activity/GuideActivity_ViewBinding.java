/*
 * Binds GuideActivity's pager, its three click images and its container by id under a root view.
 * Clicks on ivClick, ivClick1 and ivClick2 go through debouncing listeners to the activity's
 * onClick(View). Each clickable view is also stored here so unbind() can detach its listener.
 * unbind() nulls every bound field and throws if the bindings were already cleared.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View ivClickBoundView;

  private View ivClick1BoundView;

  private View ivClick2BoundView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Looks views up under the window's decor view, so the content view must be set first; an
    // absent id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    // target.view is the activity's ViewPager field. The local view declared below is a separate
    // variable that holds each clickable image's lookup result in turn.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivClick, "field 'ivClick' and method 'onClick'");
    target.ivClick = Utils.castView(view, R.id.ivClick, "field 'ivClick'", ImageView.class);
    ivClickBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick1, "field 'ivClick1' and method 'onClick'");
    target.ivClick1 = Utils.castView(view, R.id.ivClick1, "field 'ivClick1'", ImageView.class);
    ivClick1BoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick2, "field 'ivClick2' and method 'onClick'");
    target.ivClick2 = Utils.castView(view, R.id.ivClick2, "field 'ivClick2'", ImageView.class);
    ivClick2BoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.ivClick = null;
    target.ivClick1 = null;
    target.ivClick2 = null;
    target.rl = null;

    // Listeners are removed before the stored references are dropped, so taps after unbinding no
    // longer reach the activity.
    ivClickBoundView.setOnClickListener(null);
    ivClickBoundView = null;
    ivClick1BoundView.setOnClickListener(null);
    ivClick1BoundView = null;
    ivClick2BoundView.setOnClickListener(null);
    ivClick2BoundView = null;
  }
}
