/*
 * Wires LifeWebMainActivity's annotated fields and click method with ButterKnife. The constructor
 * looks up each view by id in source (the window's decor view when only the activity is given),
 * casts it and stores it in the activity's field. Clickable views are also kept in this class's
 * own fields, each with a DebouncingOnClickListener that forwards to target.onClick. unbind clears
 * the activity's fields, then detaches and drops each stored listener; it works once and throws on
 * a second call.
 */
package com.milelix.junbanpt.module.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.youth.banner.Banner;

public class LifeWebMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LifeWebMainActivity target;

  /**
   * Back icon, kept only so unbind can remove its click listener.
   */
  private View view7f090482;

  /**
   * image1, kept for unbind to detach its listener.
   */
  private View view7f09035c;

  /**
   * image2, kept for unbind to detach its listener.
   */
  private View view7f09035d;

  /**
   * image3, kept for unbind to detach its listener.
   */
  private View view7f09035e;

  /**
   * image4, kept for unbind to detach its listener.
   */
  private View view7f09035f;

  /**
   * image5, kept for unbind to detach its listener.
   */
  private View view7f090360;

  /**
   * image6, kept for unbind to detach its listener.
   */
  private View view7f090361;

  /**
   * tvFinish, kept for unbind to detach its listener.
   */
  private View view7f090ae2;

  /**
   * Searches the activity's whole window, so the content layout must already be set or each
   * required lookup fails.
   */
  public LifeWebMainActivity_ViewBinding(LifeWebMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LifeWebMainActivity_ViewBinding(final LifeWebMainActivity target, View source) {
    this.target = target;

    View view;
    // Views without a click binding are found and cast in one call; the quoted text names the
    // field in the error raised when the id is absent.
    target.lifeBanner = Utils.findRequiredViewAsType(source, R.id.life_banner, "field 'lifeBanner'", Banner.class);
    // Clickable views are first found as plain View, so the same reference can be cast into the
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_life_back, "field 'ivLifeBack' and method 'onClick'");
    target.ivLifeBack = Utils.castView(view, R.id.iv_life_back, "field 'ivLifeBack'", ImageView.class);
    view7f090482 = view;
    // Every tap goes through target.onClick, which switches on the view id; the debouncing
    // listener suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLifeTitleName = Utils.findRequiredViewAsType(source, R.id.tv_life_title_name, "field 'tvLifeTitleName'", TextView.class);
    target.lifeLlTop = Utils.findRequiredViewAsType(source, R.id.life_ll_top, "field 'lifeLlTop'", RelativeLayout.class);
    target.lifeTopFl = Utils.findRequiredViewAsType(source, R.id.life_top_fl, "field 'lifeTopFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.image1, "field 'image1' and method 'onClick'");
    target.image1 = Utils.castView(view, R.id.image1, "field 'image1'", ImageView.class);
    view7f09035c = view;
    // Same pattern for image1: stored for unbind, then forwarded to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image2, "field 'image2' and method 'onClick'");
    target.image2 = Utils.castView(view, R.id.image2, "field 'image2'", ImageView.class);
    view7f09035d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image3, "field 'image3' and method 'onClick'");
    target.image3 = Utils.castView(view, R.id.image3, "field 'image3'", ImageView.class);
    view7f09035e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image4, "field 'image4' and method 'onClick'");
    target.image4 = Utils.castView(view, R.id.image4, "field 'image4'", ImageView.class);
    view7f09035f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image5, "field 'image5' and method 'onClick'");
    target.image5 = Utils.castView(view, R.id.image5, "field 'image5'", ImageView.class);
    view7f090360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image6, "field 'image6' and method 'onClick'");
    target.image6 = Utils.castView(view, R.id.image6, "field 'image6'", ImageView.class);
    view7f090361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noDataIv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'noDataIv'", ImageView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noDataRl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'noDataRl'", RelativeLayout.class);
    target.tv_life_local_name = Utils.findRequiredViewAsType(source, R.id.tv_life_local_name, "field 'tv_life_local_name'", TextView.class);
    // tvFinish follows the same clickable pattern, ending the set of views whose listeners unbind
    // later removes.
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    view7f090ae2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
  }

  /**
   * Order matters: the target is nulled first so any later call throws, then the activity's view
   * fields are cleared, then each listener is detached.
   */
  @Override
  public void unbind() {
    LifeWebMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so it holds none after unbinding.
    target.lifeBanner = null;
    target.ivLifeBack = null;
    target.tvLifeTitleName = null;
    target.lifeLlTop = null;
    target.lifeTopFl = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.image5 = null;
    target.image6 = null;
    target.noDataIv = null;
    target.noDataTv = null;
    target.noDataRl = null;
    target.tv_life_local_name = null;
    target.tvFinish = null;
    target.ll1 = null;

    // Removing each listener stops the views from holding the anonymous classes that reference the
    // activity.
    view7f090482.setOnClickListener(null);
    view7f090482 = null;
    view7f09035c.setOnClickListener(null);
    view7f09035c = null;
    view7f09035d.setOnClickListener(null);
    view7f09035d = null;
    view7f09035e.setOnClickListener(null);
    view7f09035e = null;
    view7f09035f.setOnClickListener(null);
    view7f09035f = null;
    view7f090360.setOnClickListener(null);
    view7f090360 = null;
    view7f090361.setOnClickListener(null);
    view7f090361 = null;
    view7f090ae2.setOnClickListener(null);
    view7f090ae2 = null;
  }
}
