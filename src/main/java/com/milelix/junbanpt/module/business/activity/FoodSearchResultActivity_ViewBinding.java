/*
 * Connects FoodSearchResultActivity's annotated view fields to views in its layout and releases
 * them again. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any given root. Both fail if a required id is missing or has the wrong
 * type.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.view.CommonSearchView;

public class FoodSearchResultActivity_ViewBinding implements Unbinder {
  private FoodSearchResultActivity target;

  @UiThread
  public FoodSearchResultActivity_ViewBinding(FoodSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodSearchResultActivity_ViewBinding(FoodSearchResultActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing or mistyped view reports which
    // field failed.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", CommonSearchView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.emptyGroup = Utils.findRequiredViewAsType(source, R.id.emptyGroup, "field 'emptyGroup'", LinearLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
    target.suggistRecycler = Utils.findRequiredViewAsType(source, R.id.suggistRecycler, "field 'suggistRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodSearchResultActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.cancel = null;
    target.recycler = null;
    target.emptyGroup = null;
    target.emptyText = null;
    target.suggistRecycler = null;
  }
}
