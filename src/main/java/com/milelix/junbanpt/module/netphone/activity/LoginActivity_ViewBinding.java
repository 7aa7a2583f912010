/*
 * Binds LoginActivity's recyclerview field to the view with that id under a root view, which is
 * the window's decor view by default; a missing id throws. unbind() sets the field back to null
 * and throws if it runs twice.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No click listeners are bound here, so clearing the target and the one field is all that
    // unbind has to undo.
    this.target = null;

    target.recyclerview = null;
  }
}
