/*
 * Connects BusiFoodListActivity's tab strip and list to their views by id when constructed, and
 * clears both fields in unbind.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.milelix.junbanpt.R;

public class BusiFoodListActivity_ViewBinding implements Unbinder {
  private BusiFoodListActivity target;

  @UiThread
  public BusiFoodListActivity_ViewBinding(BusiFoodListActivity target) {
    // Looks the views up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusiFoodListActivity_ViewBinding(BusiFoodListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusiFoodListActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.recycler = null;
  }
}
