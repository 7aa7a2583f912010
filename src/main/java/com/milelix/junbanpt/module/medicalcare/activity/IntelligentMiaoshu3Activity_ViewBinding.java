/*
 * Binds IntelligentMiaoshu3Activity's annotated fields from a root view and routes its four
 * clickable views to the activity's onClick through debouncing listeners. It holds the clickable
 * views itself so unbind can clear their listeners after nulling the activity's fields. A second
 * unbind throws.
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

public class IntelligentMiaoshu3Activity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private IntelligentMiaoshu3Activity target;

  private View rlBackView;

  private View tvClick1View;

  private View tvClick2View;

  private View tvFinishView;

  /**
   * The decor view is the search root, so the activity's content must be in place first or the
   * required lookups throw.
   */
  public IntelligentMiaoshu3Activity_ViewBinding(IntelligentMiaoshu3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntelligentMiaoshu3Activity_ViewBinding(final IntelligentMiaoshu3Activity target,
      View source) {
    this.target = target;

    View view;
    // Any absent id, or a view of an unexpected type, throws IllegalStateException naming the
    // field. Fields assigned before the failing lookup remain set.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // All debouncing listeners share one enabled flag that is restored on a later main-thread
    // pass. So rapid taps across these views deliver only the first, and tvFinish opens
    // IntelligentMiaoshuActivity once per burst.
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
    IntelligentMiaoshu3Activity target = this.target;
    // target is cleared straight after this check, so calling unbind again throws rather than
    // re-clearing views.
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

    // Removing the listeners drops their hold on the activity before the view references here are
    // nulled.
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
