/*
 * ButterKnife binding for HealthyCardActivity. The constructor finds the back area, title and
 * ivJihuo image under a root view, stores them in the activity and gives the two clickable ones
 * debounced listeners that forward the clicked view to onClick. unbind nulls the three fields,
 * detaches both listeners through the holder fields and throws on a second call.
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

public class HealthyCardActivity_ViewBinding implements Unbinder {
  private HealthyCardActivity target;

  /**
   * Held only so unbind can remove the listeners attached in the constructor.
   */
  private View rlBackViewHolder;
  private View ivJihuoViewHolder;

  /**
   * Looks up views from the window's decor view, so the content view must already be set.
   */
  public HealthyCardActivity_ViewBinding(HealthyCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthyCardActivity_ViewBinding(final HealthyCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, and castView fails
    // on a type mismatch.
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
    view = Utils.findRequiredView(source, R.id.ivJihuo, "field 'ivJihuo' and method 'onClick'");
    target.ivJihuo = Utils.castView(view, R.id.ivJihuo, "field 'ivJihuo'", ImageView.class);
    ivJihuoViewHolder = view;
    // The debouncing listener skips a click that arrives before the previous one is handled,
    // guarding against a quick double tap starting the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthyCardActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.ivJihuo = null;

    rlBackViewHolder.setOnClickListener(null);
    rlBackViewHolder = null;
    ivJihuoViewHolder.setOnClickListener(null);
    ivJihuoViewHolder = null;
  }
}
