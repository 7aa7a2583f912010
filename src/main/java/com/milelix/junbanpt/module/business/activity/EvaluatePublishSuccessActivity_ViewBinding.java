/*
 * Binds the publish-success activity's title field by id and sends clicks from the back row and
 * the confirm button to its onClick, each through a debounced listener. The root defaults to the
 * window's decor view. unbind may run only once: it clears the title field and removes both
 * listeners.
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

public class EvaluatePublishSuccessActivity_ViewBinding implements Unbinder {
  private EvaluatePublishSuccessActivity target;

  private View rlBackView;

  private View tvConfirmView;

  @UiThread
  public EvaluatePublishSuccessActivity_ViewBinding(EvaluatePublishSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluatePublishSuccessActivity_ViewBinding(final EvaluatePublishSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed title view throws here, naming tv_title in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button has no field, so only this kept reference lets unbind detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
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
    EvaluatePublishSuccessActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    // Both listeners are removed so the views no longer point to the finished activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
