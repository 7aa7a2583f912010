/*
 * Looks up the views of GroupRefundActivity's layout, stores them in the activity's annotated
 * fields, and sends clicks on rlBack, right_btn_image and submit to the activity's onClick. unbind
 * reverses this. The two-argument constructor searches a given source view. The one-argument
 * constructor uses the window's decor view. unbind nulls every field, removes each click listener,
 * and throws if called twice.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class GroupRefundActivity_ViewBinding implements Unbinder {
  private GroupRefundActivity target;

  /**
   * This field and the two below keep the clickable views so unbind can remove their listeners.
   */
  private View view7f09081c;

  private View view7f09080c;

  private View view7f0909b6;

  public GroupRefundActivity_ViewBinding(GroupRefundActivity target) {
    // The decor view roots the whole window, so this needs the activity's content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public GroupRefundActivity_ViewBinding(final GroupRefundActivity target, View source) {
    this.target = target;

    View view;
    // rlBack is both a field and a click target, so one lookup serves both. A missing id throws
    // with the quoted description.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view7f09081c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn_image, "field 'rightBtnImage' and method 'onClick'");
    target.rightBtnImage = Utils.castView(view, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    view7f09080c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is named recyclerView but is bound to the layout id rv, and the description string
    // uses the field name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'radioGroup'", RadioGroup.class);
    target.otherThingRb = Utils.findRequiredViewAsType(source, R.id.otherThingRb, "field 'otherThingRb'", RadioButton.class);
    target.otherTimeRb = Utils.findRequiredViewAsType(source, R.id.otherTimeRb, "field 'otherTimeRb'", RadioButton.class);
    target.infoErrRb = Utils.findRequiredViewAsType(source, R.id.infoErrRb, "field 'infoErrRb'", RadioButton.class);
    target.otherRb = Utils.findRequiredViewAsType(source, R.id.otherRb, "field 'otherRb'", RadioButton.class);
    target.tv_refund_money = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tv_refund_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f0909b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupRefundActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rightBtnImage = null;
    target.recyclerView = null;
    target.tv_total = null;
    target.radioGroup = null;
    target.otherThingRb = null;
    target.otherTimeRb = null;
    target.infoErrRb = null;
    target.otherRb = null;
    target.tv_refund_money = null;
    target.submit = null;

    // The listeners capture target, so clearing them stops the views from keeping the activity
    // reachable.
    view7f09081c.setOnClickListener(null);
    view7f09081c = null;
    view7f09080c.setOnClickListener(null);
    view7f09080c = null;
    view7f0909b6.setOnClickListener(null);
    view7f0909b6 = null;
  }
}
