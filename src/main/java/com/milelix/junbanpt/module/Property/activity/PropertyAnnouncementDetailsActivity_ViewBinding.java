/*
 * Binds the rlBack, title and rightBtnImage views of PropertyAnnouncementDetailsActivity by id
 * under a root view. Clicks on rlBack and right_btn_image go to the activity's onClick, which
 * tells them apart by view id. The two clickable views are also kept here, so unbind can detach
 * their listeners after nulling the activity's fields.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class PropertyAnnouncementDetailsActivity_ViewBinding implements Unbinder {
  private PropertyAnnouncementDetailsActivity target;

  private View rlBackView;

  private View rightBtnImageView;

  public PropertyAnnouncementDetailsActivity_ViewBinding(
      PropertyAnnouncementDetailsActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyAnnouncementDetailsActivity_ViewBinding(
      final PropertyAnnouncementDetailsActivity target, View source) {
    this.target = target;

    View view;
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
    // The local view is reused. rlBack is already saved in rlBackView, so reassigning it here
    // loses nothing.
    view = Utils.findRequiredView(source, R.id.right_btn_image, "field 'rightBtnImage' and method 'onClick'");
    target.rightBtnImage = Utils.castView(view, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    rightBtnImageView = view;
    // Both listeners pass the clicked view to the same onClick, and each one drops rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PropertyAnnouncementDetailsActivity target = this.target;
    // Guards against unbinding twice; target is cleared right after, so a repeated call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rightBtnImage = null;

    // The saved view fields, not the activity's nulled fields, are used here, so detaching still
    // works after the lines above.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightBtnImageView.setOnClickListener(null);
    rightBtnImageView = null;
  }
}
