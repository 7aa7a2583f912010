/*
 * Wires the activity's seven view fields to views found by id under a root view, and clears them
 * again on unbind. Every lookup is required, so a layout that lacks any of these ids fails while
 * the binding is being constructed.
 */
package com.milelix.junbanpt.module.business.activity.supermarker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class HairdressDetailActivity_ViewBinding implements Unbinder {
  private HairdressDetailActivity target;

  /**
   * With only the activity given, the window's decor view is the search root, so the activity's
   * content must already be set.
   */
  public HairdressDetailActivity_ViewBinding(HairdressDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HairdressDetailActivity_ViewBinding(HairdressDetailActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.topTabLl = Utils.findRequiredViewAsType(source, R.id.topTabLl, "field 'topTabLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HairdressDetailActivity target = this.target;
    // Unbind may run only once; a second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any later unbind fails the
    // check above.
    this.target = null;

    target.back = null;
    target.collect = null;
    target.share = null;
    target.more = null;
    target.title = null;
    target.recycler = null;
    target.topTabLl = null;
  }
}
