/*
 * Butter Knife view binding for TakeWorkMoreActivity. The constructor finds every required view
 * under the given root, assigns it to the activity's fields, and gives six of them a debounced
 * click listener that calls onViewClicked. unbind() clears those fields and listeners, and it may
 * be called only once.
 */
package com.milelix.junbanpt.module.ai;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class TakeWorkMoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value marks the binding as already cleared.
   */
  private TakeWorkMoreActivity target;

  /**
   * Each clickable view is kept here so unbind() can remove its listener after the activity's
   * fields are nulled.
   */
  private View view7f090433;

  private View view7f090d48;

  private View view7f090c2a;

  private View view7f090d6f;

  private View view7f090d5e;

  private View view7f090d4f;

  public TakeWorkMoreActivity_ViewBinding(TakeWorkMoreActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public TakeWorkMoreActivity_ViewBinding(final TakeWorkMoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is absent under the root. The description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090433 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, which keeps
    // a double tap from starting two pickers or two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // Bound as a plain View, so no cast is done.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    view7f090d48 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    view7f090c2a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view7f090d6f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view7f090d5e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f090d4f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TakeWorkMoreActivity target = this.target;
    // A second unbind() fails here instead of calling setOnClickListener on already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.tvMoreTitle = null;
    target.rl = null;
    target.view = null;
    target.cb = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvSubmit = null;

    // Removing listeners drops their references to the activity, so views that outlive it do not
    // hold it in memory.
    view7f090433.setOnClickListener(null);
    view7f090433 = null;
    view7f090d48.setOnClickListener(null);
    view7f090d48 = null;
    view7f090c2a.setOnClickListener(null);
    view7f090c2a = null;
    view7f090d6f.setOnClickListener(null);
    view7f090d6f = null;
    view7f090d5e.setOnClickListener(null);
    view7f090d5e = null;
    view7f090d4f.setOnClickListener(null);
    view7f090d4f = null;
  }
}
