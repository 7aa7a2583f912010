/*
 * Binds the activity's five view fields from a source view and wires the boda and exit buttons to
 * onViewClicked; unbind undoes both so the views and listeners are released. The one-argument
 * constructor uses the window's decor view as the source.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class CallPhoneActivity_ViewBinding implements Unbinder {
  private CallPhoneActivity target;

  private View tvBodaView;
  private View tvExitView;

  @UiThread
  public CallPhoneActivity_ViewBinding(CallPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallPhoneActivity_ViewBinding(final CallPhoneActivity target, View source) {
    this.target = target;

    // These required lookups throw IllegalStateException naming the field when the id is absent
    // from the source view, so each id must exist there.
    target.recyclerviews = Utils.findRequiredViewAsType(source, R.id.recyclerviews, "field 'recyclerviews'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_boda, "field 'tvBoda' and method 'onViewClicked'");
    target.tvBoda = Utils.castView(view, R.id.tv_boda, "field 'tvBoda'", TextView.class);
    tvBodaView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's posted reset,
    // which stops a double tap from opening two popups or logging out twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tv_loginName, "field 'tvLoginName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRecyclerviews = Utils.findRequiredViewAsType(source, R.id.ll_recyclerviews, "field 'llRecyclerviews'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallPhoneActivity target = this.target;
    // A second unbind call throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviews = null;
    target.tvBoda = null;
    target.tvLoginName = null;
    target.tvExit = null;
    target.llRecyclerviews = null;

    // Listeners are detached from the kept view references so the buttons no longer call back into
    // the activity.
    tvBodaView.setOnClickListener(null);
    tvBodaView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
  }
}
