/*
 * Binds a TestLocationActivity's views and click handling through ButterKnife. The constructor
 * finds the back row, a text view and a finish view in the given view tree, stores them in the
 * activity's fields and sends clicks on the back row and the finish view to the activity's
 * onClick. The two clickable views are kept here so that unbind can detach their listeners; unbind
 * belongs after construction and works only once.
 */
package com.milelix.junbanpt.base;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class TestLocationActivity_ViewBinding implements Unbinder {
  private TestLocationActivity target;

  private View rlBackClickView;

  private View tvFinishClickView;

  /**
   * The one-argument form searches the activity's whole window decor view.
   */
  public TestLocationActivity_ViewBinding(TestLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestLocationActivity_ViewBinding(final TestLocationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TestLocationActivity target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvText = null;
    target.tvFinish = null;

    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    tvFinishClickView.setOnClickListener(null);
    tvFinishClickView = null;
  }
}
