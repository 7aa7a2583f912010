/*
 * Connects FindPassWordActivity's @BindView fields and onViewClicked to the views of its layout,
 * and undoes this in unbind. The constructor finds each id under a root view and casts it to the
 * field's type. It gives rlBack, tvGet and tvFinish a debouncing click listener that passes the
 * clicked view to onViewClicked. The three clickable views are kept in fields so unbind can remove
 * their listeners; unbind then sets every bound target field to null and may run only once.
 */
package com.milelix.junbanpt.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class FindPassWordActivity_ViewBinding implements Unbinder {
  private FindPassWordActivity target;

  private View rlBackView;
  private View tvGetView;
  private View tvFinishView;

  public FindPassWordActivity_ViewBinding(FindPassWordActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view has to be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FindPassWordActivity_ViewBinding(final FindPassWordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout missing
    // any of these views breaks at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGet, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(view, R.id.tvGet, "field 'tvGet'", TextView.class);
    tvGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPassWordActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGet = null;
    target.tvFinish = null;

    // Listeners are removed before the view references are dropped, so the views no longer point
    // back to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvGetView.setOnClickListener(null);
    tvGetView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
