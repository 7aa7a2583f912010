/*
 * Connects AddBankCardActivity's four annotated fields to its layout. Taps on the back row, the
 * code text and the confirm text go to its onClick; the title is only looked up. unbind clears the
 * fields and listeners and may be called just once.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  /**
   * Kept only so unbind can remove each listener.
   */
  private View rlBackView;
  private View tvCodeView;
  private View tvClickView;

  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Looks up the ids across the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view throws an exception with a message naming the field.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps. It is the only repeat-tap filter on the
    // confirm text, since onClick does not call isDoubleClick in that branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClick, "field 'tvClick' and method 'onClick'");
    target.tvClick = Utils.castView(view, R.id.tvClick, "field 'tvClick'", TextView.class);
    tvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankCardActivity target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.tvCode = null;
    target.tvClick = null;

    // Removing the listeners releases the anonymous listeners' hold on the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvClickView.setOnClickListener(null);
    tvClickView = null;
  }
}
