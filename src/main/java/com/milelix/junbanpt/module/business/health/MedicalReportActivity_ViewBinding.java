/*
 * Binds MedicalReportActivity's title, rv and tvResult fields by id and routes clicks on rlBack
 * and next to the activity's single onClick, which switches on the view id. unbind nulls the
 * fields, detaches both listeners and throws if called a second time.
 */
package com.milelix.junbanpt.module.business.health;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class MedicalReportActivity_ViewBinding implements Unbinder {
  private MedicalReportActivity target;

  /**
   * Kept only so unbind can remove the listener, because the activity has no field for this view.
   */
  private View rlBackView;

  private View nextView;

  public MedicalReportActivity_ViewBinding(MedicalReportActivity target) {
    // Searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MedicalReportActivity_ViewBinding(final MedicalReportActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same local view variable is reused, and each listener forwards the clicked view so
    // onClick can tell the two apart by id.
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedicalReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rv = null;
    target.tvResult = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
