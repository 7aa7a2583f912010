/*
 * Binds rlBack from the source view, which is the window's decor view by default. It attaches
 * debounced click listeners on rlBack and title that call the activity's onClick, and unbind
 * undoes this once.
 */
package com.milelix.junbanpt.module.newmain.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class SmallVideoVerticalScreenActivity_ViewBinding implements Unbinder {
  private SmallVideoVerticalScreenActivity target;

  private View rlBackView;

  private View titleView;

  public SmallVideoVerticalScreenActivity_ViewBinding(SmallVideoVerticalScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmallVideoVerticalScreenActivity_ViewBinding(final SmallVideoVerticalScreenActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if rlBack is missing from source.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title view is looked up only to attach its listener, and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.title, "method 'onClick'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmallVideoVerticalScreenActivity target = this.target;
    // Calling unbind again throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
