/*
 * Binds CreatContactActivity's views. Each required id is found under the source view, cast and
 * stored in the activity's field. Four of them route clicks to the single onViewClicked method,
 * which receives the clicked view: the back area, the right button, the ivDetelect image and the
 * rlClick area. The click views are also kept in their own fields so that unbind() can remove the
 * listeners; unbind() nulls everything and may run only once.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class CreatContactActivity_ViewBinding implements Unbinder {
  private CreatContactActivity target;

  /**
   * References kept only for unbind(); each matches one view given a listener in the constructor.
   */
  private View rlBackClickView;
  private View rightBtnClickView;
  private View ivDetelectClickView;
  private View rlClickClickView;

  public CreatContactActivity_ViewBinding(CreatContactActivity target) {
    // Uses the whole window as the lookup root, so the layout must already be inflated or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public CreatContactActivity_ViewBinding(final CreatContactActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting this description when the id is missing from
    // the layout, so every id here must exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivDetelect, "field 'ivDetelect' and method 'onViewClicked'");
    target.ivDetelect = Utils.castView(view, R.id.ivDetelect, "field 'ivDetelect'", ImageView.class);
    ivDetelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClick, "field 'rlClick' and method 'onViewClicked'");
    target.rlClick = Utils.castView(view, R.id.rlClick, "field 'rlClick'", RelativeLayout.class);
    rlClickClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivClick is bound for display only and gets no listener, unlike the rlClick area that wraps
    // it.
    target.ivClick = Utils.findRequiredViewAsType(source, R.id.ivClick, "field 'ivClick'", ImageView.class);
  }

  @Override
  public void unbind() {
    CreatContactActivity target = this.target;
    // A second unbind() is rejected because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.etNickName = null;
    target.etPhone = null;
    target.ivDetelect = null;
    target.rlClick = null;
    target.ivClick = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through their callbacks.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    rightBtnClickView.setOnClickListener(null);
    rightBtnClickView = null;
    ivDetelectClickView.setOnClickListener(null);
    ivDetelectClickView = null;
    rlClickClickView.setOnClickListener(null);
    rlClickClickView = null;
  }
}
