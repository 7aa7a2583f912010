/*
 * Binds the help screen's views into HelpActivity's fields and sends taps on the back row,
 * customer-service text and feedback text to onViewClicked. The constructor finds each view by id
 * and throws if one is missing. unbind clears the fields, detaches the three listeners and throws
 * if called again.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View rlBackClickView;
  private View tvKefuClickView;
  private View tvFankuiClickView;

  /**
   * Searches the window's decor view, which covers the activity's whole layout.
   */
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The three clickable views are also stored here, because unbind needs them after the activity's
   * own fields are nulled.
   */
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // If rlBack is missing, this throws with a message naming both the field and the onViewClicked
    // method.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // The debouncing wrapper turns rapid repeat taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvKefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tvKefu, "field 'tvKefu'", TextView.class);
    tvKefuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvFankui, "field 'tvFankui' and method 'onViewClicked'");
    target.tvFankui = Utils.castView(view, R.id.tvFankui, "field 'tvFankui'", TextView.class);
    tvFankuiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView has to be bound before initView sets its layout manager and adapter, or
    // those calls would hit a null field.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // Throwing on a second call guards against nulling the activity's fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.tvKefu = null;
    target.icon = null;
    target.tvFankui = null;
    target.rv = null;

    // Removing listeners breaks the link from the views back to the activity through the anonymous
    // listeners.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    tvKefuClickView.setOnClickListener(null);
    tvKefuClickView = null;
    tvFankuiClickView.setOnClickListener(null);
    tvFankuiClickView = null;
  }
}
