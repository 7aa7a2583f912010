/*
 * ButterKnife binding for ApplyCardSuccessActivity. The constructor finds the back area, the title
 * and two images under a root view, stores them in the activity and attaches listeners to the
 * three clickable ones; each listener forwards the clicked view to onClick. The clickable views
 * are kept in holder fields so unbind can detach them after nulling the activity's fields, and
 * unbind may run only once.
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

public class ApplyCardSuccessActivity_ViewBinding implements Unbinder {
  private ApplyCardSuccessActivity target;

  /**
   * Held only so unbind can clear the listeners attached in the constructor.
   */
  private View rlBackViewHolder;
  private View ivClickViewHolder;
  private View ivClick1ViewHolder;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public ApplyCardSuccessActivity_ViewBinding(ApplyCardSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyCardSuccessActivity_ViewBinding(final ApplyCardSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted text if the id is missing, and castView fails on a
    // type mismatch, so layout errors show up when binding.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackViewHolder = view;
    // DebouncingOnClickListener skips a click that arrives while the previous one is still
    // pending, so a quick double tap on ivClick1 does not call onClick twice.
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Uses the same pattern as the other clickable views: find the view, cast it, keep it for
    // unbind and forward clicks to onClick with the view.
    view = Utils.findRequiredView(source, R.id.ivClick1, "field 'ivClick1' and method 'onClick'");
    target.ivClick1 = Utils.castView(view, R.id.ivClick1, "field 'ivClick1'", ImageView.class);
    ivClick1ViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyCardSuccessActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.ivClick = null;
    target.ivClick1 = null;

    // Clearing the listeners removes the views' references back to the activity.
    rlBackViewHolder.setOnClickListener(null);
    rlBackViewHolder = null;
    ivClickViewHolder.setOnClickListener(null);
    ivClickViewHolder = null;
    ivClick1ViewHolder.setOnClickListener(null);
    ivClick1ViewHolder = null;
  }
}
