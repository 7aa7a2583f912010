/*
 * Connects OnlineDetailsActivity to its layout: the constructor looks up each view by id under a
 * source view, stores it in the matching activity field and, for thirteen of them, installs a
 * click listener that forwards to the activity's single onClick. The three fields title,
 * includeTitle and rv are bound without a listener. The binding keeps the target and every
 * clickable view, so unbind can later null all sixteen fields, detach every listener and drop its
 * own references. Construction must come before any use of the fields, and unbind may run only
 * once.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class OnlineDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null and uses that to reject a second
   * call.
   */
  private OnlineDetailsActivity target;

  /**
   * Each clickable view is kept here as well as in the activity, so unbind can still detach its
   * listener after the activity's fields have been nulled.
   */
  private View rlBackView;
  private View right1View;
  private View right2View;
  private View tv1View;
  private View ivQuxiadanView;
  private View tv2View;
  private View rl1View;
  private View tv3View;
  private View tv4View;
  private View tv5View;
  private View tv11View;
  private View tv12View;
  private View ll1View;

  public OnlineDetailsActivity_ViewBinding(OnlineDetailsActivity target) {
    // Lookups run under the window's decor view, so the activity's content view must already be
    // set when this runs, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public OnlineDetailsActivity_ViewBinding(final OnlineDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, using this text to name the field and method,
    // if the id is absent; castView then throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops any click that arrives before the previous accepted click's
    // posted re-enable has run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so while it stays attached the view keeps the
        // activity reachable.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does lookup and cast in one step, used for views that get no
    // listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right1, "field 'right1' and method 'onClick'");
    target.right1 = Utils.castView(view, R.id.right1, "field 'right1'", ImageView.class);
    right1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right2, "field 'right2' and method 'onClick'");
    target.right2 = Utils.castView(view, R.id.right2, "field 'right2'", ImageView.class);
    right2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.includeTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'includeTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQuxiadan, "field 'ivQuxiadan' and method 'onClick'");
    target.ivQuxiadan = Utils.castView(view, R.id.ivQuxiadan, "field 'ivQuxiadan'", ImageView.class);
    ivQuxiadanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'onClick'");
    target.rl1 = Utils.castView(view, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    rl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onClick'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'onClick'");
    target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", TextView.class);
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv5, "field 'tv5' and method 'onClick'");
    target.tv5 = Utils.castView(view, R.id.tv5, "field 'tv5'", TextView.class);
    tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv11, "field 'tv11' and method 'onClick'");
    target.tv11 = Utils.castView(view, R.id.tv11, "field 'tv11'", TextView.class);
    tv11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv12, "field 'tv12' and method 'onClick'");
    target.tv12 = Utils.castView(view, R.id.tv12, "field 'tv12'", TextView.class);
    tv12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onClick'");
    target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", LinearLayout.class);
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookups run in order, so if an earlier one throws, rv and any other later field stay unset.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OnlineDetailsActivity target = this.target;
    // A second call throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the state check above fails on any later call even if the
    // work below throws.
    this.target = null;

    // Nulling the activity's fields means any later access to them throws NullPointerException
    // instead of touching views from a torn-down layout.
    target.rlBack = null;
    target.title = null;
    target.right1 = null;
    target.right2 = null;
    target.includeTitle = null;
    target.tv1 = null;
    target.ivQuxiadan = null;
    target.tv2 = null;
    target.rl1 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.ll1 = null;
    target.rv = null;

    // Detaching each listener breaks the path from the view back to the activity through the
    // captured target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    right1View.setOnClickListener(null);
    right1View = null;
    right2View.setOnClickListener(null);
    right2View = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    ivQuxiadanView.setOnClickListener(null);
    ivQuxiadanView = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    rl1View.setOnClickListener(null);
    rl1View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    tv5View.setOnClickListener(null);
    tv5View = null;
    tv11View.setOnClickListener(null);
    tv11View = null;
    tv12View.setOnClickListener(null);
    tv12View = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
  }
}
