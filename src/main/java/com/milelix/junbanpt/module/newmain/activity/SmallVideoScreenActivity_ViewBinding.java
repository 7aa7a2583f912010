/*
 * Binds SmallVideoScreenActivity's views by id from a source view, which is the window's decor
 * view in the one-argument constructor. Clicks on rlBack and title go to the activity's onClick
 * through debounced listeners. unbind clears the fields and the listeners, and may run only once.
 */
package com.milelix.junbanpt.module.newmain.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.newmain.player.JZVideoPlayerStandard;
import com.milelix.junbanpt.module.newmain.view.PlayerContainer;
import com.milelix.junbanpt.module.news.utils.MyJzvdStd;

public class SmallVideoScreenActivity_ViewBinding implements Unbinder {
  private SmallVideoScreenActivity target;

  private View rlBackView;

  private View titleView;

  public SmallVideoScreenActivity_ViewBinding(SmallVideoScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmallVideoScreenActivity_ViewBinding(final SmallVideoScreenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed forms throw when the id is missing from source, so every
    // bound view must exist in the layout.
    target.jz = Utils.findRequiredViewAsType(source, R.id.jz, "field 'jz'", MyJzvdStd.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", JZVideoPlayerStandard.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", PlayerContainer.class);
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
    SmallVideoScreenActivity target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jz = null;
    target.rlBack = null;
    target.player = null;
    target.container = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
