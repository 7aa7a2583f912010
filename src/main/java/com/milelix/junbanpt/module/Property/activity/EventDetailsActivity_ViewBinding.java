/*
 * Connects EventDetailsActivity's fields and click handler to views found under a root view, and
 * undoes that on unbind. The constructor fills rlBack, title and ivClick, and keeps the two
 * clickable views in fields so unbind can remove their listeners; both listeners forward taps to
 * the activity's onClick.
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

public class EventDetailsActivity_ViewBinding implements Unbinder {
  private EventDetailsActivity target;

  private View rlBackClickView;
  private View ivClickView;

  public EventDetailsActivity_ViewBinding(EventDetailsActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be in its
    // window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EventDetailsActivity_ViewBinding(final EventDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout without
    // rlBack stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // The listener captures target, so taps on rlBack keep reaching the activity's onClick until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClick, "field 'ivClick' and method 'onClick'");
    target.ivClick = Utils.castView(view, R.id.ivClick, "field 'ivClick'", ImageView.class);
    ivClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EventDetailsActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.ivClick = null;

    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    ivClickView.setOnClickListener(null);
    ivClickView = null;
  }
}
