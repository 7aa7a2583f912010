/*
 * Connects HousingCertificationActivity's @BindView fields to views found under a source view and
 * routes clicks on eleven of them to the activity's onClick. The constructor looks up each view by
 * id, checks its type and writes it straight into the activity's field. Each clickable view is
 * also kept in a private field here so unbind can detach its listener. unbind reverses everything
 * in one call and throws if called again.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class HousingCertificationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private HousingCertificationActivity target;
  /**
   * These eleven fields hold one reference per view that received a click listener. They exist
   * only so unbind can remove those listeners, so views without a listener get no field here.
   */
  private View viewRlBack;
  private View viewLlWan;
  private View viewLlWanNo;
  private View viewTvName;
  private View viewTvLou;
  private View viewTvDanyuan;
  private View viewTvFangjian;
  private View viewTvYezhu;
  private View viewTvYezhujiashu;
  private View viewTvZuke;
  private View viewTvFinish;

  public HousingCertificationActivity_ViewBinding(HousingCertificationActivity target) {
    // Uses the activity window's decor view as the root for every id lookup. The content view must
    // already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public HousingCertificationActivity_ViewBinding(HousingCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method in the message,
    // and castView throws when the view is not a RelativeLayout. Every view that has both a field
    // and a click method goes through this same two-step pattern.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    // DebouncingOnClickListener filters out rapid repeat taps before forwarding to doClick. Every
    // clickable view gets its own instance, and all of them forward to the single target.onClick,
    // which decides the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This target is the constructor parameter captured by the listener, not the field. The
        // listener keeps calling the same activity even after unbind clears this.target, which is
        // why unbind also removes the listeners.
        target.onClick(v);
      }
    });
    // A view that needs no click handler is bound in one call, findRequiredViewAsType, which
    // combines lookup and type check. No extra reference to it is kept here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivWan = Utils.findRequiredViewAsType(source, R.id.ivWan, "field 'ivWan'", ImageView.class);
    target.tvWan = Utils.findRequiredViewAsType(source, R.id.tvWan, "field 'tvWan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llWan, "field 'llWan' and method 'onClick'");
    target.llWan = Utils.castView(view, R.id.llWan, "field 'llWan'", LinearLayout.class);
    viewLlWan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivWanNo = Utils.findRequiredViewAsType(source, R.id.ivWanNo, "field 'ivWanNo'", ImageView.class);
    target.tvWanNo = Utils.findRequiredViewAsType(source, R.id.tvWanNo, "field 'tvWanNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llWanNo, "field 'llWanNo' and method 'onClick'");
    target.llWanNo = Utils.castView(view, R.id.llWanNo, "field 'llWanNo'", LinearLayout.class);
    viewLlWanNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // tvName, tvLou, tvDanyuan and tvFangjian are wired to onClick like the other clickable views.
    // Whether a tap on them does anything is decided only by the activity's switch.
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLou, "field 'tvLou' and method 'onClick'");
    target.tvLou = Utils.castView(view, R.id.tvLou, "field 'tvLou'", TextView.class);
    viewTvLou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDanyuan, "field 'tvDanyuan' and method 'onClick'");
    target.tvDanyuan = Utils.castView(view, R.id.tvDanyuan, "field 'tvDanyuan'", TextView.class);
    viewTvDanyuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFangjian, "field 'tvFangjian' and method 'onClick'");
    target.tvFangjian = Utils.castView(view, R.id.tvFangjian, "field 'tvFangjian'", TextView.class);
    viewTvFangjian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYezhu, "field 'tvYezhu' and method 'onClick'");
    target.tvYezhu = Utils.castView(view, R.id.tvYezhu, "field 'tvYezhu'", TextView.class);
    viewTvYezhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYezhujiashu, "field 'tvYezhujiashu' and method 'onClick'");
    target.tvYezhujiashu = Utils.castView(view, R.id.tvYezhujiashu, "field 'tvYezhujiashu'", TextView.class);
    viewTvYezhujiashu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZuke, "field 'tvZuke' and method 'onClick'");
    target.tvZuke = Utils.castView(view, R.id.tvZuke, "field 'tvZuke'", TextView.class);
    viewTvZuke = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the activity's fields can still
    // be nulled through it below.
    HousingCertificationActivity target = this.target;
    // A second call finds the field already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.ivWan = null;
    target.tvWan = null;
    target.llWan = null;
    target.ivWanNo = null;
    target.tvWanNo = null;
    target.llWanNo = null;
    target.tv1 = null;
    target.tvName = null;
    target.tv2 = null;
    target.tvLou = null;
    target.tv3 = null;
    target.tvDanyuan = null;
    target.tv4 = null;
    target.tvFangjian = null;
    target.tvYezhu = null;
    target.tvYezhujiashu = null;
    target.tvZuke = null;
    target.tvFinish = null;

    // Listeners are detached through the references saved in this class, because the activity's
    // fields were set to null just above and can no longer reach the views.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewLlWan.setOnClickListener(null);
    viewLlWan = null;
    viewLlWanNo.setOnClickListener(null);
    viewLlWanNo = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvLou.setOnClickListener(null);
    viewTvLou = null;
    viewTvDanyuan.setOnClickListener(null);
    viewTvDanyuan = null;
    viewTvFangjian.setOnClickListener(null);
    viewTvFangjian = null;
    viewTvYezhu.setOnClickListener(null);
    viewTvYezhu = null;
    viewTvYezhujiashu.setOnClickListener(null);
    viewTvYezhujiashu = null;
    viewTvZuke.setOnClickListener(null);
    viewTvZuke = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
  }
}
