/*
 * Binds BusiHomeFragment's seven view fields by id from the given layout and releases them on
 * unbind. Two field names differ from their ids: tv_title comes from title and refreshLayout from
 * smart. Each lookup casts to the field's type and fails with the quoted field name if the view is
 * missing or of another type.
 */
package com.milelix.junbanpt.module.business.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;

public class BusiHomeFragment_ViewBinding implements Unbinder {
  private BusiHomeFragment target;

  public BusiHomeFragment_ViewBinding(BusiHomeFragment target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.ring = Utils.findRequiredViewAsType(source, R.id.ring, "field 'ring'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.addrContent = Utils.findRequiredViewAsType(source, R.id.addrContent, "field 'addrContent'", TextView.class);
    // The refresh wrapper is a SmartRefreshLayout found under the id smart, so changing either the
    // id or the view class breaks this lookup.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.messageCount = Utils.findRequiredViewAsType(source, R.id.messageCount, "field 'messageCount'", TextView.class);
  }

  /**
   * Nulls the same seven fields; since the target is cleared before them, calling unbind twice
   * throws.
   */
  @Override
  public void unbind() {
    BusiHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tv_title = null;
    target.ring = null;
    target.recyclerView = null;
    target.addrContent = null;
    target.refreshLayout = null;
    target.messageCount = null;
  }
}
