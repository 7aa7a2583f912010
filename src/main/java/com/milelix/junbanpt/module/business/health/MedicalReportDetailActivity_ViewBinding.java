/*
 * Binds MedicalReportDetailActivity's title, tab marker images, row list, summary text, right
 * button and scroll view, and routes clicks on right_btn, rlBack, tv_name and tv_detail to the
 * activity's onClick. right_btn is the only view that is both a field and a click target; the
 * other three clickable views are kept here just so unbind can detach their listeners. unbind
 * nulls every field, clears all four listeners and throws on a second call.
 */
package com.milelix.junbanpt.module.business.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class MedicalReportDetailActivity_ViewBinding implements Unbinder {
  private MedicalReportDetailActivity target;

  private View rightBtnView;

  private View rlBackView;

  private View tvNameView;

  private View tvDetailView;

  public MedicalReportDetailActivity_ViewBinding(MedicalReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedicalReportDetailActivity_ViewBinding(final MedicalReportDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", ImageView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    // One lookup serves both uses: the view is found once and then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    // castView checks the type of the view already found instead of searching the tree again.
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before a pending one has
    // run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "method 'onClick'");
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedicalReportDetailActivity target = this.target;
    // Clearing target right after the check makes any later call throw instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.view3 = null;
    target.view2 = null;
    target.rv = null;
    target.tv_des = null;
    target.right_btn = null;
    target.scroll = null;

    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
  }
}
