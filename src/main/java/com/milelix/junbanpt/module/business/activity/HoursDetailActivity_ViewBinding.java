/*
 * Connects HoursDetailActivity's three text fields and its back and remark click targets to views
 * found by id, and undoes this in unbind. The one-argument constructor searches the window's decor
 * view, and the two-argument one searches any given root. Clicks pass through
 * DebouncingOnClickListener to the activity's single onClick.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class HoursDetailActivity_ViewBinding implements Unbinder {
  private HoursDetailActivity target;

  /**
   * The click views are kept so unbind can detach their listeners.
   */
  private View rlBackView;

  private View tvRemarkView;

  public HoursDetailActivity_ViewBinding(HoursDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The required lookups throw if an id is missing from source, so the layout must contain title,
   * tv_time, tv_service, rlBack and tv_remark.
   */
  public HoursDetailActivity_ViewBinding(final HoursDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remark, "method 'onClick'");
    tvRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HoursDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_time = null;
    target.tv_service = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvRemarkView.setOnClickListener(null);
    tvRemarkView = null;
  }
}
