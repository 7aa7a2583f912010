/*
 * Binds WithdrawalActivity's views from a root view into its fields and routes taps on rlBack,
 * rlYuyan and tvClick to the activity's single onClick, which tells them apart by view id. The
 * one-argument constructor uses the window's decor view as that root, so the content view must
 * already be set when it runs. The three clickable views are also kept in this object's own fields
 * so unbind can detach their listeners after it has cleared the activity's fields.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  private View view7f09081c;

  private View view7f090869;

  private View view7f090abc;

  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, with the quoted field description in its message, when the id is
   * missing from the layout or the view has the wrong type, so dropping one of these ids from the
   * layout fails here at bind time.
   */
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    // Held separately because unbind nulls target.rlBack before removing listeners, and this
    // reference is what lets the listener still be cleared.
    view7f09081c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title only gets a field and no click listener, so it needs no extra reference for unbind.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlYuyan, "field 'rlYuyan' and method 'onClick'");
    target.rlYuyan = Utils.castView(view, R.id.rlYuyan, "field 'rlYuyan'", RelativeLayout.class);
    view7f090869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClick, "field 'tvClick' and method 'onClick'");
    target.tvClick = Utils.castView(view, R.id.tvClick, "field 'tvClick'", TextView.class);
    view7f090abc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of running the
    // listener cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rlYuyan = null;
    target.tvClick = null;

    // The anonymous listeners capture the activity, so detaching them stops these views from
    // keeping it reachable after unbind.
    view7f09081c.setOnClickListener(null);
    view7f09081c = null;
    view7f090869.setOnClickListener(null);
    view7f090869 = null;
    view7f090abc.setOnClickListener(null);
    view7f090abc = null;
  }
}
