/*
 * Connects CommuteNaiActivity's annotated fields and its click method to views in the layout. The
 * constructor looks up each id under the source view, which defaults to the window's decor view,
 * and casts the result to the field's type. For the six clickable views it also installs a
 * debouncing listener that calls onViewClicked. Those views are kept in fields so that unbind()
 * can detach their listeners. unbind() sets every bound field of the activity to null, then
 * releases the target, and a second call throws IllegalStateException.
 */
package com.milelix.junbanpt.module.arround;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.milelix.junbanpt.R;

public class CommuteNaiActivity_ViewBinding implements Unbinder {
  private CommuteNaiActivity target;

  /**
   * Each of these fields holds one clickable view (back, swap and the four tabs) so that unbind()
   * can remove its listener.
   */
  private View view7f090433;

  private View view7f09043a;

  private View view7f090571;

  private View view7f09056b;

  private View view7f0905cc;

  private View view7f0905f4;

  /**
   * Uses the window's decor view as the root under which all ids are looked up.
   */
  public CommuteNaiActivity_ViewBinding(CommuteNaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommuteNaiActivity_ViewBinding(final CommuteNaiActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the given description if the id is not present in the layout,
    // which keeps field and layout mismatches from passing silently.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090433 = view;
    // The debouncing listener suppresses rapid repeated clicks before it calls onViewClicked with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have no click handler are looked up and cast in a single call, and no reference
    // to them is kept for unbinding.
    target.etStart = Utils.findRequiredViewAsType(source, R.id.et_start, "field 'etStart'", EditText.class);
    target.etEnd = Utils.findRequiredViewAsType(source, R.id.et_end, "field 'etEnd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_change, "field 'ivChange' and method 'onViewClicked'");
    target.ivChange = Utils.castView(view, R.id.iv_change, "field 'ivChange'", ImageView.class);
    view7f09043a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDrive = Utils.findRequiredViewAsType(source, R.id.tv_drive, "field 'tvDrive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_car, "field 'llCar' and method 'onViewClicked'");
    target.llCar = Utils.castView(view, R.id.ll_car, "field 'llCar'", LinearLayout.class);
    view7f090571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBus = Utils.findRequiredViewAsType(source, R.id.tv_bus, "field 'tvBus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bus, "field 'llBus' and method 'onViewClicked'");
    target.llBus = Utils.castView(view, R.id.ll_bus, "field 'llBus'", LinearLayout.class);
    view7f09056b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRide = Utils.findRequiredViewAsType(source, R.id.tv_ride, "field 'tvRide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ride, "field 'llRide' and method 'onViewClicked'");
    target.llRide = Utils.castView(view, R.id.ll_ride, "field 'llRide'", LinearLayout.class);
    view7f0905cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWalk = Utils.findRequiredViewAsType(source, R.id.tv_walk, "field 'tvWalk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_walk, "field 'llWalk' and method 'onViewClicked'");
    target.llWalk = Utils.castView(view, R.id.ll_walk, "field 'llWalk'", LinearLayout.class);
    view7f0905f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity later reassigns mapView in initMap with the same view.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.fabPOI = Utils.findRequiredViewAsType(source, R.id.fab_poi, "field 'fabPOI'", FloatingActionButton.class);
    target.fabClearMarker = Utils.findRequiredViewAsType(source, R.id.fab_clear_marker, "field 'fabClearMarker'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    CommuteNaiActivity target = this.target;
    // A second call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are set to null, so this binding no longer refers
    // to the activity.
    this.target = null;

    target.ivBack = null;
    target.etStart = null;
    target.etEnd = null;
    target.ivChange = null;
    target.tvDrive = null;
    target.llCar = null;
    target.tvBus = null;
    target.llBus = null;
    target.tvRide = null;
    target.llRide = null;
    target.tvWalk = null;
    target.llWalk = null;
    target.mapView = null;
    target.fabPOI = null;
    target.fabClearMarker = null;

    // The listeners capture the activity, so they are removed from the views before each stored
    // view reference is dropped.
    view7f090433.setOnClickListener(null);
    view7f090433 = null;
    view7f09043a.setOnClickListener(null);
    view7f09043a = null;
    view7f090571.setOnClickListener(null);
    view7f090571 = null;
    view7f09056b.setOnClickListener(null);
    view7f09056b = null;
    view7f0905cc.setOnClickListener(null);
    view7f0905cc = null;
    view7f0905f4.setOnClickListener(null);
    view7f0905f4 = null;
  }
}
