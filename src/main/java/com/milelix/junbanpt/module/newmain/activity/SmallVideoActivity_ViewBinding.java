/*
 * Binds SmallVideoActivity's rlBack, tablayout and viewPager fields to views in its layout, sends
 * clicks on rlBack to target.onClick, and reverses both on unbind.
 */
package com.milelix.junbanpt.module.newmain.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.milelix.junbanpt.R;

public class SmallVideoActivity_ViewBinding implements Unbinder {
  private SmallVideoActivity target;

  private View view7f09081c;

  public SmallVideoActivity_ViewBinding(SmallVideoActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SmallVideoActivity_ViewBinding(final SmallVideoActivity target, View source) {
    this.target = target;

    View view;
    // rlBack is both a field and the click source. castView checks that it is a RelativeLayout
    // before storing it.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view7f09081c = view;
    // Repeated taps are ignored until the posted re-enable step runs, so onClick fires once per
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    // A missing view or a view of another class under viewPager makes binding throw.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SmallVideoActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tablayout = null;
    target.viewPager = null;

    // The listener captured target, so it is removed here along with the kept view.
    view7f09081c.setOnClickListener(null);
    view7f09081c = null;
  }
}
