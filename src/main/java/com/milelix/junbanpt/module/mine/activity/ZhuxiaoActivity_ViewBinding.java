/*
 * Binds ZhuxiaoActivity's views from a root view into its fields and routes taps on rlBack and
 * tvFinish to the activity's onClick. title, tv1 and ll1 are bound as plain fields without
 * listeners. The one-argument constructor uses the window's decor view as the root. unbind clears
 * every bound field, detaches the two listeners and allows only one call.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class ZhuxiaoActivity_ViewBinding implements Unbinder {
  private ZhuxiaoActivity target;

  private View view7f09081c;

  private View view7f090ae2;

  public ZhuxiaoActivity_ViewBinding(ZhuxiaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws with the quoted field description when its id is missing or of the
   * wrong type, so all five ids must exist in the layout.
   */
  public ZhuxiaoActivity_ViewBinding(final ZhuxiaoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    // Kept so unbind can still detach the listener after nulling target.rlBack.
    view7f09081c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three are bound as fields only and get no listener, so they need no reference kept for
    // unbind.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    view7f090ae2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhuxiaoActivity target = this.target;
    // target becomes null on the first call, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.tv1 = null;
    target.ll1 = null;
    target.tvFinish = null;

    // The listeners capture the activity, so clearing them stops these views from keeping it
    // reachable.
    view7f09081c.setOnClickListener(null);
    view7f09081c = null;
    view7f090ae2.setOnClickListener(null);
    view7f090ae2 = null;
  }
}
