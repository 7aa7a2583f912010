/*
 * Connects UpdateMedicalActivity's annotated fields and its onClick method to views found by id in
 * a source view. The constructor looks up each view and assigns four of them to activity fields.
 * It attaches a listener to six views that forwards each click to target.onClick. The view
 * references kept here let unbind detach those listeners later and clear the fields.
 */
package com.milelix.junbanpt.module.business.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class UpdateMedicalActivity_ViewBinding implements Unbinder {
  private UpdateMedicalActivity target;

  private View rightBtnView;

  private View ivClickView;

  private View picView;

  private View pdfView;

  private View tv2View;

  private View rlBackView;

  /**
   * Uses the window's decor view as the source, so it only finds the views once the activity's
   * content view is set.
   */
  @UiThread
  public UpdateMedicalActivity_ViewBinding(UpdateMedicalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateMedicalActivity_ViewBinding(final UpdateMedicalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type, so the layout and the field types must stay in sync.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvProtocal = Utils.findRequiredViewAsType(source, R.id.tvProtocal, "field 'tvProtocal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, so
    // a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick, "field 'ivClick' and method 'onClick'");
    target.ivClick = Utils.castView(view, R.id.ivClick, "field 'ivClick'", ImageView.class);
    ivClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // pic, pdf, tv2 and rlBack have no field in the activity, so only their listener is set, and
    // the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.pic, "method 'onClick'");
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdf, "method 'onClick'");
    pdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'onClick'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Works only once: a second call finds target null and throws. It nulls the activity's four view
   * fields and removes all six click listeners so the views stop referring to this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    UpdateMedicalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvProtocal = null;
    target.right_btn = null;
    target.ivClick = null;

    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    ivClickView.setOnClickListener(null);
    ivClickView = null;
    picView.setOnClickListener(null);
    picView = null;
    pdfView.setOnClickListener(null);
    pdfView = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
