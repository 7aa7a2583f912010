/*
 * Connects MedicalCardActivity's rlBack, title and ivJihuo fields to views in its layout and
 * routes taps on rlBack and ivJihuo to its onClick. The two clickable views are also stored here
 * so that unbind can detach their listeners after clearing the activity's fields. unbind works
 * once; a second call throws.
 */
package com.milelix.junbanpt.module.medicalcare.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class MedicalCardActivity_ViewBinding implements Unbinder {
  private MedicalCardActivity target;

  /**
   * Stored so unbind can clear the listener on this view. The next field serves the same purpose
   * for the other clickable view.
   */
  private View view7f09081c;

  private View view7f0903e8;

  /**
   * Looks views up under the window's decor view, so the layout must be set before this runs.
   */
  public MedicalCardActivity_ViewBinding(MedicalCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedicalCardActivity_ViewBinding(final MedicalCardActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has the wrong type, so the layout must provide both
    // clickable views and title.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view7f09081c = view;
    // Repeated rapid taps are debounced before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivJihuo, "field 'ivJihuo' and method 'onClick'");
    target.ivJihuo = Utils.castView(view, R.id.ivJihuo, "field 'ivJihuo'", ImageView.class);
    view7f0903e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedicalCardActivity target = this.target;
    // The target is nulled on the first unbind, so a repeated call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.ivJihuo = null;

    view7f09081c.setOnClickListener(null);
    view7f09081c = null;
    view7f0903e8.setOnClickListener(null);
    view7f0903e8 = null;
  }
}
