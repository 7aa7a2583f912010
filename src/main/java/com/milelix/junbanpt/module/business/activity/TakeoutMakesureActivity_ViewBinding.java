/*
 * Binds TakeoutMakesureActivity's two Layer helpers and its address text to the views with
 * matching ids, using required lookups that fail fast when an id is missing or of the wrong type.
 * unbind sets the three fields to null and may run only once.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class TakeoutMakesureActivity_ViewBinding implements Unbinder {
  private TakeoutMakesureActivity target;

  public TakeoutMakesureActivity_ViewBinding(TakeoutMakesureActivity target) {
    // Binds against the decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TakeoutMakesureActivity_ViewBinding(TakeoutMakesureActivity target, View source) {
    this.target = target;

    // The Layer type is checked at bind time, so a layout using another view type for this id
    // fails here.
    target.addrLayer = Utils.findRequiredViewAsType(source, R.id.addrLayer, "field 'addrLayer'", Layer.class);
    target.addrText = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addrText'", TextView.class);
    target.sendTimeLayer = Utils.findRequiredViewAsType(source, R.id.sendTypeLayer, "field 'sendTimeLayer'", Layer.class);
  }

  @Override
  public void unbind() {
    TakeoutMakesureActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addrLayer = null;
    target.addrText = null;
    target.sendTimeLayer = null;
  }
}
