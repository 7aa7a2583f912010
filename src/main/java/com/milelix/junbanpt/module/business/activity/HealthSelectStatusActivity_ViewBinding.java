/*
 * Fills HealthSelectStatusActivity's recyclerView and submit fields from the layout ids recycler
 * and next, without attaching listeners, since the activity wires the submit click itself. unbind
 * nulls both fields once and throws on a repeat call.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class HealthSelectStatusActivity_ViewBinding implements Unbinder {
  private HealthSelectStatusActivity target;

  @UiThread
  public HealthSelectStatusActivity_ViewBinding(HealthSelectStatusActivity target) {
    // The decor view is the root searched for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthSelectStatusActivity_ViewBinding(HealthSelectStatusActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.next, "field 'submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthSelectStatusActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.submit = null;
  }
}
