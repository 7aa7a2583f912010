/*
 * Looks up the views of a MainCouponActivity layout by ID and stores them in the activity's
 * fields. Clicks on iv_back and tv_card go to the activity's onViewClicked. The constructor does
 * every lookup at once. unbind undoes this by clearing those fields and the two click listeners,
 * and it may run only once per binding.
 */
package com.milelix.junbanpt.module.delicacy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;

public class MainCouponActivity_ViewBinding implements Unbinder {
  private MainCouponActivity target;

  /**
   * Kept only so unbind can remove this view's listener. tvCardClickView is kept for the same
   * reason.
   */
  private View ivBackClickView;

  private View tvCardClickView;

  @UiThread
  public MainCouponActivity_ViewBinding(MainCouponActivity target) {
    // The decor view covers the whole activity layout, so the content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainCouponActivity_ViewBinding(final MainCouponActivity target, View source) {
    this.target = target;

    View view;
    // A missing ID throws IllegalStateException naming the field and method, and a view of another
    // type makes castView throw, so layout changes fail here rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // on back or card runs onViewClicked once. Both views pass the clicked view to that one
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvShuoming = Utils.findRequiredViewAsType(source, R.id.tvShuoming, "field 'tvShuoming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_card, "field 'tvCard' and method 'onViewClicked'");
    target.tvCard = Utils.castView(view, R.id.tv_card, "field 'tvCard'", TextView.class);
    tvCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llHuodong = Utils.findRequiredViewAsType(source, R.id.llHuodong, "field 'llHuodong'", LinearLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCouponActivity target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.tvResult = null;
    target.tvShuoming = null;
    target.tvCard = null;
    target.llHuodong = null;
    target.rl = null;
    target.icon = null;
    target.rv = null;
    target.refreshLayout = null;

    // Removing the listeners drops the anonymous classes, which hold the activity through the
    // captured target.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvCardClickView.setOnClickListener(null);
    tvCardClickView = null;
  }
}
