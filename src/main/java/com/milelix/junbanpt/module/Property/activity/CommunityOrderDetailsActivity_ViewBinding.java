/*
 * Binds CommunityOrderDetailsActivity's fields to its layout's views and sends taps on rlBack and
 * ivClick to the same onClick. It passes the tapped view so the activity can tell the two apart.
 * Each view is looked up by id under a root, cast to its field's type and stored. unbind reverses
 * this once, nulling the fields and detaching both listeners.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class CommunityOrderDetailsActivity_ViewBinding implements Unbinder {
  private CommunityOrderDetailsActivity target;

  /**
   * Held so unbind can detach the back view's listener.
   */
  private View view2131298332;

  /**
   * Held so unbind can detach ivClick's listener.
   */
  private View view2131297209;

  public CommunityOrderDetailsActivity_ViewBinding(CommunityOrderDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityOrderDetailsActivity_ViewBinding(final CommunityOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view2131298332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; its id selects the branch in the activity's switch.
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    // A missing ivClick id throws IllegalStateException here, before lll is assigned.
    view = Utils.findRequiredView(source, R.id.ivClick, "field 'ivClick' and method 'onClick'");
    target.ivClick = Utils.castView(view, R.id.ivClick, "field 'ivClick'", ImageView.class);
    view2131297209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommunityOrderDetailsActivity target = this.target;
    // Rejects a second unbind; the target reference is cleared right after, so this check trips on
    // any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.ivClick = null;
    target.lll = null;

    view2131298332.setOnClickListener(null);
    view2131298332 = null;
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
  }
}
