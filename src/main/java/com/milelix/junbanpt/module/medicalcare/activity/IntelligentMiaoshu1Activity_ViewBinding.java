/*
 * Connects IntelligentMiaoshu1Activity to its views. The constructor looks up every annotated id
 * under a root view and stores each result into the activity's field. For the five clickable views
 * it also attaches a debouncing listener that forwards to the activity's onClick. It keeps its own
 * references to those five views so that unbind can detach their listeners, and unbind clears
 * everything and may run only once per instance.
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

public class IntelligentMiaoshu1Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here means the bindings were already
   * cleared.
   */
  private IntelligentMiaoshu1Activity target;

  private View rlBackView;

  private View tvClick1View;

  private View tvClick2View;

  private View tvClick3View;

  private View tvFinishView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * when this runs, or the first required lookup throws.
   */
  public IntelligentMiaoshu1Activity_ViewBinding(IntelligentMiaoshu1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntelligentMiaoshu1Activity_ViewBinding(final IntelligentMiaoshu1Activity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, naming the field, when the id is absent, and
    // the cast variants also throw when the view has another type. If one fails part-way, the
    // fields assigned before it stay set.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    // Kept only so unbind can remove this listener later; the activity's own rlBack field is
    // cleared separately.
    rlBackView = view;
    // The debouncing listener shares one enabled flag across all its instances, and the flag is
    // re-enabled on a later main-thread pass. So a second tap on any debounced view before then is
    // dropped, and a double tap on tvFinish opens step two only once.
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
    view = Utils.findRequiredView(source, R.id.tvClick3, "field 'tvClick3' and method 'onClick'");
    target.tvClick3 = Utils.castView(view, R.id.tvClick3, "field 'tvClick3'", TextView.class);
    tvClick3View = view;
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
    IntelligentMiaoshu1Activity target = this.target;
    // Nulling target right after this check makes any second unbind throw instead of touching the
    // views again.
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
    target.tvClick3 = null;
    target.ll1 = null;
    target.tvFinish = null;

    // Each listener captures the activity, so detaching it stops the view from keeping the
    // activity reachable through this binding.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvClick1View.setOnClickListener(null);
    tvClick1View = null;
    tvClick2View.setOnClickListener(null);
    tvClick2View = null;
    tvClick3View.setOnClickListener(null);
    tvClick3View = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
