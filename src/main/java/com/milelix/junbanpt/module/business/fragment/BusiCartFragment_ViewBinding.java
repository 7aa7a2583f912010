/*
 * Binds BusiCartFragment's five view fields to views in the given layout by id, and clears them on
 * unbind. Each lookup finds the id in source and casts the view to the field's type; a missing
 * view or wrong type fails with the quoted field name in the message.
 */
package com.milelix.junbanpt.module.business.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.view.ControlScrollViewPager;

public class BusiCartFragment_ViewBinding implements Unbinder {
  private BusiCartFragment target;

  public BusiCartFragment_ViewBinding(BusiCartFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ControlScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.right_btn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'right_btn'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
  }

  /**
   * Nulls the same fields so the fragment holds no views after unbind; the target is cleared
   * first, so a second call throws.
   */
  @Override
  public void unbind() {
    BusiCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.right_btn = null;
    target.tv_title = null;
    target.rlBack = null;
  }
}
