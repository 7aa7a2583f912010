/*
 * Fills HealthSelectHeightActivity's two rulers, two value labels and next button from its layout.
 * It attaches no listeners, because the activity wires them itself. The fields stay null until
 * this constructor runs. unbind nulls them all once and throws on a second call.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.zkk.view.rulerview.RulerView;

public class HealthSelectHeightActivity_ViewBinding implements Unbinder {
  private HealthSelectHeightActivity target;

  @UiThread
  public HealthSelectHeightActivity_ViewBinding(HealthSelectHeightActivity target) {
    // The decor view is used as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthSelectHeightActivity_ViewBinding(HealthSelectHeightActivity target, View source) {
    this.target = target;

    target.ruler_weight = Utils.findRequiredViewAsType(source, R.id.ruler_weight, "field 'ruler_weight'", RulerView.class);
    target.ruler_height = Utils.findRequiredViewAsType(source, R.id.ruler_height, "field 'ruler_height'", RulerView.class);
    // The label with id weightvalue goes into the field valueWeight; the error text names the
    // field, not the id.
    target.valueWeight = Utils.findRequiredViewAsType(source, R.id.weightvalue, "field 'valueWeight'", TextView.class);
    target.heighvalue = Utils.findRequiredViewAsType(source, R.id.heighvalue, "field 'heighvalue'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthSelectHeightActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ruler_weight = null;
    target.ruler_height = null;
    target.valueWeight = null;
    target.heighvalue = null;
    target.next = null;
  }
}
