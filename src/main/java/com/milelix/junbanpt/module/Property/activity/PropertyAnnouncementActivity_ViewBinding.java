/*
 * Connects a PropertyAnnouncementActivity to its layout. The constructor looks up five views by id
 * under a root view, stores them in the activity's fields, and routes clicks on rlBack to the
 * activity's onClick. unbind reverses this by clearing the fields and the listener, and it may be
 * called only once.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.utils.NoScrollViewPager;

public class PropertyAnnouncementActivity_ViewBinding implements Unbinder {
  private PropertyAnnouncementActivity target;

  private View rlBackView;

  public PropertyAnnouncementActivity_ViewBinding(PropertyAnnouncementActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyAnnouncementActivity_ViewBinding(final PropertyAnnouncementActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method from this description when
    // the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    // castView then checks that the found view really is a RelativeLayout before it is assigned.
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops clicks that arrive right after one it has just handled, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    PropertyAnnouncementActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing, because target was set to
    // null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.stl = null;
    target.nsvp = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
