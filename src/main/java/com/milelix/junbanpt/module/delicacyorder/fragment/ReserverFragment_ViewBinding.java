/*
 * Binding class for ReserverFragment. The constructor finds the SmartTabLayout and the ViewPager
 * by id and writes them into the fragment, failing if either is absent or has the wrong type.
 * unbind nulls both fields and drops the target.
 */
package com.milelix.junbanpt.module.delicacyorder.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.milelix.junbanpt.R;

public class ReserverFragment_ViewBinding implements Unbinder {
  private ReserverFragment target;

  @UiThread
  public ReserverFragment_ViewBinding(ReserverFragment target, View source) {
    this.target = target;

    // Throws with this field description if R.id.sliding_tabs is not a SmartTabLayout in the
    // source view.
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserverFragment target = this.target;
    // Nulling target below makes any repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabs = null;
    target.viewpager = null;
  }
}
