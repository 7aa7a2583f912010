/*
 * Wires RepeatEditeActivity's annotated fields and click handler to views in a layout, following
 * ButterKnife's binding pattern. The constructor looks up each view by id, failing with the quoted
 * field description if a required view is missing or has the wrong type. Clicks on rlBack, tvClick
 * and right_btn are all routed to target.onClick. unbind reverses this, nulling the fields and
 * removing the listeners so the views stop holding the activity.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class RepeatEditeActivity_ViewBinding implements Unbinder {
  private RepeatEditeActivity target;

  /**
   * Kept only so unbind can remove the listeners after the target's fields have been nulled.
   */
  private View rlBackClickable;
  private View tvClickClickable;
  private View rightBtnClickable;

  public RepeatEditeActivity_ViewBinding(RepeatEditeActivity target) {
    // Binds against the window's decor view, which holds the whole content, so the layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RepeatEditeActivity_ViewBinding(final RepeatEditeActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickable = view;
    // DebouncingOnClickListener ignores a further click that arrives before the main thread
    // re-enables it, which guards against a double tap sending two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvMiaoshu = Utils.findRequiredViewAsType(source, R.id.tvMiaoshu, "field 'tvMiaoshu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvClick, "field 'tvClick' and method 'onClick'");
    target.tvClick = Utils.castView(view, R.id.tvClick, "field 'tvClick'", TextView.class);
    tvClickClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RepeatEditeActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvMiaoshu = null;
    target.tvClick = null;
    target.rightBtn = null;

    rlBackClickable.setOnClickListener(null);
    rlBackClickable = null;
    tvClickClickable.setOnClickListener(null);
    tvClickClickable = null;
    rightBtnClickable.setOnClickListener(null);
    rightBtnClickable = null;
  }
}
