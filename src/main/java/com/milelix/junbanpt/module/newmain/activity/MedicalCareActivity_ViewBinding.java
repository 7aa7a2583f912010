/*
 * Wires MedicalCareActivity's fields and clicks to views in its layout and releases them on
 * unbind. The constructor looks up seventeen fields by id, and fails if any view is missing or has
 * the wrong type. It gives six views debounced listeners that all call target.onViewClicked with
 * the clicked view. Five of those clicked views are also fields; rl_shop is only a click target.
 * Each clicked view is kept in its own view field, so unbind can detach its listener after nulling
 * every activity field.
 */
package com.milelix.junbanpt.module.newmain.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;
import com.youth.banner.Banner;

public class MedicalCareActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MedicalCareActivity target;

  private View view7f090ca0;

  private View view7f09048d;

  private View view7f090872;

  private View view7f090c9f;

  private View view7f0906b8;

  private View view7f090893;

  public MedicalCareActivity_ViewBinding(MedicalCareActivity target) {
    // Views are searched from the window's decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MedicalCareActivity_ViewBinding(final MedicalCareActivity target, View source) {
    this.target = target;

    View view;
    target.medicalLL = Utils.findRequiredViewAsType(source, R.id.medical_ll_top, "field 'medicalLL'", RelativeLayout.class);
    // When a view is both a field and a click target, findRequiredView fetches it untyped for the
    // listener, and castView checks its class before storing it in the field.
    view = Utils.findRequiredView(source, R.id.tv_medical_title_name, "field 'medicalTitleTv' and method 'onViewClicked'");
    target.medicalTitleTv = Utils.castView(view, R.id.tv_medical_title_name, "field 'medicalTitleTv'", TextView.class);
    view7f090ca0 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable
    // step it posts after each handled click, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_medical_back, "field 'ivMedicalBack' and method 'onViewClicked'");
    target.ivMedicalBack = Utils.castView(view, R.id.iv_medical_back, "field 'ivMedicalBack'", ImageView.class);
    view7f09048d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view of any class other than Banner under medical_banner makes binding throw here.
    target.medicalBanner = Utils.findRequiredViewAsType(source, R.id.medical_banner, "field 'medicalBanner'", Banner.class);
    target.medicalRvGrid = Utils.findRequiredViewAsType(source, R.id.medical_rv_grid, "field 'medicalRvGrid'", RecyclerView.class);
    // rvList and refreshLayout are plain fields with no click handling.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    target.tvBus = Utils.findRequiredViewAsType(source, R.id.tv_bus, "field 'tvBus'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_bus, "field 'rlBus' and method 'onViewClicked'");
    target.rlBus = Utils.castView(view, R.id.rl_bus, "field 'rlBus'", RelativeLayout.class);
    view7f090872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // tv_medical_local_name becomes both the field of the same name and a click source routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_medical_local_name, "field 'tv_medical_local_name' and method 'onViewClicked'");
    target.tv_medical_local_name = Utils.castView(view, R.id.tv_medical_local_name, "field 'tv_medical_local_name'", TextView.class);
    view7f090c9f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noDataRl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'noDataRl'", RelativeLayout.class);
    // no_data_tv is clickable, while the no_data_rl and no_data_result containers around it are
    // bound only as fields.
    view = Utils.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv' and method 'onViewClicked'");
    target.noDataTv = Utils.castView(view, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    view7f0906b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noDataResult = Utils.findRequiredViewAsType(source, R.id.no_data_result, "field 'noDataResult'", RelativeLayout.class);
    // rl_shop gets a listener but no field, so the activity only sees it as the argument of
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_shop, "method 'onViewClicked'");
    view7f090893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedicalCareActivity target = this.target;
    // A second unbind throws instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity holds none of these views
    // after unbind.
    target.medicalLL = null;
    target.medicalTitleTv = null;
    target.ivMedicalBack = null;
    target.medicalBanner = null;
    target.medicalRvGrid = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.llArea = null;
    target.tvBus = null;
    target.iv2 = null;
    target.rlBus = null;
    target.tv = null;
    target.iv = null;
    target.tv_medical_local_name = null;
    target.noDataRl = null;
    target.noDataTv = null;
    target.noDataResult = null;

    // Each listener captured target, so it is removed from its kept view; otherwise a later click
    // would still reach onViewClicked.
    view7f090ca0.setOnClickListener(null);
    view7f090ca0 = null;
    view7f09048d.setOnClickListener(null);
    view7f09048d = null;
    view7f090872.setOnClickListener(null);
    view7f090872 = null;
    view7f090c9f.setOnClickListener(null);
    view7f090c9f = null;
    view7f0906b8.setOnClickListener(null);
    view7f0906b8 = null;
    view7f090893.setOnClickListener(null);
    view7f090893 = null;
  }
}
