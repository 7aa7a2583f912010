/*
 * Looks up each view that ReportMessagesActivity declares as a field inside a root view and
 * assigns it to the activity. Clicks on the back button and on the select text go to the
 * activity's onViewClicked. Those two views are kept here so that unbind can detach their
 * listeners after clearing the activity's fields; unbind may run only once.
 */
package com.milelix.junbanpt.im.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class ReportMessagesActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind to mark the binding cleared.
   */
  private ReportMessagesActivity target;

  private View view7f090433;

  private View view7f090d2b;

  @UiThread
  public ReportMessagesActivity_ViewBinding(ReportMessagesActivity target) {
    // Uses the decor view as the root, so the content view must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportMessagesActivity_ViewBinding(final ReportMessagesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Being both a field and a click source, this view is retained for unbind; rl, line, rv and
    // lll below are plain fields.
    view = Utils.findRequiredView(source, R.id.tv_selcet, "field 'tvSelcet' and method 'onViewClicked'");
    target.tvSelcet = Utils.castView(view, R.id.tv_selcet, "field 'tvSelcet'", TextView.class);
    view7f090d2b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", LinearLayout.class);
    // Bound as a plain View, so there is no type check for this one.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportMessagesActivity target = this.target;
    // The target is cleared right after, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.tvSelcet = null;
    target.rl = null;
    target.line = null;
    target.rv = null;
    target.lll = null;

    // Removing the listeners releases their captured reference to the activity.
    view7f090433.setOnClickListener(null);
    view7f090433 = null;
    view7f090d2b.setOnClickListener(null);
    view7f090d2b = null;
  }
}
