/*
 * Binds CommunityPhoneActivity's header fields to its layout's views and forwards rlBack taps to
 * the activity's no-argument onClick. Each lookup throws IllegalStateException if an id is missing
 * or the view has the wrong type. unbind clears the fields and the listener, and it may run only
 * once.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class CommunityPhoneActivity_ViewBinding implements Unbinder {
  private CommunityPhoneActivity target;

  /**
   * Stored so unbind can remove the back view's listener and drop the reference.
   */
  private View view2131298332;

  public CommunityPhoneActivity_ViewBinding(CommunityPhoneActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityPhoneActivity_ViewBinding(final CommunityPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view2131298332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced, so extra taps that arrive before handling of the previous tap is re-enabled
        // are ignored.
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommunityPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;

    view2131298332.setOnClickListener(null);
    view2131298332 = null;
  }
}
