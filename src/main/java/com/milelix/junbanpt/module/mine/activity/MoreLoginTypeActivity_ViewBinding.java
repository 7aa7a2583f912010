/*
 * Connects MoreLoginTypeActivity's three annotated fields to views in its layout and sends taps on
 * the back view and the switch image to onViewClicked, which tells them apart by view id. The
 * constructor looks each view up by id and throws if one is missing. unbind clears the fields and
 * both listeners and may run only once.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class MoreLoginTypeActivity_ViewBinding implements Unbinder {
  private MoreLoginTypeActivity target;

  /**
   * Kept so unbind can remove the back view's click listener.
   */
  private View view7f09081c;

  /**
   * Kept so unbind can remove the switch image's click listener.
   */
  private View view7f0903b3;

  public MoreLoginTypeActivity_ViewBinding(MoreLoginTypeActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // binding runs.
    this(target, target.getWindow().getDecorView());
  }

  public MoreLoginTypeActivity_ViewBinding(final MoreLoginTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view7f09081c = view;
    // The debouncing listener drops a tap that comes in right after one still being handled, so a
    // quick double tap on the switch won't start two scans.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCheck, "field 'ivCheck' and method 'onViewClicked'");
    target.ivCheck = Utils.castView(view, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    view7f0903b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreLoginTypeActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.ivCheck = null;

    view7f09081c.setOnClickListener(null);
    view7f09081c = null;
    view7f0903b3.setOnClickListener(null);
    view7f0903b3 = null;
  }
}
