/*
 * Butter Knife binding for OpinionUpdataActivity1. The constructor finds each required view in the
 * source, stores it in the activity's fields, and sends clicks on rlBack and tvFinish through
 * debouncing listeners to onViewClicked. unbind nulls those fields and removes both listeners, and
 * it can succeed only once per instance.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class OpinionUpdataActivity1_ViewBinding implements Unbinder {
  private OpinionUpdataActivity1 target;

  private View rlBackView;

  private View tvFinishView;

  @UiThread
  public OpinionUpdataActivity1_ViewBinding(OpinionUpdataActivity1 target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set. A missing id makes findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionUpdataActivity1_ViewBinding(final OpinionUpdataActivity1 target, View source) {
    this.target = target;

    View view;
    // rlBack and tvFinish both go to the one onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OpinionUpdataActivity1 target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.tvFinish = null;
    target.etText = null;
    target.rvPic = null;

    // The clicked views are kept in their own fields so their listeners can still be removed after
    // the activity fields are nulled.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
