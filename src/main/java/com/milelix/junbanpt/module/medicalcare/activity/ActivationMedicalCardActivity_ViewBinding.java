/*
 * ButterKnife binding for ActivationMedicalCardActivity. The constructor finds each view by id
 * under a root view, stores it in the activity's fields and attaches debounced listeners that all
 * call the activity's single onClick. The three clickable views are also kept in holder fields so
 * that unbind can detach their listeners. unbind nulls the activity's fields and may run only once
 * per binding.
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

public class ActivationMedicalCardActivity_ViewBinding implements Unbinder {
  private ActivationMedicalCardActivity target;

  /**
   * These holders exist only so unbind can remove the listeners set in the constructor.
   */
  private View rlBackViewHolder;
  private View ivRightViewHolder;
  private View ivClickViewHolder;

  /**
   * Looks up views from the window's decor view, so the activity's content view must already be
   * set when this runs.
   */
  public ActivationMedicalCardActivity_ViewBinding(ActivationMedicalCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivationMedicalCardActivity_ViewBinding(final ActivationMedicalCardActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, and castView fails
    // if the view has the wrong type. A layout mismatch therefore surfaces at bind time rather
    // than on first use.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackViewHolder = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, which guards against a quick double tap firing onClick twice.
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
    ActivationMedicalCardActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.ivRight = null;
    target.ivClick = null;

    // Detaching the listeners drops their references to the activity, so the views stop keeping it
    // reachable.
    rlBackViewHolder.setOnClickListener(null);
    rlBackViewHolder = null;
    ivRightViewHolder.setOnClickListener(null);
    ivRightViewHolder = null;
    ivClickViewHolder.setOnClickListener(null);
    ivClickViewHolder = null;
  }
}
