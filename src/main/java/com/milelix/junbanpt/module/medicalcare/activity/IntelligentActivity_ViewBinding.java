/*
 * Looks up the four @BindView fields of IntelligentActivity in its window and sends clicks on
 * rlBack, tvFinish and llClick to onClick through debounced listeners. unbind undoes all of this.
 */
package com.milelix.junbanpt.module.medicalcare.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class IntelligentActivity_ViewBinding implements Unbinder {
  private IntelligentActivity target;

  private View view7f09081c;

  private View view7f090ae2;

  private View view7f090522;

  @UiThread
  public IntelligentActivity_ViewBinding(IntelligentActivity target) {
    // With no root view given, lookups start at the activity's decor view, so setContentView must
    // have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligentActivity_ViewBinding(final IntelligentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the message names the
    // field and method to make the failure clear.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    // The clickable view is kept in its own field so unbind can remove its listener after the
    // target's fields are set to null.
    view7f09081c = view;
    // The debouncing listener filters out quick repeat taps before doClick forwards the view to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    view7f090ae2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClick, "field 'llClick' and method 'onClick'");
    target.llClick = Utils.castView(view, R.id.llClick, "field 'llClick'", LinearLayout.class);
    view7f090522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntelligentActivity target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.tvFinish = null;
    target.llClick = null;

    // Removing the listeners stops these views from calling into an activity whose bindings are
    // already cleared.
    view7f09081c.setOnClickListener(null);
    view7f09081c = null;
    view7f090ae2.setOnClickListener(null);
    view7f090ae2 = null;
    view7f090522.setOnClickListener(null);
    view7f090522 = null;
  }
}
