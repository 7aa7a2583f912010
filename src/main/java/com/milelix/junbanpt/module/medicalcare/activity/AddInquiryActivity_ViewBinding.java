/*
 * ButterKnife binding for AddInquiryActivity. It fills the activity's four view fields from a root
 * view and wires only the back area to the parameterless onClick. unbind clears those fields and
 * that one listener, and it throws if called a second time.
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

public class AddInquiryActivity_ViewBinding implements Unbinder {
  private AddInquiryActivity target;

  private View rlBackViewHolder;

  /**
   * Searches from the window's decor view, so it must run after the activity's content view is
   * set.
   */
  public AddInquiryActivity_ViewBinding(AddInquiryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddInquiryActivity_ViewBinding(final AddInquiryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if ivImage is missing or is not an
    // ImageView.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackViewHolder = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view p0 is not passed on.
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvClick = Utils.findRequiredViewAsType(source, R.id.tvClick, "field 'tvClick'", TextView.class);
  }

  @Override
  public void unbind() {
    AddInquiryActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.tvClick = null;

    // rlBack is the only view given a listener, so it is the only holder to detach.
    rlBackViewHolder.setOnClickListener(null);
    rlBackViewHolder = null;
  }
}
