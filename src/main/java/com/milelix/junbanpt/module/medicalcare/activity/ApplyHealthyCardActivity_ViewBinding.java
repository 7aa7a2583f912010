/*
 * ButterKnife binding for ApplyHealthyCardActivity. The constructor finds the back area, the title
 * and two images under a root view, assigns them to the activity and gives the three clickable
 * views debounced listeners that forward the clicked view to onClick. The holder fields keep those
 * views so unbind can detach their listeners after nulling the activity's fields, and a second
 * unbind throws.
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

public class ApplyHealthyCardActivity_ViewBinding implements Unbinder {
  private ApplyHealthyCardActivity target;

  /**
   * Kept only so unbind can remove the listeners attached below.
   */
  private View rlBackViewHolder;
  private View ivRightViewHolder;
  private View ivClickViewHolder;

  /**
   * Searches from the window's decor view, so it must run once the activity's content view is in
   * place.
   */
  public ApplyHealthyCardActivity_ViewBinding(ApplyHealthyCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyHealthyCardActivity_ViewBinding(final ApplyHealthyCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView fail with the quoted description when the id is missing or the
    // view has another type, so layout mismatches show up at bind time.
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
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightViewHolder = view;
    // The debouncing listener drops a click that comes before the previous one is handled, so a
    // quick double tap does not flip the type flag twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick, "field 'ivClick' and method 'onClick'");
    target.ivClick = Utils.castView(view, R.id.ivClick, "field 'ivClick'", ImageView.class);
    ivClickViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyHealthyCardActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.ivRight = null;
    target.ivClick = null;

    // Removing the listeners drops their references to the activity, so the views stop keeping it
    // alive.
    rlBackViewHolder.setOnClickListener(null);
    rlBackViewHolder = null;
    ivRightViewHolder.setOnClickListener(null);
    ivRightViewHolder = null;
    ivClickViewHolder.setOnClickListener(null);
    ivClickViewHolder = null;
  }
}
