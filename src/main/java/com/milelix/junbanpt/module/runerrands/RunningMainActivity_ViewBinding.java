/*
 * Connects RunningMainActivity to its layout by looking up each view by id and storing it in the
 * activity's matching field. The eleven clickable views each get a DebouncingOnClickListener that
 * forwards the clicked view to target.onClick, where its id picks the branch. A reference to each
 * clickable view is kept in its own View field so that unbind can detach its listener later. Every
 * lookup is required, so construction must happen after the activity's layout is in place. unbind
 * may run only once, and after it the activity's view fields are null.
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

public class RunningMainActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears target, and a null target is how a second unbind call is detected.
   */
  private RunningMainActivity target;

  /**
   * This field and the ten View fields below each hold one clickable view only so that unbind can
   * clear its listener.
   */
  private View view7f09080a;

  private View view7f090cfc;

  private View view7f090d51;

  private View view7f090cff;

  private View view7f090cfe;

  private View view7f090d00;

  private View view7f090d53;

  private View view7f090d52;

  private View view7f090d54;

  private View view7f090d4f;

  private View view7f09081c;

  public RunningMainActivity_ViewBinding(RunningMainActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView fails with an exception naming the field or method when the id is
   * absent. A layout missing any of these ids therefore breaks construction instead of leaving a
   * null field.
   */
  public RunningMainActivity_ViewBinding(final RunningMainActivity target, View source) {
    this.target = target;

    View view;
    // right_btn is both a field and a click target, so it is looked up once, cast to TextView and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    view7f09080a = view;
    // The debouncing wrapper drops a tap that arrives before the previous one has been handled, so
    // a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tv_receive' and method 'onClick'");
    target.tv_receive = Utils.castView(view, R.id.tv_receive, "field 'tv_receive'", TextView.class);
    view7f090cfc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // line1 and line2 get no listener; the activity only toggles their visibility.
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", ImageView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_take, "field 'tv_take' and method 'onClick'");
    target.tv_take = Utils.castView(view, R.id.tv_take, "field 'tv_take'", TextView.class);
    view7f090d51 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive_jump, "field 'tv_receive_jump' and method 'onClick'");
    target.tv_receive_jump = Utils.castView(view, R.id.tv_receive_jump, "field 'tv_receive_jump'", TextView.class);
    view7f090cff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive_address, "field 'tv_receive_address' and method 'onClick'");
    target.tv_receive_address = Utils.castView(view, R.id.tv_receive_address, "field 'tv_receive_address'", TextView.class);
    view7f090cfe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive_phone, "field 'tv_receive_phone' and method 'onClick'");
    target.tv_receive_phone = Utils.castView(view, R.id.tv_receive_phone, "field 'tv_receive_phone'", TextView.class);
    view7f090d00 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_jump, "field 'tv_take_jump' and method 'onClick'");
    target.tv_take_jump = Utils.castView(view, R.id.tv_take_jump, "field 'tv_take_jump'", TextView.class);
    view7f090d53 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_address, "field 'tv_take_address' and method 'onClick'");
    target.tv_take_address = Utils.castView(view, R.id.tv_take_address, "field 'tv_take_address'", TextView.class);
    view7f090d52 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_phone, "field 'tv_take_phone' and method 'onClick'");
    target.tv_take_phone = Utils.castView(view, R.id.tv_take_phone, "field 'tv_take_phone'", TextView.class);
    view7f090d54 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These six layout and image views have no click handling. The tab switch removes
    // ll_receive_info and ll_take_info from ll_change and adds them back.
    target.ll_receive = Utils.findRequiredViewAsType(source, R.id.ll_receive, "field 'll_receive'", LinearLayout.class);
    target.ll_receive_info = Utils.findRequiredViewAsType(source, R.id.ll_receive_info, "field 'll_receive_info'", LinearLayout.class);
    target.ll_take_info = Utils.findRequiredViewAsType(source, R.id.ll_take_info, "field 'll_take_info'", LinearLayout.class);
    target.ll_change = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'll_change'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.iv_bottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'iv_bottom'", ImageView.class);
    // tv_submit and rlBack are click targets only and have no field on the activity, so
    // findRequiredView is used without a cast.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view7f090d4f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    RunningMainActivity target = this.target;
    // target is nulled before anything else, so a second call throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field set in the constructor, so the activity no longer holds these views
    // after unbinding.
    target.right_btn = null;
    target.tv_receive = null;
    target.line1 = null;
    target.line2 = null;
    target.tv_take = null;
    target.tv_receive_jump = null;
    target.tv_receive_address = null;
    target.tv_receive_phone = null;
    target.tv_take_jump = null;
    target.tv_take_address = null;
    target.tv_take_phone = null;
    target.ll_receive = null;
    target.ll_receive_info = null;
    target.ll_take_info = null;
    target.ll_change = null;
    target.iv_top = null;
    target.iv_bottom = null;

    // Removing each listener drops the wrapper's reference to target, and then the stored view
    // reference is released.
    view7f09080a.setOnClickListener(null);
    view7f09080a = null;
    view7f090cfc.setOnClickListener(null);
    view7f090cfc = null;
    view7f090d51.setOnClickListener(null);
    view7f090d51 = null;
    view7f090cff.setOnClickListener(null);
    view7f090cff = null;
    view7f090cfe.setOnClickListener(null);
    view7f090cfe = null;
    view7f090d00.setOnClickListener(null);
    view7f090d00 = null;
    view7f090d53.setOnClickListener(null);
    view7f090d53 = null;
    view7f090d52.setOnClickListener(null);
    view7f090d52 = null;
    view7f090d54.setOnClickListener(null);
    view7f090d54 = null;
    view7f090d4f.setOnClickListener(null);
    view7f090d4f = null;
    view7f09081c.setOnClickListener(null);
    view7f09081c = null;
  }
}
