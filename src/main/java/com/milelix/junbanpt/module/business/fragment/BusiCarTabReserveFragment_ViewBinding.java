/*
 * Binds the fragment's four view fields to the views with matching ids inside the given root view,
 * and nulls them again on unbind.
 */
package com.milelix.junbanpt.module.business.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class BusiCarTabReserveFragment_ViewBinding implements Unbinder {
  private BusiCarTabReserveFragment target;

  public BusiCarTabReserveFragment_ViewBinding(BusiCarTabReserveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.selectAll, "field 'selectAll'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.selectAllGroup = Utils.findRequiredViewAsType(source, R.id.selectAllGroup, "field 'selectAllGroup'", Group.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BusiCarTabReserveFragment target = this.target;
    // unbind may run only once, since the stored target is cleared; a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectAll = null;
    target.delete = null;
    target.selectAllGroup = null;
    target.recycler = null;
  }
}
