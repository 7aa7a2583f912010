/*
 * Binds the four views of DoorServiceDetailsActivity into its fields. rlBack and ivQuxiadan each
 * get a debouncing listener that passes the clicked view to the activity's onClick, which tells
 * them apart by id. Both views are kept so unbind can detach their listeners after clearing the
 * fields. A second unbind throws.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class DoorServiceDetailsActivity_ViewBinding implements Unbinder {
  private DoorServiceDetailsActivity target;

  private View rlBackView;

  /**
   * Held only so unbind can clear the click listener on the ivQuxiadan view.
   */
  private View ivQuxiadanView;

  /**
   * Uses the window's decor view as the root, so this must run after the content view is set.
   */
  public DoorServiceDetailsActivity_ViewBinding(DoorServiceDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorServiceDetailsActivity_ViewBinding(final DoorServiceDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onClick switches on its id to choose between going
        // back and opening the order screen.
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivQuxiadan, "field 'ivQuxiadan' and method 'onClick'");
    target.ivQuxiadan = Utils.castView(view, R.id.ivQuxiadan, "field 'ivQuxiadan'", ImageView.class);
    ivQuxiadanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up and cast in one step; no listener is attached to the list.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DoorServiceDetailsActivity target = this.target;
    // A repeated unbind fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.ivQuxiadan = null;
    target.rv = null;

    // Removing both listeners drops the anonymous classes that held the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivQuxiadanView.setOnClickListener(null);
    ivQuxiadanView = null;
  }
}
