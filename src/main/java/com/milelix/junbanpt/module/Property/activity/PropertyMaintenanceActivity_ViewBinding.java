/*
 * Binds the four views of PropertyMaintenanceActivity by id and routes clicks on rlBack, right_btn
 * and tvToupiao to its onClick. title is only looked up as a typed field and gets no listener.
 * Each clickable view is kept in its own field, so unbind can clear the activity's fields and then
 * remove all three listeners.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class PropertyMaintenanceActivity_ViewBinding implements Unbinder {
  private PropertyMaintenanceActivity target;

  private View rlBackView;

  private View rightBtnView;

  private View tvToupiaoView;

  public PropertyMaintenanceActivity_ViewBinding(PropertyMaintenanceActivity target) {
    // Searches from the window's decor view, so the layout must already be inflated into the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyMaintenanceActivity_ViewBinding(final PropertyMaintenanceActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws an exception describing the field and method if the layout lacks this id; castView
    // then checks that the view is a RelativeLayout.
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
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToupiao, "field 'tvToupiao' and method 'onClick'");
    target.tvToupiao = Utils.castView(view, R.id.tvToupiao, "field 'tvToupiao'", TextView.class);
    tvToupiaoView = view;
    // All three listeners forward to the same onClick, which picks the action by the clicked
    // view's id. Each listener ignores taps that follow too quickly after the last handled one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PropertyMaintenanceActivity target = this.target;
    // Throws on a second unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.tvToupiao = null;

    // Uses the saved view references rather than the activity's fields, so running this after the
    // fields are nulled still removes every listener.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    tvToupiaoView.setOnClickListener(null);
    tvToupiaoView = null;
  }
}
