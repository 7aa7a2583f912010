/*
 * Fills the fragment's view fields by looking up each id in the given root view and casting it to
 * the field's type, and sets them back to null on unbind.
 */
package com.milelix.junbanpt.module.business.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.view.ParentRecyclerView;

public class BusiCarTabTakeoutFragment_ViewBinding implements Unbinder {
  private BusiCarTabTakeoutFragment target;

  public BusiCarTabTakeoutFragment_ViewBinding(BusiCarTabTakeoutFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has a different type, naming
    // the field in the message; the moreGroup id fills the field named more.
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.selectAll, "field 'selectAll'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.selectAllGroup = Utils.findRequiredViewAsType(source, R.id.selectAllGroup, "field 'selectAllGroup'", Group.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", ParentRecyclerView.class);
    target.outTimeRecycler = Utils.findRequiredViewAsType(source, R.id.outTimeRecycler, "field 'outTimeRecycler'", RecyclerView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.moreGroup, "field 'more'", Group.class);
    target.outTimeTitle = Utils.findRequiredViewAsType(source, R.id.outTimeTitle, "field 'outTimeTitle'", TextView.class);
    target.nestScroll = Utils.findRequiredViewAsType(source, R.id.nestScroll, "field 'nestScroll'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    BusiCarTabTakeoutFragment target = this.target;
    // A second unbind throws because target was cleared by the first; nulling the fields drops the
    // fragment's references to these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectAll = null;
    target.delete = null;
    target.arrow = null;
    target.selectAllGroup = null;
    target.recycler = null;
    target.outTimeRecycler = null;
    target.more = null;
    target.outTimeTitle = null;
    target.nestScroll = null;
  }
}
