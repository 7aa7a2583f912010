/*
 * Binds BusiCollectFragment's six view fields by id from the given layout and clears them on
 * unbind. Each lookup casts the found view to the field's type; a missing view or wrong type fails
 * with the quoted field name. The delete button and tvResult placeholder must exist in the layout
 * even when hidden.
 */
package com.milelix.junbanpt.module.business.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class BusiCollectFragment_ViewBinding implements Unbinder {
  private BusiCollectFragment target;

  public BusiCollectFragment_ViewBinding(BusiCollectFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.right_btn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'right_btn'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  /**
   * Clears the target first, so a second unbind throws, then nulls every bound field so the
   * fragment keeps no views.
   */
  @Override
  public void unbind() {
    BusiCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.right_btn = null;
    target.recyclerView = null;
    target.delete = null;
    target.rlBack = null;
    target.tvResult = null;
  }
}
