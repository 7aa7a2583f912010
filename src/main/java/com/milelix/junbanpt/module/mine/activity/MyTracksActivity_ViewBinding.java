/*
 * Connects MyTracksActivity's annotated fields and its click handler to views in the layout, and
 * undoes that in unbind. The one-argument constructor binds against the window's decor view. The
 * two-argument constructor looks up each id and stores the cast view in the activity. For rlBack
 * and right_btn it also installs a listener that forwards to target.onClick. unbind clears all of
 * this and may run only once.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.utils.NoScrollViewPager;

public class MyTracksActivity_ViewBinding implements Unbinder {
  private MyTracksActivity target;

  /**
   * Views that carry listeners are kept here so unbind can detach those listeners after it clears
   * the activity's fields.
   */
  private View rlBackView;

  private View rightBtnView;

  public MyTracksActivity_ViewBinding(MyTracksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTracksActivity_ViewBinding(final MyTracksActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is absent under source;
    // castView likewise fails if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MyTracksActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.stl = null;
    target.nsvp = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
