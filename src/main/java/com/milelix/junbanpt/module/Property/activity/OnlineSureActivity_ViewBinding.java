/*
 * Binds OnlineSureActivity's fields to its layout views and forwards clicks on five of them
 * (rlBack, rl1, tv2, iv1, tvFinish) to the activity's onClick, which branches on view id. title
 * and tv1 are looked up but get no listener. The binding keeps its own reference to each clickable
 * view, so unbind can detach listeners after the activity's fields are set to null.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class OnlineSureActivity_ViewBinding implements Unbinder {
  private OnlineSureActivity target;

  /**
   * These five fields exist only for unbind; each mirrors one clickable view.
   */
  private View viewRlBack;

  private View viewRl1;

  private View viewTv2;

  private View viewIv1;

  private View viewTvFinish;

  /**
   * Searches from the window's decor view, so this must run after the activity's layout is set.
   */
  public OnlineSureActivity_ViewBinding(OnlineSureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineSureActivity_ViewBinding(final OnlineSureActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rlBack is absent or not a RelativeLayout, naming the field and method so the
    // failure is easy to trace.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    // Each listener passes the clicked view itself so onClick can switch on its id; the debouncing
    // base ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'onClick'");
    target.rl1 = Utils.castView(view, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    viewRl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    viewTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv1 gets no listener here, so taps on it never reach onClick.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onClick'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    viewIv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineSureActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rl1 = null;
    target.tv2 = null;
    target.tv1 = null;
    target.iv1 = null;
    target.tvFinish = null;

    // Removing the listeners stops taps made after unbinding from calling into a finished
    // activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRl1.setOnClickListener(null);
    viewRl1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
    viewIv1.setOnClickListener(null);
    viewIv1 = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
  }
}
