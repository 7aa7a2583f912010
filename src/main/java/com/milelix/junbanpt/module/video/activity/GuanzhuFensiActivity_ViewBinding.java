/*
 * Binds GuanzhuFensiActivity's two indicator images and its ViewPager into the activity's fields.
 * It gives iv_back, rl_guanzhu and rl_fans debouncing click listeners that all call the activity's
 * single onClick, which tells them apart by view id. Each clickable view is kept in its own field
 * so unbind can detach its listener; after unbind the activity's bound fields are null.
 */
package com.milelix.junbanpt.module.video.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class GuanzhuFensiActivity_ViewBinding implements Unbinder {
  private GuanzhuFensiActivity target;

  private View view7f090433;

  private View view7f09087b;

  private View view7f09087a;

  /**
   * Searches the window's decor view, so it needs the content view to have been set first.
   */
  public GuanzhuFensiActivity_ViewBinding(GuanzhuFensiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuanzhuFensiActivity_ViewBinding(final GuanzhuFensiActivity target, View source) {
    this.target = target;

    View view;
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    // The same local variable is reused for each clickable view; the field assignment right after
    // it is what unbind later relies on.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_guanzhu, "method 'onClick'");
    view7f09087b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fans, "method 'onClick'");
    view7f09087a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuanzhuFensiActivity target = this.target;
    // A second unbind throws instead of failing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_one = null;
    target.iv_two = null;
    target.view_pager = null;

    view7f090433.setOnClickListener(null);
    view7f090433 = null;
    view7f09087b.setOnClickListener(null);
    view7f09087b = null;
    view7f09087a.setOnClickListener(null);
    view7f09087a = null;
  }
}
