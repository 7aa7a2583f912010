/*
 * Binds fourteen fields of RunMarksureActivity from a root view and attaches a debounced click
 * listener to twelve views. Every listener forwards to the same target.onClick(v), so that method
 * has to tell the clicks apart by the view's id. Each clickable view is also stored in its own
 * field here, so unbind can detach its listener even when the activity has no field for it. unbind
 * nulls the activity fields, removes all twelve listeners and can run only once.
 */
package com.milelix.junbanpt.module.runerrands;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class RunMarksureActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private RunMarksureActivity target;

  /**
   * These twelve fields keep the clickable views only so unbind can remove their listeners; six of
   * them (back, submit, detail, change, receive info, take info, save) have no matching field on
   * the activity.
   */
  private View viewSelectThing;

  private View viewRemark;

  private View viewTime;

  private View viewCheck;

  private View viewHelp;

  private View viewBack;

  private View viewSubmit;

  private View viewDetail;

  private View viewChange;

  private View viewReceiveInfo;

  private View viewTakeInfo;

  private View viewTakeSave;

  public RunMarksureActivity_ViewBinding(RunMarksureActivity target) {
    // Uses the decor view as the search root, which works only once the activity's layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public RunMarksureActivity_ViewBinding(final RunMarksureActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable lookup; it is copied into the matching view field
    // before being reassigned.
    View view;
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    target.tv_receive_address = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tv_receive_address'", TextView.class);
    target.tv_receive_phone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'tv_receive_phone'", TextView.class);
    target.tv_take_address = Utils.findRequiredViewAsType(source, R.id.tv_take_address, "field 'tv_take_address'", TextView.class);
    target.tv_take_phone = Utils.findRequiredViewAsType(source, R.id.tv_take_phone, "field 'tv_take_phone'", TextView.class);
    // The view is found as a plain View for the listener and then cast for the field; the
    // description names both the field and onClick, so the error message from a missing id points
    // at both.
    view = Utils.findRequiredView(source, R.id.select_thing, "field 'select_thing' and method 'onClick'");
    target.select_thing = Utils.castView(view, R.id.select_thing, "field 'select_thing'", TextView.class);
    viewSelectThing = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated taps before calling doClick,
    // so onClick is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'tv_remark' and method 'onClick'");
    target.tv_remark = Utils.castView(view, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    viewRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only fields such as this price get no listener and need nothing beyond being nulled
    // in unbind.
    target.tv_take_price = Utils.findRequiredViewAsType(source, R.id.tv_take_price, "field 'tv_take_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'iv_check' and method 'onClick'");
    target.iv_check = Utils.castView(view, R.id.iv_check, "field 'iv_check'", ImageView.class);
    viewCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'onClick'");
    target.help = Utils.castView(view, R.id.help, "field 'help'", TextView.class);
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view is never stored on the activity; it is reachable only through viewBack, and
    // the description names only the method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
    viewDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change, "method 'onClick'");
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receive_info, "method 'onClick'");
    viewReceiveInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_take_info, "method 'onClick'");
    viewTakeInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last lookup; any of these required ids missing from the layout throws here, so a
    // constructed binding always has all twelve view fields set.
    view = Utils.findRequiredView(source, R.id.ll_take_save, "method 'onClick'");
    viewTakeSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RunMarksureActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheet = null;
    target.tv_receive_address = null;
    target.tv_receive_phone = null;
    target.tv_take_address = null;
    target.tv_take_phone = null;
    target.select_thing = null;
    target.tv_remark = null;
    target.tv_time = null;
    target.tv_take_price = null;
    target.iv_check = null;
    target.tv_distance = null;
    target.tv_total = null;
    target.line = null;
    target.help = null;

    // Each listener's anonymous class holds the activity, so removing them lets the views stop
    // referencing it; the view fields are used without null checks because the constructor either
    // set all of them or threw.
    viewSelectThing.setOnClickListener(null);
    viewSelectThing = null;
    viewRemark.setOnClickListener(null);
    viewRemark = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewCheck.setOnClickListener(null);
    viewCheck = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewDetail.setOnClickListener(null);
    viewDetail = null;
    viewChange.setOnClickListener(null);
    viewChange = null;
    viewReceiveInfo.setOnClickListener(null);
    viewReceiveInfo = null;
    viewTakeInfo.setOnClickListener(null);
    viewTakeInfo = null;
    viewTakeSave.setOnClickListener(null);
    viewTakeSave = null;
  }
}
