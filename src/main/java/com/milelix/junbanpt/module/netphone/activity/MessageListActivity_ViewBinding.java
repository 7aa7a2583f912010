/*
 * Looks up the five views MessageListActivity declares, by id in the given root view, and stores
 * them in its fields. A missing view or one of the wrong type throws. unbind clears the fields
 * again. The one-argument constructor uses the window's decor view as root, so it needs the
 * content view to be set first.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.view.SlideRecyclerView;

public class MessageListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is caught.
   */
  private MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", SlideRecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'back'", FrameLayout.class);
    target.clearAll = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'clearAll'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.back = null;
    target.clearAll = null;
    target.empty = null;
    target.titleTextView = null;
  }
}
