/*
 * Binds the recycler, back button and empty label of MessageTypeListActivity by id from the given
 * root view, and throws if a required view is missing or has the wrong type. unbind sets those
 * fields back to null and may run only once. The one-argument constructor takes the activity's
 * decor view as root.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class MessageTypeListActivity_ViewBinding implements Unbinder {
  private MessageTypeListActivity target;

  @UiThread
  public MessageTypeListActivity_ViewBinding(MessageTypeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageTypeListActivity_ViewBinding(MessageTypeListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'back'", FrameLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageTypeListActivity target = this.target;
    // The first unbind cleared target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.back = null;
    target.empty = null;
  }
}
