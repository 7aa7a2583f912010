/*
 * Binds ReportFailActivity's title, right button and image view to its layout and sends
 * right-button and back clicks to its onClick. The constructor performs the lookups and installs
 * the listeners; unbind clears the activity's fields and detaches those listeners, using the two
 * views it kept for that purpose.
 */
package com.milelix.junbanpt.module.business.health;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.milelix.junbanpt.R;

public class ReportFailActivity_ViewBinding implements Unbinder {
  private ReportFailActivity target;

  private View rightBtnView;
  private View rlBackView;

  public ReportFailActivity_ViewBinding(ReportFailActivity target) {
    // Searches the whole window content, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReportFailActivity_ViewBinding(final ReportFailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // A required lookup throws if the id is absent from the layout or, on the cast, if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // Debouncing ignores a rapid repeat tap, so one double tap opens the history screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", PhotoView.class);
    // Back has no field in the activity; it is found only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportFailActivity target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right_btn = null;
    target.iv = null;

    // The listeners hold the target, so they are removed before the kept views are dropped.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
