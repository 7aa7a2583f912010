/*
 * Binds the views of IntelligentMiaoshuActivity's layout to fields on that activity and sends taps
 * on four of them to its onClick. The constructor finds each view under a root view, casts it to
 * the field's type and stores it on the activity. Views that get a click route are also kept in
 * this object's own fields. unbind undoes all of this: it clears every activity field and detaches
 * each stored listener. It may run only once; a second call throws.
 */
package com.milelix.junbanpt.module.medicalcare.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class IntelligentMiaoshuActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private IntelligentMiaoshuActivity target;

  /**
   * Kept so that unbind can remove the click listener placed on this view. The next three fields
   * serve the same purpose for the other clickable views.
   */
  private View view7f09081c;

  private View view7f090abd;

  private View view7f090abe;

  private View view7f090ae2;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * when this runs.
   */
  public IntelligentMiaoshuActivity_ViewBinding(IntelligentMiaoshuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntelligentMiaoshuActivity_ViewBinding(final IntelligentMiaoshuActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is absent from the layout or the view has another
    // type, so every view listed here must exist in the layout.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view7f09081c = view;
    // The debouncing listener drops rapid repeated taps and forwards the rest to onClick, which
    // branches on the tapped view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvClick1, "field 'tvClick1' and method 'onClick'");
    target.tvClick1 = Utils.castView(view, R.id.tvClick1, "field 'tvClick1'", TextView.class);
    view7f090abd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClick2, "field 'tvClick2' and method 'onClick'");
    target.tvClick2 = Utils.castView(view, R.id.tvClick2, "field 'tvClick2'", TextView.class);
    view7f090abe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    view7f090ae2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntelligentMiaoshuActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rl = null;
    target.tv1 = null;
    target.tvClick1 = null;
    target.tvClick2 = null;
    target.ll1 = null;
    target.tvFinish = null;

    // Clearing each listener drops the anonymous listener, which still holds the captured
    // activity.
    view7f09081c.setOnClickListener(null);
    view7f09081c = null;
    view7f090abd.setOnClickListener(null);
    view7f090abd = null;
    view7f090abe.setOnClickListener(null);
    view7f090abe = null;
    view7f090ae2.setOnClickListener(null);
    view7f090ae2 = null;
  }
}
