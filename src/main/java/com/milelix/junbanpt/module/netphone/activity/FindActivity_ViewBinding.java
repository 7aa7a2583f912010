/*
 * Binds FindActivity's content_frag and title views and makes the title clickable. A tap is
 * debounced and forwarded to the activity's no-argument onClick(). unbind() clears both fields and
 * the title listener, and it may be called only once.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class FindActivity_ViewBinding implements Unbinder {
  private FindActivity target;

  private View titleBoundView;

  @UiThread
  public FindActivity_ViewBinding(FindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindActivity_ViewBinding(final FindActivity target, View source) {
    this.target = target;

    target.contentFrag = Utils.findRequiredViewAsType(source, R.id.content_frag, "field 'contentFrag'", FrameLayout.class);
    View view;
    // The title lookup throws if the id is absent, since both the field and the click handler
    // depend on it.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentFrag = null;
    target.title = null;

    // Detaching the listener keeps a later tap from calling onClick() on an activity whose
    // bindings are gone.
    titleBoundView.setOnClickListener(null);
    titleBoundView = null;
  }
}
