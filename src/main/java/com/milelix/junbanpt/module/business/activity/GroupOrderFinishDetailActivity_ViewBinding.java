/*
 * Looks up the views of GroupOrderFinishDetailActivity's layout, stores them in the activity's
 * fields, and sends clicks on four views to the activity's onClick. unbind undoes all of this. The
 * two-argument constructor searches a given source view tree. The one-argument constructor passes
 * the window's decor view as that source. Each clickable view is kept in a private field only so
 * unbind can detach its listener later. unbind can run once, because it nulls target and throws on
 * any later call.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class GroupOrderFinishDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays non-null until unbind, and a null value means the bindings
   * are already cleared.
   */
  private GroupOrderFinishDetailActivity target;

  /**
   * This field and the three below hold the clickable views so unbind can remove the listeners set
   * in the constructor.
   */
  private View view7f09080c;

  private View view7f09081c;

  private View view7f0906da;

  private View view7f09010c;

  public GroupOrderFinishDetailActivity_ViewBinding(GroupOrderFinishDetailActivity target) {
    // The decor view is the root of the whole window, so each id below is searched in the full
    // activity layout. The activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GroupOrderFinishDetailActivity_ViewBinding(final GroupOrderFinishDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, findRequiredViewAsType throws, and the
    // quoted description names the field in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // right_btn_image is both a field and a click target. It is looked up once, then cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.right_btn_image, "field 'rightBtnImage' and method 'onClick'");
    target.rightBtnImage = Utils.castView(view, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    view7f09080c = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs on the
    // main thread. The flag is shared by all such listeners, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentFl = Utils.findRequiredViewAsType(source, R.id.contentFl, "field 'contentFl'", FrameLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_nodate = Utils.findRequiredViewAsType(source, R.id.tv_nodate, "field 'tv_nodate'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_recevie = Utils.findRequiredViewAsType(source, R.id.tv_recevie, "field 'tv_recevie'", TextView.class);
    target.tv_receive2 = Utils.findRequiredViewAsType(source, R.id.tv_receive2, "field 'tv_receive2'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.tv_coupon_name = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tv_coupon_name'", TextView.class);
    target.tv_coupon_time = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tv_coupon_time'", TextView.class);
    target.tv_coupon_title = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tv_coupon_title'", TextView.class);
    target.rv_coupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rv_coupon'", RecyclerView.class);
    target.tv_code_time = Utils.findRequiredViewAsType(source, R.id.tv_code_time, "field 'tv_code_time'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // rlBack, online and call have no field in the activity. Only a listener is attached, and the
    // view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    view7f09081c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.online, "method 'onClick'");
    view7f0906da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "method 'onClick'");
    view7f09010c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupOrderFinishDetailActivity target = this.target;
    // A second unbind fails here instead of touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views. Any later use of these
    // fields in the activity will see null.
    target.title = null;
    target.rightBtnImage = null;
    target.contentFl = null;
    target.iv = null;
    target.tv_name = null;
    target.rv = null;
    target.tv_date = null;
    target.tv_nodate = null;
    target.tv_time = null;
    target.tv_rule = null;
    target.tv_order_number = null;
    target.tv_order_time = null;
    target.tv_number = null;
    target.tv_total = null;
    target.tv_recevie = null;
    target.tv_receive2 = null;
    target.tv_pay_time = null;
    target.tv_phone = null;
    target.iv_code = null;
    target.tv_coupon_name = null;
    target.tv_coupon_time = null;
    target.tv_coupon_title = null;
    target.rv_coupon = null;
    target.tv_code_time = null;
    target.ll = null;

    // Each listener's anonymous class captures target. Clearing the listeners stops the views from
    // keeping the activity reachable.
    view7f09080c.setOnClickListener(null);
    view7f09080c = null;
    view7f09081c.setOnClickListener(null);
    view7f09081c = null;
    view7f0906da.setOnClickListener(null);
    view7f0906da = null;
    view7f09010c.setOnClickListener(null);
    view7f09010c = null;
  }
}
