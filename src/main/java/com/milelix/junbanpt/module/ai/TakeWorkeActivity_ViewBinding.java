/*
 * Binds the views of TakeWorkeActivity's layout into its fields and sends clicks on six of them to
 * its single onViewClicked method. The two-argument constructor looks up each id under the source
 * view, casts it to the field's type and assigns it to the activity. For each clickable view it
 * also keeps the view in a private field and attaches a debouncing listener. unbind must run
 * exactly once after construction: it nulls every bound activity field, then detaches and drops
 * the six listeners, and a second call throws.
 */
package com.milelix.junbanpt.module.ai;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.milelix.junbanpt.R;

public class TakeWorkeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private TakeWorkeActivity target;

  /**
   * Each view… field keeps one clickable view so unbind can remove its listener; only views that
   * carry the onViewClicked handler get such a field.
   */
  private View view7f090433;

  private View view7f090caf;

  private View view7f090d4f;

  private View view7f09056c;

  private View view7f090cb0;

  private View view7f090461;

  /**
   * Uses the window's decor view as the lookup root, so ids are searched across the whole window;
   * the content view must already be set, or the required lookups throw.
   */
  public TakeWorkeActivity_ViewBinding(TakeWorkeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TakeWorkeActivity_ViewBinding(final TakeWorkeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string only feeds that
    // error message; the uncast view is kept so the same reference can receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090433 = view;
    // The debouncing listener ignores further clicks until its pending re-enable has run on the
    // main thread, so a quick double tap reaches onViewClicked once; all six views share that
    // handler, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType finds and casts in one step; views bound this way get no listener and
    // so need no retained field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_title, "field 'tvMoreTitle' and method 'onViewClicked'");
    target.tvMoreTitle = Utils.castView(view, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
    view7f090caf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // Bound as a bare View with no cast, so any widget type under this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rbTime = Utils.findRequiredViewAsType(source, R.id.rb_time, "field 'rbTime'", RadioButton.class);
    target.rbCrow = Utils.findRequiredViewAsType(source, R.id.rb_crow, "field 'rbCrow'", RadioButton.class);
    target.rbFee = Utils.findRequiredViewAsType(source, R.id.rb_fee, "field 'rbFee'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f090d4f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvBusTime = Utils.findRequiredViewAsType(source, R.id.tv_bus_time, "field 'tvBusTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_bus_detail, "field 'llBusDetail' and method 'onViewClicked'");
    target.llBusDetail = Utils.castView(view, R.id.ll_bus_detail, "field 'llBusDetail'", LinearLayout.class);
    view7f09056c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_All, "field 'llAll'", LinearLayout.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_moreline, "field 'tvMoreline' and method 'onViewClicked'");
    target.tvMoreline = Utils.castView(view, R.id.tv_moreline, "field 'tvMoreline'", TextView.class);
    view7f090cb0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go, "field 'ivGo' and method 'onViewClicked'");
    target.ivGo = Utils.castView(view, R.id.iv_go, "field 'ivGo'", ImageView.class);
    view7f090461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled so the clearing below can still reach the
    // activity.
    TakeWorkeActivity target = this.target;
    // Calling unbind twice throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that reads these fields sees null.
    target.ivBack = null;
    target.tvName = null;
    target.tvMoreTitle = null;
    target.rl = null;
    target.view = null;
    target.iv = null;
    target.tvTemp = null;
    target.tvDetail = null;
    target.tvTime = null;
    target.rbTime = null;
    target.rbCrow = null;
    target.rbFee = null;
    target.rg = null;
    target.tvSubmit = null;
    target.mapView = null;
    target.tvBusTime = null;
    target.tvDistance = null;
    target.rv = null;
    target.llBusDetail = null;
    target.llAll = null;
    target.cb = null;
    target.tvMoreline = null;
    target.ivGo = null;

    // The anonymous listeners hold the activity as target, so they are removed from the views, not
    // just dropped, to keep the view tree from referencing the activity.
    view7f090433.setOnClickListener(null);
    view7f090433 = null;
    view7f090caf.setOnClickListener(null);
    view7f090caf = null;
    view7f090d4f.setOnClickListener(null);
    view7f090d4f = null;
    view7f09056c.setOnClickListener(null);
    view7f09056c = null;
    view7f090cb0.setOnClickListener(null);
    view7f090cb0 = null;
    view7f090461.setOnClickListener(null);
    view7f090461 = null;
  }
}
