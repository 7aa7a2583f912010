/*
 * Binds SubbusiActivity's list and result-text fields to the views with matching ids; the list and
 * text are found but given no click handlers. unbind sets both fields to null and throws if called
 * twice.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class SubbusiActivity_ViewBinding implements Unbinder {
  private SubbusiActivity target;

  public SubbusiActivity_ViewBinding(SubbusiActivity target) {
    // Looks up the ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SubbusiActivity_ViewBinding(SubbusiActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    SubbusiActivity target = this.target;
    // Throws on a second call instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvResult = null;
  }
}
