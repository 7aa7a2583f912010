/*
 * Binds SetPhoneBGActivity's annotated fields and its onViewClicked handler to views in a layout,
 * following ButterKnife's binding pattern. The constructor looks up each view by id and fails with
 * the quoted field description if one is missing or of the wrong type. rlBack, rlImage and rlPhoto
 * get click listeners that forward to onViewClicked, while title is bound without one. unbind
 * nulls the fields and removes the listeners, and may run only once.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class SetPhoneBGActivity_ViewBinding implements Unbinder {
  private SetPhoneBGActivity target;

  /**
   * Only the three clickable views are kept, because unbind needs them to remove listeners after
   * the fields are nulled; title needs no such reference.
   */
  private View rlBackClickable;
  private View rlImageClickable;
  private View rlPhotoClickable;

  public SetPhoneBGActivity_ViewBinding(SetPhoneBGActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetPhoneBGActivity_ViewBinding(final SetPhoneBGActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickable = view;
    // Debouncing ignores a repeat click that arrives before the main thread re-enables it, so a
    // quick double tap cannot start two permission flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlImage, "field 'rlImage' and method 'onViewClicked'");
    target.rlImage = Utils.castView(view, R.id.rlImage, "field 'rlImage'", RelativeLayout.class);
    rlImageClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPhoto, "field 'rlPhoto' and method 'onViewClicked'");
    target.rlPhoto = Utils.castView(view, R.id.rlPhoto, "field 'rlPhoto'", RelativeLayout.class);
    rlPhotoClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPhoneBGActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rlImage = null;
    target.rlPhoto = null;

    rlBackClickable.setOnClickListener(null);
    rlBackClickable = null;
    rlImageClickable.setOnClickListener(null);
    rlImageClickable = null;
    rlPhotoClickable.setOnClickListener(null);
    rlPhotoClickable = null;
  }
}
