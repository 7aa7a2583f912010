/*
 * Binds four views from the activity's layout to its fields and sends taps on rlBack to the
 * activity's onClick. It finds every view under one root view. The constructor sets all fields, so
 * they are ready once it returns. unbind later drops the fields and the listener, and it may run
 * only once.
 */
package com.milelix.junbanpt.module.business.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class UpdatePdfActivity_ViewBinding implements Unbinder {
  private UpdatePdfActivity target;

  /**
   * Keeps the rlBack view so unbind can remove its click listener.
   */
  private View view2131297968;

  public UpdatePdfActivity_ViewBinding(UpdatePdfActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePdfActivity_ViewBinding(final UpdatePdfActivity target, View source) {
    this.target = target;

    View view;
    target.tbsView = Utils.findRequiredViewAsType(source, R.id.tbsView, "field 'tbsView'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iv_scan_image = Utils.findRequiredViewAsType(source, R.id.iv_scan_image, "field 'iv_scan_image'", ImageView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    view2131297968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePdfActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbsView = null;
    target.title = null;
    target.iv_scan_image = null;
    target.bg = null;

    view2131297968.setOnClickListener(null);
    view2131297968 = null;
  }
}
