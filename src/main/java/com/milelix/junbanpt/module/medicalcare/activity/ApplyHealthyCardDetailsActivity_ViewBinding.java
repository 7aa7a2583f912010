/*
 * ButterKnife binding for ApplyHealthyCardDetailsActivity. The constructor finds the back area,
 * title and image under a root view and attaches debounced listeners to the two clickable views;
 * each listener forwards the clicked view to onClick. unbind nulls the activity's three fields,
 * detaches both listeners through the holder fields and throws if called again.
 */
package com.milelix.junbanpt.module.medicalcare.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class ApplyHealthyCardDetailsActivity_ViewBinding implements Unbinder {
  private ApplyHealthyCardDetailsActivity target;

  /**
   * These holders let unbind reach the views whose listeners it must remove.
   */
  private View rlBackViewHolder;
  private View ivClickViewHolder;

  /**
   * Uses the window's decor view as the lookup root, which requires the content view to be set
   * already.
   */
  public ApplyHealthyCardDetailsActivity_ViewBinding(ApplyHealthyCardDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyHealthyCardDetailsActivity_ViewBinding(final ApplyHealthyCardDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted text if the id is absent, and castView fails if the
    // view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClick, "field 'ivClick' and method 'onClick'");
    target.ivClick = Utils.castView(view, R.id.ivClick, "field 'ivClick'", ImageView.class);
    ivClickViewHolder = view;
    // DebouncingOnClickListener ignores a click that arrives before the last one is handled,
    // guarding against a quick double tap starting the success screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyHealthyCardDetailsActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.ivClick = null;

    // Clearing each listener drops its reference to the activity.
    rlBackViewHolder.setOnClickListener(null);
    rlBackViewHolder = null;
    ivClickViewHolder.setOnClickListener(null);
    ivClickViewHolder = null;
  }
}
