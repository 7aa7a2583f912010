/*
 * ButterKnife binding for EvaluateMineActivity. The two-argument constructor fills rlBack, title,
 * rv and refreshLayout from source and sends clicks on rlBack to onViewClicked, which finishes the
 * activity. unbind nulls those four fields, detaches the one click listener and throws on a second
 * call.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;

public class EvaluateMineActivity_ViewBinding implements Unbinder {
  private EvaluateMineActivity target;

  private View view2131297423;

  @UiThread
  public EvaluateMineActivity_ViewBinding(EvaluateMineActivity target) {
    // The decor view is the root of the whole window, so every bound id must be present in the
    // content view set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateMineActivity_ViewBinding(final EvaluateMineActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here, so a layout lacking any of the four
    // views fails at bind time.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateMineActivity target = this.target;
    // target is cleared on the first unbind, so a repeat call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rv = null;
    target.refreshLayout = null;

    // Removing the listener releases the anonymous class that holds the activity.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
  }
}
