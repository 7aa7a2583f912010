/*
 * Binds FoodOrderActivity's six view fields by id and sends debounced taps on the back row to the
 * activity's no-argument onClick. Only the back row gets a listener, so it is the only view kept
 * in a field for unbind to detach.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.utils.NoScrollViewPager;

public class FoodOrderActivity_ViewBinding implements Unbinder {
  private FoodOrderActivity target;

  private View view7f09081c;

  public FoodOrderActivity_ViewBinding(FoodOrderActivity target) {
    // This constructor searches the activity's decor view, which requires the content view to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  public FoodOrderActivity_ViewBinding(final FoodOrderActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // findRequiredView and findRequiredViewAsType throw when an id is missing or has the wrong
    // type, so the layout must contain all six views.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view7f09081c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onClick takes no argument, so the clicked view is dropped here.
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", NoScrollViewPager.class);
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FoodOrderActivity target = this.target;
    // Clearing target on the first call makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.stl = null;
    target.nsvp = null;
    target.lll = null;

    view7f09081c.setOnClickListener(null);
    view7f09081c = null;
  }
}
