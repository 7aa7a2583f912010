/*
 * Binds HousingPhoneSuccessActivity's five view fields from a source view and routes clicks on
 * rlBack and tvFinish to its onClick. unbind clears the fields and removes both listeners, once
 * only.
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

public class HousingPhoneSuccessActivity_ViewBinding implements Unbinder {
  private HousingPhoneSuccessActivity target;
  private View viewRlBack;
  private View viewTvFinish;

  public HousingPhoneSuccessActivity_ViewBinding(HousingPhoneSuccessActivity target) {
    // Searches from the activity window's decor view, so the layout must be set before this runs
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public HousingPhoneSuccessActivity_ViewBinding(HousingPhoneSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    // The debouncing listener filters rapid repeat taps and forwards to the activity's onClick,
    // where either id finishes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // iv1 and tv1 get no listener, so no reference to them is kept for unbind.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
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
    HousingPhoneSuccessActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the listeners
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.iv1 = null;
    target.tv1 = null;
    target.tvFinish = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // the activity passed to the constructor.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
  }
}
