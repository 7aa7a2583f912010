/*
 * Connects HouseMainActivity's annotated fields to views in its layout and wires its two clickable
 * images to its onClick handler, then undoes all of that in unbind. Every lookup is required, so
 * binding fails at once if an id is absent from the layout. unbind may run only once.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.utils.NoScrollViewPager;

public class HouseMainActivity_ViewBinding implements Unbinder {
  private HouseMainActivity target;

  private View ivBackView;

  private View ivRightView;

  public HouseMainActivity_ViewBinding(HouseMainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  public HouseMainActivity_ViewBinding(final HouseMainActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what the error names when this id cannot be found in the layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // Kept only so unbind can detach this listener later.
    ivBackView = view;
    // The debouncing listener swallows clicks that come in quick succession, so a double tap on
    // back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", NoScrollViewPager.class);
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HouseMainActivity target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivRight = null;
    target.stl = null;
    target.rl = null;
    target.nsvp = null;
    target.lll = null;

    // Removing the listeners drops the views' references to the activity, so the views no longer
    // keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
