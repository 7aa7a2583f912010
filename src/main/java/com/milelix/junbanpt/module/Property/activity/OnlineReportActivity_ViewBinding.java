/*
 * Connects OnlineReportActivity to its layout: each bound id is looked up under a source view and
 * stored in the activity field, and six of them, rlBack, right_btn, tvXiang1, tvXiang2, tvFinish
 * and rlClick, also get a listener that forwards clicks to onClick. The fields title, ll1, tv1,
 * tv2 and iv1 are bound without listeners. unbind reverses both steps and may run only once.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class OnlineReportActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  private OnlineReportActivity target;

  /**
   * Retained so unbind can remove each listener even after the activity's own fields are set to
   * null.
   */
  private View rlBackView;
  private View rightBtnView;
  private View tvXiang1View;
  private View tvXiang2View;
  private View tvFinishView;
  private View rlClickView;

  public OnlineReportActivity_ViewBinding(OnlineReportActivity target) {
    // Searches from the window's decor view, so the content layout must already be attached before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public OnlineReportActivity_ViewBinding(final OnlineReportActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if rlBack is missing, and castView throws
    // if the found view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Debouncing ignores a click arriving before the previous one's queued re-enable has run, so a
    // double tap fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The layout id right_btn maps to the field rightBtn; the description names the field, so an
    // error points at rightBtn.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener here, so taps on ll1 are not routed to onClick.
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvXiang1, "field 'tvXiang1' and method 'onClick'");
    target.tvXiang1 = Utils.castView(view, R.id.tvXiang1, "field 'tvXiang1'", TextView.class);
    tvXiang1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvXiang2, "field 'tvXiang2' and method 'onClick'");
    target.tvXiang2 = Utils.castView(view, R.id.tvXiang2, "field 'tvXiang2'", TextView.class);
    tvXiang2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    // Lookups run in order, so a failure at any id leaves every later field unset.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClick, "field 'rlClick' and method 'onClick'");
    target.rlClick = Utils.castView(view, R.id.rlClick, "field 'rlClick'", RelativeLayout.class);
    rlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineReportActivity target = this.target;
    // Calling unbind a second time throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these activity fields throws NullPointerException rather than
    // reaching views from a discarded layout.
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.ll1 = null;
    target.tvXiang1 = null;
    target.tv1 = null;
    target.tvXiang2 = null;
    target.tv2 = null;
    target.iv1 = null;
    target.tvFinish = null;
    target.rlClick = null;

    // Each anonymous listener holds the activity, so removing it stops the views from keeping the
    // activity alive.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    tvXiang1View.setOnClickListener(null);
    tvXiang1View = null;
    tvXiang2View.setOnClickListener(null);
    tvXiang2View = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    rlClickView.setOnClickListener(null);
    rlClickView = null;
  }
}
