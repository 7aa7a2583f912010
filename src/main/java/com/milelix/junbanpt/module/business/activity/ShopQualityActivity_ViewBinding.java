/*
 * Binds the quality screen's title and two image views to the activity's fields and sends clicks
 * on both images and the back row to its single onClick. Each clickable view is kept in a field so
 * unbind can remove its listener. unbind clears the activity's fields and listeners and may run
 * only once.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class ShopQualityActivity_ViewBinding implements Unbinder {
  private ShopQualityActivity target;

  private View view7f0903a0;

  private View view7f09081c;

  private View view7f09048a;

  public ShopQualityActivity_ViewBinding(ShopQualityActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public ShopQualityActivity_ViewBinding(final ShopQualityActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onClick'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    // Kept only so unbind can detach this listener later.
    view7f0903a0 = view;
    // The debouncing listener drops a second click arriving within the same frame, so one tap
    // cannot open the viewer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'iv_logo' and method 'onClick'");
    target.iv_logo = Utils.castView(view, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    view7f09048a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back row has no field, only a click handler, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    view7f09081c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopQualityActivity target = this.target;
    // A second unbind throws instead of silently calling methods on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.iv = null;
    target.iv_logo = null;

    view7f0903a0.setOnClickListener(null);
    view7f0903a0 = null;
    view7f09048a.setOnClickListener(null);
    view7f09048a = null;
    view7f09081c.setOnClickListener(null);
    view7f09081c = null;
  }
}
