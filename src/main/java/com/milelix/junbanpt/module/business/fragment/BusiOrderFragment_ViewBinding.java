/*
 * Binds BusiOrderFragment's ten view fields by id from the given layout and clears them on unbind.
 * The layout holds two lists, recycler and evaluaterecycler, each with its own SmartRefreshLayout
 * and empty-result text, plus a tab list and an evaluate label. Each lookup casts to the field's
 * type and fails with the quoted field name if the view is missing or of another type.
 */
package com.milelix.junbanpt.module.business.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;

public class BusiOrderFragment_ViewBinding implements Unbinder {
  private BusiOrderFragment target;

  public BusiOrderFragment_ViewBinding(BusiOrderFragment target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.tabRecycler = Utils.findRequiredViewAsType(source, R.id.tabRecycler, "field 'tabRecycler'", RecyclerView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.evaluaterecycler = Utils.findRequiredViewAsType(source, R.id.evaluaterecycler, "field 'evaluaterecycler'", RecyclerView.class);
    // Field and id names differ here: refreshLayout comes from refresh, while the second list's
    // wrapper keeps its own name.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.evaluaterefresh = Utils.findRequiredViewAsType(source, R.id.evaluaterefresh, "field 'evaluaterefresh'", SmartRefreshLayout.class);
    target.evaluate = Utils.findRequiredViewAsType(source, R.id.evaluate, "field 'evaluate'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.evaluatetvResult = Utils.findRequiredViewAsType(source, R.id.evaluatetvResult, "field 'evaluatetvResult'", TextView.class);
  }

  /**
   * Clears the target before nulling all ten fields, so a repeated unbind throws rather than
   * running twice.
   */
  @Override
  public void unbind() {
    BusiOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tv_title = null;
    target.tabRecycler = null;
    target.recycler = null;
    target.evaluaterecycler = null;
    target.refreshLayout = null;
    target.evaluaterefresh = null;
    target.evaluate = null;
    target.tvResult = null;
    target.evaluatetvResult = null;
  }
}
