/*
 * Connects GroupCodeDetailActivity's annotated view fields to its layout and sends taps on the
 * back row to its onClick. Lookups fail if a required id is missing or has the wrong type. unbind
 * clears the fields and the back row's listener, and throws if called a second time.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class GroupCodeDetailActivity_ViewBinding implements Unbinder {
  private GroupCodeDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View rlBackView;

  @UiThread
  public GroupCodeDetailActivity_ViewBinding(GroupCodeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupCodeDetailActivity_ViewBinding(final GroupCodeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.tv_coupon_title = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tv_coupon_title'", TextView.class);
    target.rv_coupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rv_coupon'", RecyclerView.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    // The debouncing listener filters rapid repeat taps, then passes the view to target.onClick,
    // which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupCodeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rightBtnImage = null;
    target.tv_coupon_title = null;
    target.rv_coupon = null;
    target.iv_code = null;

    // Removing the listener drops its reference to the activity before the view reference itself
    // is cleared.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
