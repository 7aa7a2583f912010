/*
 * Connects the fragment's list and refresh layout to the views with matching ids, and clears those
 * fields on unbind.
 */
package com.milelix.junbanpt.module.video.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;

public class MyVideoLikeFragment_ViewBinding implements Unbinder {
  private MyVideoLikeFragment target;

  public MyVideoLikeFragment_ViewBinding(MyVideoLikeFragment target, View source) {
    this.target = target;

    // Throws, with the quoted field name, if the id is absent from the layout or the view there
    // has another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyVideoLikeFragment target = this.target;
    // target is cleared first, so calling unbind twice fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
