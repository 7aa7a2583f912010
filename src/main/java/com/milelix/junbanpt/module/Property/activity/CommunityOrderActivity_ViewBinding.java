/*
 * Connects CommunityOrderActivity's annotated fields to the views in its layout and routes taps on
 * rlBack to the activity's onClick. The constructor looks up each id under a root view, casts it
 * to the field's type and stores it. unbind later nulls those fields and removes the listener, and
 * it may run only once per binding.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.utils.NoScrollViewPager;

public class CommunityOrderActivity_ViewBinding implements Unbinder {
  private CommunityOrderActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back view.
   */
  private View view2131298332;

  public CommunityOrderActivity_ViewBinding(CommunityOrderActivity target) {
    // Uses the activity window's decor view as the search root, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityOrderActivity_ViewBinding(final CommunityOrderActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // findRequiredView throws IllegalStateException if the id is absent from source, and the
    // message names the field and the method.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view2131298332 = view;
    // The debouncing listener ignores extra clicks that arrive before the handling of the previous
    // click is re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", NoScrollViewPager.class);
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommunityOrderActivity target = this.target;
    // A second unbind fails here instead of writing through a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above rejects any later call.
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.stl = null;
    target.nsvp = null;
    target.lll = null;

    view2131298332.setOnClickListener(null);
    view2131298332 = null;
  }
}
