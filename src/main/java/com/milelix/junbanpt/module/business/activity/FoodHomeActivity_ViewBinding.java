/*
 * Binds FoodHomeActivity's view fields to the layout's views by id and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, which throws if the view is missing or has a
 * different type, naming the field in the message.
 */
package com.milelix.junbanpt.module.business.activity;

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

public class FoodHomeActivity_ViewBinding implements Unbinder {
  private FoodHomeActivity target;

  @UiThread
  public FoodHomeActivity_ViewBinding(FoodHomeActivity target) {
    // Uses the window's decor view as the root for the id lookups, so the activity's content view
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodHomeActivity_ViewBinding(FoodHomeActivity target, View source) {
    this.target = target;

    // Each assignment writes straight into the activity's package-private field, which is why
    // those fields cannot be private.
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", CommonSearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodHomeActivity target = this.target;
    // unbind works once per binding; the target is cleared first, so a second call throws
    // IllegalStateException instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference here keeps the activity's fields from pointing at views after
    // unbind.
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
    target.refreshLayout = null;
    target.searchView = null;
  }
}
