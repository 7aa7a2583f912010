/*
 * Binds IntelligentMiaoshu2Activity's annotated fields by looking up each id under a root view. It
 * wires rlBack, tvClick1, tvClick2 and tvFinish to the activity's onClick through debouncing
 * listeners. Those four views are held here only so unbind can detach their listeners; unbind then
 * nulls every bound field and must not be called twice.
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

public class IntelligentMiaoshu2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to detect a repeated call.
   */
  private IntelligentMiaoshu2Activity target;

  private View rlBackView;

  private View tvClick1View;

  private View tvClick2View;

  private View tvFinishView;

  /**
   * Lookups start at the decor view, so this constructor works only once the activity's layout has
   * been set; otherwise the first required lookup throws.
   */
  public IntelligentMiaoshu2Activity_ViewBinding(IntelligentMiaoshu2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntelligentMiaoshu2Activity_ViewBinding(final IntelligentMiaoshu2Activity target,
      View source) {
    this.target = target;

    View view;
    // The lookup order matters only on failure: the first missing or wrongly typed id throws, and
    // any fields assigned before it stay set.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener's enabled flag is shared by every instance and restored on a later
    // main-thread pass. So two quick taps on tvFinish start IntelligentMiaoshu3Activity once.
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
    tvClick1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClick2, "field 'tvClick2' and method 'onClick'");
    target.tvClick2 = Utils.castView(view, R.id.tvClick2, "field 'tvClick2'", TextView.class);
    tvClick2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntelligentMiaoshu2Activity target = this.target;
    // Checking and then clearing target before touching any view makes a repeated unbind fail at
    // once.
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

    // Each anonymous listener holds the activity, so it is detached here and this class's
    // reference to the view is then dropped.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvClick1View.setOnClickListener(null);
    tvClick1View = null;
    tvClick2View.setOnClickListener(null);
    tvClick2View = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
