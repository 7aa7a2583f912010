/*
 * Binds FingerLoginActivity's btnCancel and tvMsg fields to their views and sends clicks on both,
 * through a debouncing listener, to onClick. When no root is given, the constructor searches the
 * window's decor view. unbind removes both listeners, sets the fields to null, and throws if it is
 * called a second time.
 */
package com.milelix.junbanpt.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class FingerLoginActivity_ViewBinding implements Unbinder {
  private FingerLoginActivity target;

  private View btnCancelView;
  private View tvMsgView;

  public FingerLoginActivity_ViewBinding(FingerLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FingerLoginActivity_ViewBinding(final FingerLoginActivity target, View source) {
    this.target = target;

    View view;
    // A layout missing btnCancel or tvMsg fails here at bind time, not on the first click.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMsg, "field 'tvMsg' and method 'onClick'");
    target.tvMsg = Utils.castView(view, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    tvMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FingerLoginActivity target = this.target;
    // A null target marks the binding as already released, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.tvMsg = null;

    // The listeners are removed before the references are dropped, so the views stop calling into
    // the activity.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    tvMsgView.setOnClickListener(null);
    tvMsgView = null;
  }
}
