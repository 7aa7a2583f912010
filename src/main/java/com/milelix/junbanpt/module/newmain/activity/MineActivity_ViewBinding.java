/*
 * Binds MineActivity's contentFrag field to the content_frag FrameLayout and clears it on unbind.
 */
package com.milelix.junbanpt.module.newmain.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  public MineActivity_ViewBinding(MineActivity target) {
    // The lookup starts from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MineActivity_ViewBinding(MineActivity target, View source) {
    this.target = target;

    target.contentFrag = Utils.findRequiredViewAsType(source, R.id.content_frag, "field 'contentFrag'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MineActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentFrag = null;
  }
}
