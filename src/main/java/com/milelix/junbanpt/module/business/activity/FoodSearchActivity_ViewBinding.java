/*
 * Holds the ButterKnife binding for FoodSearchActivity. It looks up each @BindView field's view by
 * id under a root view and assigns it. unbind sets every one of those fields back to null and
 * detaches from the activity.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.view.CommonSearchView;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

public class FoodSearchActivity_ViewBinding implements Unbinder {
  private FoodSearchActivity target;

  @UiThread
  public FoodSearchActivity_ViewBinding(FoodSearchActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodSearchActivity_ViewBinding(FoodSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if an id is absent or its
    // view has the wrong type. A layout missing one of these views therefore fails at binding
    // time.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", CommonSearchView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", ImageView.class);
    target.hisFlow = Utils.findRequiredViewAsType(source, R.id.hisFlow, "field 'hisFlow'", FoodTagFlowLayout.class);
    target.relaGroup = Utils.findRequiredViewAsType(source, R.id.relaGroup, "field 'relaGroup'", Group.class);
    target.hisGroup = Utils.findRequiredViewAsType(source, R.id.hisGroup, "field 'hisGroup'", Group.class);
    target.relaContent = Utils.findRequiredViewAsType(source, R.id.relaContent, "field 'relaContent'", TextView.class);
    target.relaCount = Utils.findRequiredViewAsType(source, R.id.relaCount, "field 'relaCount'", TextView.class);
    target.relationRecycler = Utils.findRequiredViewAsType(source, R.id.relationRecycler, "field 'relationRecycler'", RecyclerView.class);
    target.emptyGroup = Utils.findRequiredViewAsType(source, R.id.emptyGroup, "field 'emptyGroup'", Group.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
    target.suggistRecycler = Utils.findRequiredViewAsType(source, R.id.suggistRecycler, "field 'suggistRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodSearchActivity target = this.target;
    // A second unbind throws instead of passing silently, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the activity reference before clearing fields, so this binding no longer holds the
    // activity.
    this.target = null;

    // Clearing every view field lets the views be released with the layout. The activity must not
    // touch these fields after unbind.
    target.back = null;
    target.searchView = null;
    target.cancel = null;
    target.del = null;
    target.hisFlow = null;
    target.relaGroup = null;
    target.hisGroup = null;
    target.relaContent = null;
    target.relaCount = null;
    target.relationRecycler = null;
    target.emptyGroup = null;
    target.emptyText = null;
    target.suggistRecycler = null;
  }
}
