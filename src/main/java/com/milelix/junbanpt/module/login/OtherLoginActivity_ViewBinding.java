/*
 * Binds the login screen's layout to its fields through ButterKnife. It looks up the back row, the
 * title, the tab strip and the pager, casts them and assigns them, and routes back-row clicks to
 * onViewClicked. unbind later clears those fields and the listener.
 */
package com.milelix.junbanpt.module.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.utils.ScroViewPager;

public class OtherLoginActivity_ViewBinding implements Unbinder {
  private OtherLoginActivity target;

  private View rlBackView;

  public OtherLoginActivity_ViewBinding(OtherLoginActivity target) {
    // With no view given, the activity's decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public OtherLoginActivity_ViewBinding(final OtherLoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a missing view fails at bind time instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Debouncing drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", ScroViewPager.class);
  }

  @Override
  public void unbind() {
    OtherLoginActivity target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.stl = null;
    target.nsvp = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
