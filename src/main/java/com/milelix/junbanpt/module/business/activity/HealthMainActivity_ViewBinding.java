/*
 * Binds HealthMainActivity's title field and routes clicks on next and rlBack to its onClick. It
 * keeps those two views so that unbind can detach their listeners. The constructor runs on the UI
 * thread. unbind clears the field and both listeners, and throws if it is called twice.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class HealthMainActivity_ViewBinding implements Unbinder {
  private HealthMainActivity target;

  private View view2131297220;

  private View view2131297968;

  @UiThread
  public HealthMainActivity_ViewBinding(HealthMainActivity target) {
    // The decor view serves as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthMainActivity_ViewBinding(final HealthMainActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // next and rlBack have no activity field; only their listener wiring exists.
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    view2131297220 = view;
    // This listener forwards to onClick, which switches on the view id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
  @CallSuper
  public void unbind() {
    HealthMainActivity target = this.target;
    // target is nulled on the first unbind, so this check rejects a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    view2131297220.setOnClickListener(null);
    view2131297220 = null;
    view2131297968.setOnClickListener(null);
    view2131297968 = null;
  }
}
