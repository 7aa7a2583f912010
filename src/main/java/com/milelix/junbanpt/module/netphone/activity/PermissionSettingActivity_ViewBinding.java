/*
 * Binds the views of PermissionSettingActivity's layout into the activity's fields and wires three
 * of them (rlBack, tvResh, ivCheck) to the activity's onViewClicked, while title and tvText are
 * only looked up. The constructor does every lookup and listener setup at once. unbind later
 * reverses this by nulling the activity's fields and detaching the listeners from the views kept
 * in the three private fields. The binding holds the activity in target until unbind, so each
 * instance can be unbound only once.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class PermissionSettingActivity_ViewBinding implements Unbinder {
  private PermissionSettingActivity target;

  /**
   * Clickable views are also kept here, apart from the activity's own fields, so unbind can still
   * detach their listeners after those fields are cleared.
   */
  private View rlBackView;

  private View tvReshView;

  private View ivCheckView;

  @UiThread
  public PermissionSettingActivity_ViewBinding(PermissionSettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionSettingActivity_ViewBinding(final PermissionSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description if the id is absent,
    // and castView then rejects a view that is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks; all three clickable views forward
    // the tapped view so onViewClicked can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvResh, "field 'tvResh' and method 'onViewClicked'");
    target.tvResh = Utils.castView(view, R.id.tvResh, "field 'tvResh'", TextView.class);
    tvReshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCheck, "field 'ivCheck' and method 'onViewClicked'");
    target.ivCheck = Utils.castView(view, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionSettingActivity target = this.target;
    // A second unbind call stops here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.tvResh = null;
    target.tvText = null;
    target.ivCheck = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvReshView.setOnClickListener(null);
    tvReshView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
  }
}
