/*
 * Binds RunPayBackActivity's view fields by id and routes clicks on the back button and the rules
 * link to the activity's onClick. The two views that carry click listeners are kept in fields so
 * unbind can detach those listeners and release every reference. When the one-argument constructor
 * is used, the window's decor view is the source, so binding must happen after the layout is set.
 */
package com.milelix.junbanpt.module.runerrands;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

//订单退款界面
public class RunPayBackActivity_ViewBinding implements Unbinder {
  private RunPayBackActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View rlBackView;
  private View tvRuleView;

//初始化界面
  public RunPayBackActivity_ViewBinding(RunPayBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RunPayBackActivity_ViewBinding(final RunPayBackActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvName'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_old = Utils.findRequiredViewAsType(source, R.id.tv_old, "field 'tv_old'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_orderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tv_orderid'", TextView.class);
    // findRequiredView fails if the id is missing from the layout; the text names the onClick
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    // Debounced listener that forwards to onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  //解除绑定
  public void unbind() {
    RunPayBackActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

//释放view引用
    target.tvName = null;
    target.tv_status = null;
    target.tv_money = null;
    target.tv_old = null;
    target.rv = null;
    target.tv_id = null;
    target.tv_time = null;
    target.tv_reason = null;
    target.tv_orderid = null;

    // Detaching the listeners stops clicks from reaching the activity after unbind.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
