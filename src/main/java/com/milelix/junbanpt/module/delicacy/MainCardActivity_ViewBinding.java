/*
 * Looks up the views of a MainCardActivity layout by ID and stores them in the activity's fields.
 * Clicks on rlBack and rlYouhui1 are sent to the activity's onClick. The constructor does every
 * lookup at once. unbind undoes this by clearing those fields and click listeners, and it may run
 * only once per binding.
 */
package com.milelix.junbanpt.module.delicacy;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.utils.NoScrollViewPager;

public class MainCardActivity_ViewBinding implements Unbinder {
  private MainCardActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view. rlYouhui1ClickView is kept for
   * the same reason.
   */
  private View rlBackClickView;

  private View rlYouhui1ClickView;

  @UiThread
  public MainCardActivity_ViewBinding(MainCardActivity target) {
    // Binding to the window's decor view searches the whole activity layout, so the content view
    // must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainCardActivity_ViewBinding(final MainCardActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the ID is missing.
    // castView throws when the view has another type, so a layout change fails here rather than
    // later.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // calls onClick once. Both clickable views call the same onClick and pass the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", NoScrollViewPager.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlYouhui1, "field 'rlYouhui1' and method 'onClick'");
    target.rlYouhui1 = Utils.castView(view, R.id.rlYouhui1, "field 'rlYouhui1'", RelativeLayout.class);
    rlYouhui1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCardActivity target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.stl = null;
    target.nsvp = null;
    target.iv1 = null;
    target.rlYouhui1 = null;
    target.lll = null;

    // Removing the listeners drops the anonymous classes, which hold the activity through the
    // captured target.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    rlYouhui1ClickView.setOnClickListener(null);
    rlYouhui1ClickView = null;
  }
}
