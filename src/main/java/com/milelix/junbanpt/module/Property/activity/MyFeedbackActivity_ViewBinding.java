/*
 * Connects MyFeedbackActivity's annotated fields to views found under a root view and routes taps
 * on the back and right icons to its onClick. The constructor must run before those fields are
 * used, and unbind reverses it exactly once.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;

public class MyFeedbackActivity_ViewBinding implements Unbinder {
  private MyFeedbackActivity target;

  private View rlBackView;
  private View rightBtnImageView;

  public MyFeedbackActivity_ViewBinding(MyFeedbackActivity target) {
    // With no root given, lookups search the activity window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyFeedbackActivity_ViewBinding(final MyFeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores a tap that arrives before the main thread has handled the
    // previous one, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.right_btn_image, "field 'rightBtnImage' and method 'onClick'");
    target.rightBtnImage = Utils.castView(view, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    rightBtnImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFeedbackActivity target = this.target;
    // A second unbind call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rv = null;
    target.refreshLayout = null;
    target.rightBtnImage = null;

    // Detaching the listeners drops their references to the activity, which the anonymous classes
    // hold through target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightBtnImageView.setOnClickListener(null);
    rightBtnImageView = null;
  }
}
