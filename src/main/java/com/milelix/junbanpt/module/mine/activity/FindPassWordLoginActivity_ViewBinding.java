/*
 * Binds the password-recovery login screen's views to fields of FindPassWordLoginActivity and
 * routes taps on three of them to that activity's onViewClicked. The constructor looks up each
 * view by id, casts it and stores it on the target. The back row, the get-code text and the finish
 * text also get a debounced click listener, and those three views are kept in the private View
 * fields. unbind reverses all of this and works only once per binding.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class FindPassWordLoginActivity_ViewBinding implements Unbinder {
  private FindPassWordLoginActivity target;

  private View view7f09081c;

  private View view7f090ae8;

  private View view7f090ae2;

  /**
   * Binding against the activity uses its window's decor view as the search root, so the content
   * view must already be set.
   */
  public FindPassWordLoginActivity_ViewBinding(FindPassWordLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindPassWordLoginActivity_ViewBinding(final FindPassWordLoginActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the layout has no view
    // with this id.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view7f09081c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // etPhone is cast to TextView, so any TextView subclass in the layout, EditText included,
    // satisfies it.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGet, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(view, R.id.tvGet, "field 'tvGet'", TextView.class);
    view7f090ae8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    view7f090ae2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FindPassWordLoginActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGet = null;
    target.tvFinish = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // click classes.
    view7f09081c.setOnClickListener(null);
    view7f09081c = null;
    view7f090ae8.setOnClickListener(null);
    view7f090ae8 = null;
    view7f090ae2.setOnClickListener(null);
    view7f090ae2 = null;
  }
}
