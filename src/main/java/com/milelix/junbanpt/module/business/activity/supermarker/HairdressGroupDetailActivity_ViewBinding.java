/*
 * Binds the views of a HairdressGroupDetailActivity to its fields and sends clicks to its single
 * onClick. The constructor looks up back, more, recycler and topTabLl in the given view tree and
 * stores them on the target. It wires back, more and submit through debouncing click listeners and
 * keeps those three views here. unbind detaches the listeners and releases the target, and may run
 * only once.
 */
package com.milelix.junbanpt.module.business.activity.supermarker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class HairdressGroupDetailActivity_ViewBinding implements Unbinder {
  private HairdressGroupDetailActivity target;

  /**
   * Holds the back view so unbind can remove its click listener; the other two view fields do the
   * same for more and submit.
   */
  private View view7f0900b8;

  private View view7f090675;

  private View view7f0909b6;

  @UiThread
  public HairdressGroupDetailActivity_ViewBinding(HairdressGroupDetailActivity target) {
    // With no explicit root, the search starts at the window's decor view, so the activity's
    // content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HairdressGroupDetailActivity_ViewBinding(final HairdressGroupDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    view7f090675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.topTabLl = Utils.findRequiredViewAsType(source, R.id.topTabLl, "field 'topTabLl'", LinearLayout.class);
    // submit has no field on the activity; only its click is bound, and all three buttons share
    // onClick, which must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view7f0909b6 = view;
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
    HairdressGroupDetailActivity target = this.target;
    // A second unbind fails fast here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.more = null;
    target.recycler = null;
    target.topTabLl = null;

    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
    view7f090675.setOnClickListener(null);
    view7f090675 = null;
    view7f0909b6.setOnClickListener(null);
    view7f0909b6 = null;
  }
}
