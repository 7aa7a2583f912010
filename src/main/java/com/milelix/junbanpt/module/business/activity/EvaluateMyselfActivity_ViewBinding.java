/*
 * Fills the evaluation list activity's view fields from its layout and sends back-row clicks to
 * the activity's onClick. Each view is looked up by id in the given root. A lookup throws when the
 * view is missing or has the wrong type, naming the field in the message. unbind may run only
 * once: it nulls the fields and removes the click listener.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;

public class EvaluateMyselfActivity_ViewBinding implements Unbinder {
  private EvaluateMyselfActivity target;

  private View rlBackView;

  @UiThread
  public EvaluateMyselfActivity_ViewBinding(EvaluateMyselfActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateMyselfActivity_ViewBinding(final EvaluateMyselfActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.tv_evaluate_num = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tv_evaluate_num'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_evaluation = Utils.findRequiredViewAsType(source, R.id.rv_evaluation, "field 'rv_evaluation'", RecyclerView.class);
    // The back row has a click handler but no field, so only the local view reference is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    // Rapid repeated taps are debounced before they reach onClick, so a double tap does not call
    // finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateMyselfActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_evaluate_num = null;
    target.tvResult = null;
    target.refreshLayout = null;
    target.rv_evaluation = null;

    // Removing the listener keeps the view from still holding the activity after the bindings are
    // cleared.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
