/*
 * Binds the contract-list screen's six views into HouseContractActivity's fields and sends taps on
 * the back row to its no-argument onClick. A missing id throws during construction. unbind clears
 * the fields and the one listener and throws if called twice.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class HouseContractActivity_ViewBinding implements Unbinder {
  private HouseContractActivity target;

  private View rlBackClickView;

  public HouseContractActivity_ViewBinding(HouseContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Only rlBack gets a listener, so it is the only view whose reference is kept.
   */
  public HouseContractActivity_ViewBinding(final HouseContractActivity target, View source) {
    this.target = target;

    View view;
    // ivImage, rightBtn and rightBtnImage are required even though the activity never uses them,
    // so the layout must still contain them.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because the target method takes no argument.
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HouseContractActivity target = this.target;
    // After the first unbind, target is null and any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.rv = null;

    // Detaches the only listener this binding added.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
  }
}
