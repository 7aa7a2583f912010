/*
 * Binds the shop image screen's views to fields of ShopImageActivity and sends clicks on four
 * views to its single onViewClicked handler. The constructor looks up each id in the given root
 * view and fails if any is missing. It keeps the clickable views so unbind can later detach their
 * listeners. unbind clears every bound field and listener once; a second call throws.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class ShopImageActivity_ViewBinding implements Unbinder {
  private ShopImageActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; the target has no
   * fields for them.
   */
  private View llAllView;
  private View llImageView;
  private View llVideoView;
  private View rlBackView;

  @UiThread
  public ShopImageActivity_ViewBinding(ShopImageActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopImageActivity_ViewBinding(final ShopImageActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is absent or the view
    // is of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_all_number = Utils.findRequiredViewAsType(source, R.id.tv_all_number, "field 'tv_all_number'", TextView.class);
    target.tv_image_number = Utils.findRequiredViewAsType(source, R.id.tv_image_number, "field 'tv_image_number'", TextView.class);
    target.tv_video_number = Utils.findRequiredViewAsType(source, R.id.tv_video_number, "field 'tv_video_number'", TextView.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // All four clickable views share one handler, which must tell them apart by the clicked view
    // it receives.
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'onViewClicked'");
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image, "method 'onViewClicked'");
    llImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "method 'onViewClicked'");
    llVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopImageActivity target = this.target;
    // A null target marks bindings already released; nulling it first makes a repeated call fail
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_all_number = null;
    target.tv_image_number = null;
    target.tv_video_number = null;
    target.view3 = null;
    target.view2 = null;
    target.view1 = null;
    target.rv = null;

    // Removing the listeners drops the anonymous classes' hold on the target, so the activity is
    // no longer reachable through these views.
    llAllView.setOnClickListener(null);
    llAllView = null;
    llImageView.setOnClickListener(null);
    llImageView = null;
    llVideoView.setOnClickListener(null);
    llVideoView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
