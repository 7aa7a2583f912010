/*
 * Connects MedicalCardSuccessActivity's rlBack, title and ivClick fields to its layout and routes
 * taps on rlBack and ivClick to its onClick. The two clickable views are also kept in this
 * object's own fields. unbind clears the activity's fields and removes those two listeners, and it
 * may run only once.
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

public class MedicalCardSuccessActivity_ViewBinding implements Unbinder {
  private MedicalCardSuccessActivity target;

  /**
   * Stored only so unbind can detach its listener. The next field is kept for the same purpose for
   * ivClick.
   */
  private View view7f09081c;

  private View view7f0903b9;

  /**
   * The decor view is the lookup root, so the activity's layout must already be set.
   */
  public MedicalCardSuccessActivity_ViewBinding(MedicalCardSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedicalCardSuccessActivity_ViewBinding(final MedicalCardSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from the layout or has another view type.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view7f09081c = view;
    // The debounced listener ignores rapid repeat taps and passes the rest to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClick, "field 'ivClick' and method 'onClick'");
    target.ivClick = Utils.castView(view, R.id.ivClick, "field 'ivClick'", ImageView.class);
    view7f0903b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedicalCardSuccessActivity target = this.target;
    // The cleared target marks a finished unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.ivClick = null;

    // Removing the listeners releases their captured reference to the activity.
    view7f09081c.setOnClickListener(null);
    view7f09081c = null;
    view7f0903b9.setOnClickListener(null);
    view7f0903b9 = null;
  }
}
