/*
 * Wires the views of HouseContractDetailsActivity into its fields and routes clicks on rlBack and
 * tv1 to the activity's onClick(View). The constructor looks up each view by id under a root view
 * and keeps the clickable ones, so that unbind() can later remove their listeners and clear the
 * activity's fields. unbind() may run only once per instance.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class HouseContractDetailsActivity_ViewBinding implements Unbinder {
  private HouseContractDetailsActivity target;

  private View rlBackView;

  private View tv1View;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  public HouseContractDetailsActivity_ViewBinding(HouseContractDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseContractDetailsActivity_ViewBinding(final HouseContractDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // findRequiredView fails with an error quoting this description when the id is absent. The
    // same view is then cast to the field type and also kept for unbind().
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HouseContractDetailsActivity target = this.target;
    // target is set to null before anything else, so a second unbind() call reaches this exception
    // instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.tv1 = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
  }
}
