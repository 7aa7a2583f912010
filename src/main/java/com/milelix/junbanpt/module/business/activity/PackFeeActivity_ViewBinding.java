/*
 * Connects PackFeeActivity's annotated fields to views found by id under a root view. It also
 * sends clicks on iv_back to the activity's onClick through a debouncing listener. unbind undoes
 * this a single time, clearing the fields and the listener.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

/**
 * The constructors do all the binding and unbind reverses it, so each instance binds one target at
 * most once.
 */
public class PackFeeActivity_ViewBinding implements Unbinder {
  private PackFeeActivity target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View view7f090433;

  public PackFeeActivity_ViewBinding(PackFeeActivity target) {
    // Uses the window's decor view as the root, so it only works once the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public PackFeeActivity_ViewBinding(final PackFeeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_pack = Utils.findRequiredViewAsType(source, R.id.tv_pack, "field 'tv_pack'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090433 = view;
    // The debouncing listener drops rapid repeat taps before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PackFeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call hits the null check and throws.
    this.target = null;

    target.tv_name = null;
    target.tv_pack = null;
    target.rv = null;

    view7f090433.setOnClickListener(null);
    view7f090433 = null;
  }
}
