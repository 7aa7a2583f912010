/*
 * Looks up the fourteen views a HairdressMainActivity uses and stores each one on its field, all
 * inside the view tree given to the constructor. unbind clears those fields and drops the target,
 * and may run only once. No listeners are set here; the activity wires its own clicks after
 * binding.
 */
package com.milelix.junbanpt.module.business.activity.supermarker;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.view.CommonSearchView;

public class HairdressMainActivity_ViewBinding implements Unbinder {
  private HairdressMainActivity target;

  @UiThread
  public HairdressMainActivity_ViewBinding(HairdressMainActivity target) {
    // With no explicit root, the search starts at the window's decor view, so the layout must
    // already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HairdressMainActivity_ViewBinding(HairdressMainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class, so a layout without
    // any of these ids fails at bind time instead of later with a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.nearbyText = Utils.findRequiredViewAsType(source, R.id.nearbyText, "field 'nearbyText'", TextView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.typeText, "field 'typeText'", TextView.class);
    target.filterText = Utils.findRequiredViewAsType(source, R.id.filterText, "field 'filterText'", TextView.class);
    target.nearbyArrow = Utils.findRequiredViewAsType(source, R.id.nearbyArrow, "field 'nearbyArrow'", ImageView.class);
    target.typeArrow = Utils.findRequiredViewAsType(source, R.id.typeArrow, "field 'typeArrow'", ImageView.class);
    target.filterArrow = Utils.findRequiredViewAsType(source, R.id.filterArrow, "field 'filterArrow'", ImageView.class);
    target.nearbyRl = Utils.findRequiredViewAsType(source, R.id.nearbyRl, "field 'nearbyRl'", RelativeLayout.class);
    target.typeRl = Utils.findRequiredViewAsType(source, R.id.typeRl, "field 'typeRl'", RelativeLayout.class);
    target.filterRl = Utils.findRequiredViewAsType(source, R.id.filterRl, "field 'filterRl'", RelativeLayout.class);
    target.toOrderLayer = Utils.findRequiredViewAsType(source, R.id.toOrderLayer, "field 'toOrderLayer'", Layer.class);
    // The layout id recycler is stored in the field recyclerView, so the id and the field name do
    // not match here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", CommonSearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HairdressMainActivity target = this.target;
    // A second unbind fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.nearbyText = null;
    target.typeText = null;
    target.filterText = null;
    target.nearbyArrow = null;
    target.typeArrow = null;
    target.filterArrow = null;
    target.nearbyRl = null;
    target.typeRl = null;
    target.filterRl = null;
    target.toOrderLayer = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.searchView = null;
  }
}
