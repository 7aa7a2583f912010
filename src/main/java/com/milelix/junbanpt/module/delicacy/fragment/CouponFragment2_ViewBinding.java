/*
 * Binds CouponFragment2's icon field to the R.id.icon view when constructed, failing via
 * findRequiredViewAsType if it is absent, and nulls the field on unbind.
 */
package com.milelix.junbanpt.module.delicacy.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class CouponFragment2_ViewBinding implements Unbinder {
  private CouponFragment2 target;

  @UiThread
  public CouponFragment2_ViewBinding(CouponFragment2 target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws at the check above.
    this.target = null;

    target.icon = null;
  }
}
