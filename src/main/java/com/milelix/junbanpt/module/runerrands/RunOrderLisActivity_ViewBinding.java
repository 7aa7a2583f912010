/*
 * Connects RunOrderLisActivity's view fields to the views in its layout by id, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the source, so it
 * must run after the layout is set.
 */
package com.milelix.junbanpt.module.runerrands;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;

//跑腿搬家订单列表
public class RunOrderLisActivity_ViewBinding implements Unbinder {
  private RunOrderLisActivity target;
//初始化界面
  public RunOrderLisActivity_ViewBinding(RunOrderLisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RunOrderLisActivity_ViewBinding(RunOrderLisActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the text names the field
    // in the error raised when the view is missing.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.tabRecycler = Utils.findRequiredViewAsType(source, R.id.tabRecycler, "field 'tabRecycler'", RecyclerView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  //解除绑定
  public void unbind() {
    RunOrderLisActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
//释放view引用
    target.rlBack = null;
    target.tvResult = null;
    target.tv_title = null;
    target.tabRecycler = null;
    target.recycler = null;
    target.refreshLayout = null;
  }
}
