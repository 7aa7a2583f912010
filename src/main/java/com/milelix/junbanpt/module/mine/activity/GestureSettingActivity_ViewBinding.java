/*
 * Binds the gesture-settings screen's views into GestureSettingActivity's fields and routes their
 * taps to its onClick method. Construction looks up every view by id, fails on any that is
 * missing, and attaches click listeners to seven of them. unbind reverses all of this and may be
 * called only once. The view fields kept here exist only so unbind can detach those listeners
 * later.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

/**
 * Keeps the bound activity and the seven clickable views for the life of the binding.
 */
public class GestureSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private GestureSettingActivity target;

  /**
   * Each of these seven holds the view that got a click listener, so unbind can remove exactly
   * those listeners.
   */
  private View rlBackClickView;
  private View rlZhifuClickView;
  private View rlBaogaoClickView;
  private View ivKaiguanClickView;
  private View ivGuijiClickView;
  private View ivFingerClickView;
  private View rlMimaClickView;

  /**
   * Binds against the activity's window decor view, so every id is searched in the whole window.
   */
  public GestureSettingActivity_ViewBinding(GestureSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is absent or of the wrong type, so
   * a layout change that drops or retypes any of these views fails here rather than later.
   */
  public GestureSettingActivity_ViewBinding(final GestureSettingActivity target, View source) {
    this.target = target;

    View view;
    // The same View both fills the field and receives the listener, which makes the view kept for
    // unbind the one the activity holds.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // DebouncingOnClickListener drops a second click that comes before the first one's debounce
    // resets, so a double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get a field but no listener, so unbind has nothing to detach for them.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivZhifu = Utils.findRequiredViewAsType(source, R.id.ivZhifu, "field 'ivZhifu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlZhifu, "field 'rlZhifu' and method 'onClick'");
    target.rlZhifu = Utils.castView(view, R.id.rlZhifu, "field 'rlZhifu'", RelativeLayout.class);
    rlZhifuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBaogao = Utils.findRequiredViewAsType(source, R.id.ivBaogao, "field 'ivBaogao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBaogao, "field 'rlBaogao' and method 'onClick'");
    target.rlBaogao = Utils.castView(view, R.id.rlBaogao, "field 'rlBaogao'", RelativeLayout.class);
    rlBaogaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch-like image views go through the same onClick as the rows, so the activity must
    // tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.ivKaiguan, "field 'ivKaiguan' and method 'onClick'");
    target.ivKaiguan = Utils.castView(view, R.id.ivKaiguan, "field 'ivKaiguan'", ImageView.class);
    ivKaiguanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGuiji, "field 'ivGuiji' and method 'onClick'");
    target.ivGuiji = Utils.castView(view, R.id.ivGuiji, "field 'ivGuiji'", ImageView.class);
    ivGuijiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFinger, "field 'ivFinger' and method 'onClick'");
    target.ivFinger = Utils.castView(view, R.id.ivFinger, "field 'ivFinger'", ImageView.class);
    ivFingerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMima, "field 'rlMima' and method 'onClick'");
    target.rlMima = Utils.castView(view, R.id.rlMima, "field 'rlMima'", RelativeLayout.class);
    rlMimaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llKaiguan is bound last and has no listener.
    target.llKaiguan = Utils.findRequiredViewAsType(source, R.id.llKaiguan, "field 'llKaiguan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GestureSettingActivity target = this.target;
    // A second unbind throws instead of failing quietly on the already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later call is caught by the check above.
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.ivZhifu = null;
    target.rlZhifu = null;
    target.ivBaogao = null;
    target.rlBaogao = null;
    target.ivKaiguan = null;
    target.ivGuiji = null;
    target.ivFinger = null;
    target.rlMima = null;
    target.llKaiguan = null;

    // Each listener is removed before its reference is dropped, so the views no longer point at
    // listeners that capture the activity.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    rlZhifuClickView.setOnClickListener(null);
    rlZhifuClickView = null;
    rlBaogaoClickView.setOnClickListener(null);
    rlBaogaoClickView = null;
    ivKaiguanClickView.setOnClickListener(null);
    ivKaiguanClickView = null;
    ivGuijiClickView.setOnClickListener(null);
    ivGuijiClickView = null;
    ivFingerClickView.setOnClickListener(null);
    ivFingerClickView = null;
    rlMimaClickView.setOnClickListener(null);
    rlMimaClickView = null;
  }
}
