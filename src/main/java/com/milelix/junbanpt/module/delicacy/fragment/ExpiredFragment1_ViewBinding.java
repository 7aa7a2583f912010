/*
 * Binds ExpiredFragment1's rv, icon and refreshLayout fields to the views with the same ids when
 * constructed. Each lookup must find a view of the given type or it fails. unbind nulls all three
 * fields.
 */
package com.milelix.junbanpt.module.delicacy.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;

public class ExpiredFragment1_ViewBinding implements Unbinder {
  private ExpiredFragment1 target;

  @UiThread
  public ExpiredFragment1_ViewBinding(ExpiredFragment1 target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpiredFragment1 target = this.target;
    // unbind can succeed only once, because target is set to null before the fields are cleared
    // and a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.icon = null;
    target.refreshLayout = null;
  }
}
