/*
 * Binds the password screen's layout through ButterKnife. It finds the back row, the title, the
 * password field, the eye icon and the finish button, and sends clicks on the three clickable
 * views to the one onViewClicked, which switches on the view id. It keeps each clickable view so
 * unbind can remove its listener.
 */
package com.milelix.junbanpt.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class SetFindPassWordActivity_ViewBinding implements Unbinder {
  private SetFindPassWordActivity target;

  private View rlBackView;

  private View ivEyeView;

  private View tvFinishView;

  public SetFindPassWordActivity_ViewBinding(SetFindPassWordActivity target) {
    // With no view given, the activity's decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SetFindPassWordActivity_ViewBinding(final SetFindPassWordActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a failed lookup says which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Each click listener passes the clicked view through, and the activity uses its id to pick
    // the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivEye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.ivEye, "field 'ivEye'", ImageView.class);
    ivEyeView = view;
    // Debouncing drops rapid repeat taps, so quick taps on the eye do not flip it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    // Debouncing also guards the finish button, so a fast double tap does not send two reset
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetFindPassWordActivity target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.etPwd = null;
    target.ivEye = null;
    target.tvFinish = null;

    // Removes the listeners so the cleared views no longer call back into the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
