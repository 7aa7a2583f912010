/*
 * Binds JumpWebActivity's views with ButterKnife. The constructor finds each required view under
 * the given root and assigns it to the activity's field, and it wires the back icon to
 * onViewClicked through a debouncing listener. unbind reverses this: it nulls every field and
 * detaches that listener. It may run only once per binding, and a second call throws.
 */
package com.milelix.junbanpt.module.ai;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class JumpWebActivity_ViewBinding implements Unbinder {
  private JumpWebActivity target;

  /**
   * Kept only so that unbind can detach the back icon's click listener after the activity field
   * has been cleared.
   */
  private View ivBackView;

  @UiThread
  public JumpWebActivity_ViewBinding(JumpWebActivity target) {
    // The window's decor view is the root, so the lookup covers every view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JumpWebActivity_ViewBinding(final JumpWebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and its message names both
    // the field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives right after an earlier one, so a quick
    // double tap finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.wb = Utils.findRequiredViewAsType(source, R.id.wb, "field 'wb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JumpWebActivity target = this.target;
    // target is nulled before anything else, so a second unbind call sees null and fails here
    // instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.tvLocation = null;
    target.ivMore = null;
    target.rl = null;
    target.wb = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
