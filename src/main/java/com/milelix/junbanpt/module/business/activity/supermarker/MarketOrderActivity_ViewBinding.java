/*
 * Binds the order screen's views from a source view into MarketOrderActivity's fields and sends
 * clicks from fourteen views to the activity's single onClick(View). Each lookup throws if its id
 * is absent from the source or the view has the wrong type, so binding must happen after the
 * layout is in place. The clickable views are also kept in this object's own fields so that
 * unbind() can detach their listeners later. unbind() clears both the activity's fields and these
 * references, and it may run only once.
 */
package com.milelix.junbanpt.module.business.activity.supermarker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.view.MarketOrderinfoView;

/**
 * Implements Unbinder so the owner can release every view reference and listener with one unbind()
 * call when the screen goes away.
 */
public class MarketOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, which is how a second unbind() call is
   * detected and rejected.
   */
  private MarketOrderActivity target;

  /**
   * Holds the tv_cancle view so unbind() can remove the listener attached in the constructor. Each
   * of the following View fields plays the same role for one clickable view, in the order they are
   * bound below.
   */
  private View view2131231217;

  private View view2131231731;

  private View view2131231226;

  private View view2131231221;

  private View view2131231274;

  private View view2131231702;

  private View view2131231223;

  private View view2131231267;

  private View view2131231293;

  private View view2131231261;

  private View view2131231398;

  private View view2131231044;

  private View view2131230891;

  private View view2131230852;

  /**
   * Binds against the activity's decor view, so it works only after the activity's content view
   * has been set; before that, the required lookups below throw.
   */
  public MarketOrderActivity_ViewBinding(MarketOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns every view field of target and attaches listeners. The local view is reused for each
   * clickable view, and its value is copied into a matching field before it is reused.
   */
  public MarketOrderActivity_ViewBinding(final MarketOrderActivity target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step. The quoted text is used only in the exception message when the
    // id is missing or the type doesn't match.
    target.infoview = Utils.findRequiredViewAsType(source, R.id.infoview, "field 'infoview'", MarketOrderinfoView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    // Views that also take clicks are found as a plain View first and then cast. This keeps the
    // same instance for the listener and for the field that unbind() reads.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onClick'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    view2131231217 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // dispatched, so a fast double tap reaches onClick once. Every listener here forwards to the
    // same target.onClick, which has to tell the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onClick'");
    target.tv_del = Utils.castView(view, R.id.tv_del, "field 'tv_del'", TextView.class);
    view2131231731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evlate, "field 'tv_evlate' and method 'onClick'");
    target.tv_evlate = Utils.castView(view, R.id.tv_evlate, "field 'tv_evlate'", TextView.class);
    view2131231226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reback, "field 'tv_reback' and method 'onClick'");
    target.tv_reback = Utils.castView(view, R.id.tv_reback, "field 'tv_reback'", TextView.class);
    view2131231221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_requst, "field 'tv_requst' and method 'onClick'");
    target.tv_requst = Utils.castView(view, R.id.tv_requst, "field 'tv_requst'", TextView.class);
    view2131231274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_detail, "field 'tv_back_detail' and method 'onClick'");
    target.tv_back_detail = Utils.castView(view, R.id.tv_back_detail, "field 'tv_back_detail'", TextView.class);
    view2131231702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tv_done' and method 'onClick'");
    target.tv_done = Utils.castView(view, R.id.tv_done, "field 'tv_done'", TextView.class);
    view2131231223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    view2131231267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    view2131231293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // priceTitle and price are display-only, so no listener is attached and no extra reference is
    // kept for them.
    target.priceTitle = Utils.findRequiredViewAsType(source, R.id.priceTitle, "field 'priceTitle'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.paybackState, "field 'paybackState' and method 'onClick'");
    target.paybackState = Utils.castView(view, R.id.paybackState, "field 'paybackState'", TextView.class);
    view2131231261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuseDesc, "field 'refuseDesc' and method 'onClick'");
    target.refuseDesc = Utils.castView(view, R.id.refuseDesc, "field 'refuseDesc'", TextView.class);
    view2131231398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payback = Utils.findRequiredViewAsType(source, R.id.payback, "field 'payback'", ConstraintLayout.class);
    // The field timeDown is bound to the id time, so the field name and the id differ here.
    target.timeDown = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeDown'", TextView.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", ConstraintLayout.class);
    target.yanglao = Utils.findRequiredViewAsType(source, R.id.yanglao, "field 'yanglao'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.llClickYanglao, "field 'llClickYanglao' and method 'onClick'");
    target.llClickYanglao = Utils.castView(view, R.id.llClickYanglao, "field 'llClickYanglao'", LinearLayout.class);
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShangjiabi = Utils.findRequiredViewAsType(source, R.id.tvShangjiabi, "field 'tvShangjiabi'", TextView.class);
    target.tvPingtaibi = Utils.findRequiredViewAsType(source, R.id.tvPingtaibi, "field 'tvPingtaibi'", TextView.class);
    // back and custom have no field on the activity. Only their click listener is wired, and the
    // view is kept here solely so unbind() can detach it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom, "method 'onClick'");
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once. target is read into a local and nulled first, so a repeated call
   * throws IllegalStateException instead of clearing twice.
   */
  @Override
  public void unbind() {
    MarketOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they stop referencing views after teardown. Activity
    // code that reads them after this point gets null.
    target.infoview = null;
    target.tv_name = null;
    target.tv_desc = null;
    target.tv_cancle = null;
    target.tv_del = null;
    target.tv_evlate = null;
    target.tv_reback = null;
    target.tv_requst = null;
    target.tv_back_detail = null;
    target.tv_done = null;
    target.tv_more = null;
    target.tv_pay = null;
    target.priceTitle = null;
    target.price = null;
    target.paybackState = null;
    target.refuseDesc = null;
    target.payback = null;
    target.timeDown = null;
    target.cancle = null;
    target.yanglao = null;
    target.llClickYanglao = null;
    target.tvShangjiabi = null;
    target.tvPingtaibi = null;

    // Each anonymous listener captures target, so removing them keeps the views from holding the
    // activity alive. The field is then nulled so the view itself is released too.
    view2131231217.setOnClickListener(null);
    view2131231217 = null;
    view2131231731.setOnClickListener(null);
    view2131231731 = null;
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
    view2131231221.setOnClickListener(null);
    view2131231221 = null;
    view2131231274.setOnClickListener(null);
    view2131231274 = null;
    view2131231702.setOnClickListener(null);
    view2131231702 = null;
    view2131231223.setOnClickListener(null);
    view2131231223 = null;
    view2131231267.setOnClickListener(null);
    view2131231267 = null;
    view2131231293.setOnClickListener(null);
    view2131231293 = null;
    view2131231261.setOnClickListener(null);
    view2131231261 = null;
    view2131231398.setOnClickListener(null);
    view2131231398 = null;
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
  }
}
